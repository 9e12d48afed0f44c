/*
 * Progress publisher stub that forwards remote progress reports to a ProgressAsyncTask.
 */
package cast.remote;

final class TaskProgressPublisher extends BaseProgressPublisherStub {

  private final ProgressAsyncTask task;

  TaskProgressPublisher(ProgressAsyncTask task) {
    super();
    this.task = task;
  }

  @Override
  public final void onProgress(long current, long total) {
    // Both counts pass straight to the task, unchanged and in the same order.
    task.publishProgress(current, total);
  }

  @Override
  public final int getVersion() {
    // This matches the constant that the base stub writes in its reply.
    return 12451009;
  }
}
