/*
 * Runnable that defers delivery of a captured MediaInfoParcelable to the owner's applyMediaInfo
 * until it runs.
 */
package cast.remote;

final class ControllerReplayTask implements Runnable {

  private final CastManager owner;
  private final MediaInfoParcelable message;

  ControllerReplayTask(CastHost host, CastManager owner, MediaInfoParcelable message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public final void run() {
    owner.applyMediaInfo(message);
  }
}
