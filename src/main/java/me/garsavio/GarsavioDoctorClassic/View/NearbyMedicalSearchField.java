/*
 * An AutoCompleteTextView that reports keys to a stored listener before the input method sees
 * them.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class NearbyMedicalSearchField extends AutoCompleteTextView
{
  private View.OnKeyListener keyListener;

  public NearbyMedicalSearchField(Context context)
  {
    super(context);
  }

  public NearbyMedicalSearchField(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public NearbyMedicalSearchField(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  /**
   * 按下键盘按键时
   */
  public boolean onKeyPreIme(int keyCode, KeyEvent event)
  {
    // The listener's result is ignored, and the key still goes to the superclass.
    if (this.keyListener != null)
    	this.keyListener.onKey(this, keyCode, event);
    return super.onKeyPreIme(keyCode, event);
  }

  /**
   * Overrides the View setter without calling it. The listener therefore gets only pre-IME keys,
   * not ordinary key events.
   */
  public void setOnKeyListener(View.OnKeyListener listener)
  {
    this.keyListener = listener;
  }
}
