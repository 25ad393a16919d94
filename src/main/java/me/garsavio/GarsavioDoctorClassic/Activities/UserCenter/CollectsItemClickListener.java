/*
 * Click handler for the collected items list that opens a detail screen chosen by the clicked
 * ResultInfo's content tag.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocNodeDiseaseDetailFor39Activity;
import me.garsavio.GarsavioDoctorClassic.database.ResultInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class CollectsItemClickListener implements AdapterView.OnItemClickListener
{
    CollectsItemClickListener(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The clicked position is shifted down by one before lookup, so row i opens adapter item
        // i-1; position 0 would ask for item -1.
        ResultInfo resultinfo = (ResultInfo)adapterview.getItemAtPosition(i - 1);
        // Items whose content matches none of the three tags are ignored.
        if(resultinfo.content.equals("diseaseLocal"))
            ActivityLauncher.startLocalDiseaseDetail(activity, resultinfo.id, resultinfo.summary);
        else
        if(resultinfo.content.equals("diseaseSymptom"))
            ActivityLauncher.startDiseaseDetail(activity, resultinfo.id, resultinfo.summary);
        else
        if(resultinfo.content.equals("disaese39"))
        {
            Intent intent = new Intent(activity, AskDocNodeDiseaseDetailFor39Activity.class);
            // The title field, not id, is passed under the "id" extra, and from_my_collect marks
            // the launch as coming from this list.
            intent.putExtra("id", resultinfo.title);
            intent.putExtra("from_my_collect", true);
            activity.startActivity(intent);
        }
    }

    final MyCollectsActivity activity;
}
