/*
 * An ImageView that shows a placeholder and asks the instance from ImageLoader.getInstance to
 * display an image for its current URL. onImageDownloaded applies a bitmap only when its URL
 * equals the current one. A result for a URL that was replaced in the meantime is therefore
 * dropped.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.network.ImageDownloadListener;

public class WebImageView extends ImageView
  implements ImageDownloadListener
{
  private String url;
  private Bitmap placeholderBitmap;
  private Integer placeholderResId;
  /**
   * Starts true. load and clearLoadPending set it to false, and reset sets it to true again.
   */
  private boolean loadPending = true;

  public WebImageView(Context context)
  {
    super(context);
  }

  public WebImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public WebImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  

  public final void onImageDownloaded(Bitmap bitmap, String url)
  {
    if ((bitmap != null) && (url.equals(this.url)))
      setImageBitmap(bitmap);
  }

  public final void load(String url, Context context)
  {
    // A repeat of the current URL does nothing: no placeholder is shown and no new request is
    // made.
    if ((this.url != null) && (this.url.equals(url)))
      return;
    this.url = url;
    this.loadPending = false;
    // A placeholder bitmap wins over a resource id. With neither, the previous image is cleared.
    if (this.placeholderBitmap != null)
    {
      setImageBitmap(this.placeholderBitmap);
    }
    else if (this.placeholderResId != null)
    {
      setImageResource(this.placeholderResId.intValue());
    }
    else
    {
      setImageBitmap(null);
    }
    ImageLoader.getInstance(context).display(this);
  }
  
  public final boolean isListenerValid() {
      return (url != null);
    }
  
  public final boolean onUrlChanged(String url) {
    return url.equals(this.url);
  }

  public final String getUrl() {
    return this.url;
  }

  /** Forgets the URL so a recycled view starts as a new one. */
  public final void reset() {
    this.url = null;
    this.loadPending = true;
  }

  public final void setUrl(String url) {
    // Unlike load, this shows no placeholder, makes no loader call and leaves loadPending
    // unchanged.
    this.url = url;
  }

  public final boolean isLoadPending() {
    return this.loadPending;
  }

  public final void clearLoadPending() {
    this.loadPending = false;
  }
}
