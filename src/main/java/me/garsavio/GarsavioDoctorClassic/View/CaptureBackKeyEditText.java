/*
 * An EditText that passes every key it sees before the input method to an optional OnKeyListener,
 * then handles the key as usual.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class CaptureBackKeyEditText extends EditText
{
  private View.OnKeyListener keyListener;

  public CaptureBackKeyEditText(Context context)
  {
    super(context);
  }

  public CaptureBackKeyEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public CaptureBackKeyEditText(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public final void setBackKeyListener(View.OnKeyListener listener)
  {
    this.keyListener = listener;
  }
  
  /**
   * 当没收到点击键盘功能键时
   */
  public boolean onKeyPreIme(int keyCode, KeyEvent event)
  {
    // The listener's return value is ignored, so it cannot consume the key. The superclass result
    // is returned either way.
    if(keyListener != null)
      keyListener.onKey(this, keyCode, event);
    return super.onKeyPreIme(keyCode, event);
  }
}
