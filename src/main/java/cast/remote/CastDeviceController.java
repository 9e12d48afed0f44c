/*
 * Remote control surface for a cast device: connection, applications, message namespaces and
 * volume. CastDeviceControllerProxy encodes each call as a oneway binder transaction.
 */
package cast.remote;

import android.os.IInterface;

import cast.core.JoinOptions;
import com.google.android.gms.cast.LaunchOptions;

/** Interface corresponding to ICastDeviceController. */
public interface CastDeviceController extends IInterface {

  void disconnect();

  void launchApplication(String applicationId, LaunchOptions launchOptions);

  void requestStatus();

  void registerNamespace(String namespace);

  void sendMessage(String namespace, String message, long requestId);

  void joinApplication(String applicationId, String sessionId, JoinOptions joinOptions);

  void stopApplication(String sessionId);

  void unregisterNamespace(String namespace);

  /**
   * The proxy writes the two doubles and then the flag, in that order, so any implementation on
   * the far side must read them in the same sequence.
   */
  void setVolume(double deltaApplicationVolume, double volumeLevelDb, boolean isMuted);
}
