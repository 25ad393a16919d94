/*
 * Carries out one scheduled retry of the image-list fetch on the main thread.
 */
package me.garsavio.GarsavioDoctorClassic.session;

final class RetryTask
  implements Runnable
{
  final RetryScheduler task;

  RetryTask(RetryScheduler paramRetryScheduler)
  {
    this.task = paramRetryScheduler;
  }

  @Override
  public final void run()
  {
    // The count rises before the fetch, so if this attempt also fails, onError sees the new value
    // when deciding whether to try again.
    this.task.callback.owner.retryCount = (1 + this.task.callback.owner.retryCount);
    this.task.callback.owner.fetchImageList();
  }
}
