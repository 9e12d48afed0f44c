package cast.remote;

import cast.core.Channels;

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
    final Channels.ChannelListener listener;
    // Only the lookup holds the channels lock; the listener runs after the lock is released.
    synchronized (owner.channels) {
      listener = (Channels.ChannelListener) owner.channels.get(namespace);
    }
    if (listener != null) {
      listener.onMessage(owner.deviceController, namespace, payload);
    } else {
      CastManager.LOG.log("Discarded message for unknown namespace '%s'", namespace);
    }
  }
}
