package com.bradefen.store.models;

/**
 * A downloaded file as the finished-downloads list shows it: its name, last-modified time in ms,
 * size in bytes and absolute path.
 */
public class WatchProgress {
    private String fileName;
    private long lastModified;
    private long size;
    private String path;

    public String getFileName() {
        return fileName;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
