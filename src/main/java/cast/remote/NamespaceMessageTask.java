/*
 * Runnable that delivers a message received on a namespace to the callback registered for that
 * namespace, or logs it and drops it if there is none.
 */
package cast.remote;

import com.google.android.gms.cast.Cast;

final class NamespaceMessageTask implements Runnable {

  private final CastManager owner;
  private final String namespace;
  private final String payload;

  NamespaceMessageTask(CastHost host, CastManager owner, String namespace, String payload) {
    this.owner = owner;
    this.namespace = namespace;
    this.payload = payload;
  }

  @Override
  public final void run() {
    final Cast.MessageReceivedCallback listener;
    // The lookup is done under the channels lock, but the callback is invoked after the lock is
    // released, so a slow listener does not block registration.
    synchronized (owner.channels) {
      listener = (Cast.MessageReceivedCallback) owner.channels.get(namespace);
    }
    if (listener != null) {
      listener.onMessageReceived(owner.castDevice, namespace, payload);
    } else {
      CastManager.LOG.d("Discarded message for unknown namespace '%s'", namespace);
    }
  }
}
