package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;
import me.garsavio.GarsavioDoctorClassic.api.request.LaunchRequest;

public final class ImageListCache
{
  private static ImageListCache instance = null;
  DiseaseRequestQueue loader;
  int retryCount = 0;
  Context context;

  private ImageListCache(Context paramContext)
  {
    this.context = paramContext;
  }

  public static ImageListCache getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new ImageListCache(paramContext);
    return instance;
  }

  public final List loadImageList()
  {
    try
    {
      ObjectInputStream localObjectInputStream = new ObjectInputStream(this.context.openFileInput("IndexImageList"));
      List localList = (List)localObjectInputStream.readObject();
      localObjectInputStream.close();
      if (localList != null)
        return localList;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return new ArrayList();
  }

  public final void fetchImageList()
  {
    if (this.loader == null)
      this.loader = new DiseaseRequestQueue(this.context);
    this.loader.enqueue(new LaunchRequest(new ImageListCallback(this)));
  }
}
