package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.network.data.ProblemItem;

/**
 * Passes a favour toggle on an item to the activity.
 */
final class CollectItemCallback implements OnFavorListener {
    CollectItemCallback(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onFavor(ProblemItem item) {
        MyCollectsActivity.access$3400(this.activity, item);
    }

    final MyCollectsActivity activity;
}
