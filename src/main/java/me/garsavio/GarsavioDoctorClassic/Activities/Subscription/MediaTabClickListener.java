/*
 * Switches MediaCenterActivity's tab host when a tab button is tapped, disabling the tapped button
 * and enabling every other one.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.TextView;

import java.util.List;

final class MediaTabClickListener implements View.OnClickListener {

    final MediaCenterActivity activity;

    MediaTabClickListener(MediaCenterActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        for(TextView text : (List<TextView>)activity.tabButtons) {
            text.setEnabled(text != v);
        }

        // The tab index is read from the clicked view's tag, which must hold an Integer; a null
        // tag throws while unboxing.
        int position = (Integer)((TextView)v).getTag();
        activity.tabHost.setCurrentTab(position);
    }
}
