/*
 * Handles the image-list response. A result with data saves its image list to the cache file and
 * shuts the queue down. An error or an empty result schedules another fetch five minutes later, at
 * most twice.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import java.io.ObjectOutputStream;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.LaunchConfig;

final class ImageListCallback
  implements ResponseListener
{
  final ImageListCache owner;

  ImageListCallback(ImageListCache owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onError(ApiRequest request, Exception exception)
  {
    Thread retryThread = new Thread(new RetryScheduler(this));
    // retryCount goes 0, then 1, then 2 across retries, so the third failure in a row reaches the
    // stop below: three attempts in all.
    if (this.owner.retryCount < 2)
    {
      retryThread.start();
      return;
    }
    this.owner.loader.stop();
    this.owner.loader = null;
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    LaunchConfig config = (LaunchConfig)result.getData();
    if (config == null)
    {
      // A missing payload is handled like a failure, so it is retried as well.
      onError(request, null);
      return;
    }
    if (config.isForceDailyRequest())
      DailyRequestManager.getInstance(this.owner.context).fetch(true);
    try
    {
      ObjectOutputStream out = new ObjectOutputStream(this.owner.context.openFileOutput("IndexImageList", 0));
      out.writeObject(config.getImages());
      out.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The queue is stopped and cleared even when writing the file failed, so the next
    // fetchImageList builds a new one.
    this.owner.loader.stop();
    this.owner.loader = null;
  }
}
