package cast.remote;

import android.os.Parcel;
import android.os.Parcelable;

import cast.core.MediaQueue;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Media state is written as tagged fields 2 through 7 inside one block, so a reader can skip field
 * ids it does not know.
 */
public final class MediaInfoParcelable extends AbstractSafeParcelable  {

    public static final Parcelable.Creator<MediaInfoParcelable> CREATOR = new MediaInfoCreator();

    private double duration;
    private boolean live;
    private int trackIndex;
    private ApplicationMetadata metadata;
    private int volume;
    private MediaQueue settings;

    /**
     * The defaults mark unknown values: NaN duration, -1 track index and volume, and null metadata
     * and settings.
     */
    public MediaInfoParcelable() {
        this(Double.NaN, /* duration */ 
                false, /* live */
                -1, /* trackIndex */
                null, /* metadata */
                -1, /* volume */ 
                null /* settings */);
    }

    MediaInfoParcelable(
            double duration,
            boolean live,
            int trackIndex,
            ApplicationMetadata metadata,
            int volume,
            MediaQueue settings)  {
        this.duration = duration;
        this.live = live;
        this.trackIndex = trackIndex;
        this.metadata = metadata;
        this.volume = volume;
        this.settings = settings;
    }

    public final ApplicationMetadata getMetadata() {
        return metadata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MediaInfoParcelable))
            return false;
        MediaInfoParcelable mediaInfoParcelable = (MediaInfoParcelable) obj;
        // Every field takes part in equality. The two nested objects are compared with
        // Objects.equal instead of ==, and the durations with Double.compare, so an unknown
        // (NaN) duration equals another, as their hash codes do.
        return Double.compare(duration, mediaInfoParcelable.duration) == 0
                && live == mediaInfoParcelable.live
                && trackIndex == mediaInfoParcelable.trackIndex
                && Objects.equal(metadata, mediaInfoParcelable.metadata)
                && volume == mediaInfoParcelable.volume
                && Objects.equal(settings, mediaInfoParcelable.settings);
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares.
        return Objects.hashCode(duration, live, trackIndex, metadata, volume, settings);
    }

    public final int getTrackIndex() {
        return trackIndex;
    }

    public final int getVolume() {
        return volume;
    }

    public final double getDuration() {
        return duration;
    }

    public final boolean isLive() {
        return live;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position from beginObjectHeader is passed to finishObjectHeader to close the
        // block. The field ids 2 to 7 used here must match the cases in MediaInfoCreator.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeDouble(parcel, 2, duration);
        SafeParcelWriter.writeBoolean(parcel, 3, live);
        SafeParcelWriter.writeInt(parcel, 4, trackIndex);
        SafeParcelWriter.writeParcelable(parcel, 5, metadata, flags, false);
        SafeParcelWriter.writeInt(parcel, 6, volume);
        SafeParcelWriter.writeParcelable(parcel, 7, settings, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public final MediaQueue getSettings() {
        return settings;
    }
}
