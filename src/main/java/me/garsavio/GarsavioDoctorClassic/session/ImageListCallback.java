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

  ImageListCallback(ImageListCache paramImageListCache)
  {
    this.owner = paramImageListCache;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    Thread localThread = new Thread(new RetryScheduler(this));
    if (this.owner.retryCount < 2)
    {
      localThread.start();
      return;
    }
    this.owner.loader.stop();
    this.owner.loader = null;
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    LaunchConfig localLaunchConfig = (LaunchConfig)paramApiResult.getData();
    if (localLaunchConfig == null)
    {
      onError(paramApiRequest, null);
      return;
    }
    if (localLaunchConfig.isForceDailyRequest())
      DailyRequestManager.getInstance(this.owner.context).fetch(true);
    try
    {
      ObjectOutputStream localObjectOutputStream = new ObjectOutputStream(this.owner.context.openFileOutput("IndexImageList", 0));
      localObjectOutputStream.writeObject(localLaunchConfig.getImages());
      localObjectOutputStream.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.owner.loader.stop();
    this.owner.loader = null;
  }
}
