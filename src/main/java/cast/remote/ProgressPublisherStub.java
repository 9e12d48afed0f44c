package cast.remote;

final class ProgressPublisherStub extends ProgressPublisherStub2 {

  private final ProgressAsyncTask task;

  ProgressPublisherStub(ProgressAsyncTask task) {
    super();
    this.task = task;
  }

  @Override
  public final void onProgress(long current, long total) {
    // Forwards each progress report unchanged to the owning task.
    task.publishProgress(current, total);
  }

  @Override
  public final int getVersion() {
    return 12451009;
  }
}
