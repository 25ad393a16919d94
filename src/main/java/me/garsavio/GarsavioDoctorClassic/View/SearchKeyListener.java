package me.garsavio.GarsavioDoctorClassic.View;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {
	final SearchPanel owner;

    SearchKeyListener(SearchPanel panel)
    {
      this.owner = panel;
    }

    /**
     * Hides the panel on the back key's release. Returning false leaves the event unconsumed.
     */
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
      if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK))
        this.owner.setVisible(View.GONE);
      return false;
    }
}
