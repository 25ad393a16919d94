package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that lets a listener see keys before the input method consumes them, such as back while
 * the keyboard is open.
 */
public class CaptureBackKeyEditText extends EditText
{
  private View.OnKeyListener keyListener;

  public CaptureBackKeyEditText(Context paramContext)
  {
    super(paramContext);
  }

  public CaptureBackKeyEditText(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public CaptureBackKeyEditText(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public final void setBackKeyListener(View.OnKeyListener paramOnKeyListener)
  {
    this.keyListener = paramOnKeyListener;
  }
  
  /**
   * 当没收到点击键盘功能键时
   */
  public boolean onKeyPreIme(int keyCode, KeyEvent event)
  {
    // The listener's return value is ignored and super always runs, so the listener can observe
    // keys but never consume them.
    if(keyListener != null)
      keyListener.onKey(this, keyCode, event);
    return super.onKeyPreIme(keyCode, event);
  }
}
