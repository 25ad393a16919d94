/*
 * Favor callback for the collections list adapter. It passes the tapped problem item, together
 * with the activity, to MyCollectsActivity.favorProblem, which handles it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class CollectItemCallback implements OnFavorListener {
    CollectItemCallback(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onFavor(ProblemItem item) {
        MyCollectsActivity.favorProblem(this.activity, item);
    }

    final MyCollectsActivity activity;
}
