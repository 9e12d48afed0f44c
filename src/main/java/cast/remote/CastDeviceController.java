package cast.remote;

import android.os.IInterface;

import cast.core.CastCallbackData;
import com.google.android.gms.cast.LaunchOptions;

/** Interface corresponding to ICastDeviceController. */
public interface CastDeviceController extends IInterface {

  /**
   * CastDeviceControllerProxy sends every method one-way. Calls return before the remote side
   * handles them, and no remote exception comes back.
   */
  void onStart();

  void sendCustomMessage(String messageId, LaunchOptions messageData);

  void onStop();

  void leaveSession(String namespace);

  void sendMessageWithId(String namespace, String namespaceList, long requestId);

  void launchApplication(String namespace, String senderId, CastCallbackData callbackData);

  void onMessageReceived(String namespaceList);

  void joinSession(String namespace);

  void setVolume(double deltaApplicationVolume, double volumeLevelDb, boolean isMuted);
}
