package cast.remote;

/**
 * Runnable that passes its captured StatusListener to the owner's handleStatus.
 */
final class ControllerStatusTask implements Runnable {

  private final CastManager owner;
  private final StatusListener status;

  ControllerStatusTask(CastHost host, CastManager owner, StatusListener status) {
    this.owner = owner;
    this.status = status;
  }

  @Override
  public final void run() {
    owner.handleStatus(status);
  }
}
