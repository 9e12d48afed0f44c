// Stands in for the Cast SDK's internal cast client (its GmsClient); no cast device exists here.
package cast.remote;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.Logger;

import java.util.HashMap;
import java.util.Map;

final class CastManager {

  static final Logger LOG = new Logger("CastManager");

  /** Message callbacks by namespace; guarded by itself. */
  final Map<String, Cast.MessageReceivedCallback> channels = new HashMap<>();
  final CastDevice castDevice;
  final Cast.Listener listener;

  CastManager(CastDevice device, Cast.Listener listener) {
    this.castDevice = device;
    this.listener = listener;
  }

  /** A new device status: tells the listener about its application metadata and volume. */
  void applyMediaInfo(MediaInfoParcelable status) {
    listener.onApplicationMetadataChanged(status.getMetadata());
    listener.onVolumeChanged();
  }

  void handleStatus(ApplicationStatus status) {
    listener.onApplicationStatusChanged();
  }
}
