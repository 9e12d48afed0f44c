package com.bradefen.store.models;

/**
 * A downloaded file as the finished-downloads list shows it: profileName = file name,
 * position = last-modified ms, duration = size in bytes, updatedAt = absolute path.
 */
public class WatchProgress {
    private String profileName;
    private long position;
    private long duration;
    private String updatedAt;

    public String getProfileName() {
        return profileName;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
