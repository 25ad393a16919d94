/*
 * Runs on the short thread started by ImageListCallback.onError and only posts a RetryTask to the
 * main looper. The five-minute wait therefore holds no thread.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.os.Handler;

final class RetryScheduler
  implements Runnable
{
  final ImageListCallback callback;

  RetryScheduler(ImageListCallback paramImageListCallback)
  {
    this.callback = paramImageListCallback;
  }

  @Override
  public final void run()
  {
    // retry on the main thread after five minutes
    new Handler(this.callback.owner.context.getMainLooper()).postDelayed(new RetryTask(this), 300000L);
  }
}
