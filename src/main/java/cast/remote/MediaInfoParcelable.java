package cast.remote;

import android.os.Parcel;
import android.os.Parcelable;

import cast.core.EqualizerSettings;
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

    private double volume;
    private boolean muteState;
    private int activeInputState;
    private ApplicationMetadata metadata;
    private int standbyState;
    private EqualizerSettings equalizerSettings;

    /**
     * The defaults mark unknown values: NaN volume, -1 active-input and standby state, and null
     * metadata and equalizer settings.
     */
    public MediaInfoParcelable() {
        this(Double.NaN, /* volume */ 
                false, /* muteState */
                -1, /* activeInputState */
                null, /* metadata */
                -1, /* standbyState */ 
                null /* equalizerSettings */);
    }

    MediaInfoParcelable(
            double volume,
            boolean muteState,
            int activeInputState,
            ApplicationMetadata metadata,
            int standbyState,
            EqualizerSettings equalizerSettings)  {
        this.volume = volume;
        this.muteState = muteState;
        this.activeInputState = activeInputState;
        this.metadata = metadata;
        this.standbyState = standbyState;
        this.equalizerSettings = equalizerSettings;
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
        // Objects.equal instead of ==, and the volumes with Double.compare, so an unknown
        // (NaN) volume equals another, as their hash codes do.
        return Double.compare(volume, mediaInfoParcelable.volume) == 0
                && muteState == mediaInfoParcelable.muteState
                && activeInputState == mediaInfoParcelable.activeInputState
                && Objects.equal(metadata, mediaInfoParcelable.metadata)
                && standbyState == mediaInfoParcelable.standbyState
                && Objects.equal(equalizerSettings, mediaInfoParcelable.equalizerSettings);
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares.
        return Objects.hashCode(volume, muteState, activeInputState, metadata, standbyState, equalizerSettings);
    }

    public final int getActiveInputState() {
        return activeInputState;
    }

    public final int getStandbyState() {
        return standbyState;
    }

    public final double getVolume() {
        return volume;
    }

    public final boolean getMuteState() {
        return muteState;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position from beginObjectHeader is passed to finishObjectHeader to close the
        // block. The field ids 2 to 7 used here must match the cases in MediaInfoCreator.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeDouble(parcel, 2, volume);
        SafeParcelWriter.writeBoolean(parcel, 3, muteState);
        SafeParcelWriter.writeInt(parcel, 4, activeInputState);
        SafeParcelWriter.writeParcelable(parcel, 5, metadata, flags, false);
        SafeParcelWriter.writeInt(parcel, 6, standbyState);
        SafeParcelWriter.writeParcelable(parcel, 7, equalizerSettings, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public final EqualizerSettings getEqualizerSettings() {
        return equalizerSettings;
    }
}
