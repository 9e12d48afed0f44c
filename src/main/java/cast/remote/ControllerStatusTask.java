package cast.remote;

/**
 * Runnable that passes its captured ApplicationStatus to the owner's handleStatus.
 */
final class ControllerStatusTask implements Runnable {

  private final CastManager owner;
  private final ApplicationStatus status;

  ControllerStatusTask(CastHost host, CastManager owner, ApplicationStatus status) {
    this.owner = owner;
    this.status = status;
  }

  @Override
  public final void run() {
    owner.handleStatus(status);
  }
}
