package cast.remote;

/**
 * Runnable that passes its captured int code to the owner's listener.
 */
final class IntDispatchTask implements Runnable {

  private final CastManager owner;
  private final int code;

  IntDispatchTask(CastHost host, CastManager owner, int code) {
    this.owner = owner;
    this.code = code;
  }

  @Override
  public final void run() {
    owner.listener.onApplicationDisconnected(code);
  }
}
