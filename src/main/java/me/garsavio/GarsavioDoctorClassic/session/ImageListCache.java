/*
 * Caches the server's image list in the private file "IndexImageList": loadImageList reads the
 * last saved list, and fetchImageList starts a network request whose callback rewrites that file.
 * The queue and retryCount are shared with ImageListCallback and the retry classes, which stop and
 * clear the queue or raise the count.
 */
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

  private ImageListCache(Context context)
  {
    this.context = context;
  }

  /**
   * The first context passed in is kept for the life of the process; contexts passed later are
   * ignored.
   */
  public static ImageListCache getInstance(Context context)
  {
    if (instance == null)
      instance = new ImageListCache(context);
    return instance;
  }

  public final List loadImageList()
  {
    try
    {
      ObjectInputStream in = new ObjectInputStream(this.context.openFileInput("IndexImageList"));
      List images = (List)in.readObject();
      in.close();
      if (images != null)
        return images;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // A missing file, a read error or a null list all yield a new empty list, so callers never
    // receive null.
    return new ArrayList();
  }

  public final void fetchImageList()
  {
    if (this.loader == null)
      this.loader = new DiseaseRequestQueue(this.context);
    this.loader.enqueue(new LaunchRequest(new ImageListCallback(this)));
  }
}
