/*
 * Callback the problem adapter invokes when a user favors a problem item.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

public interface OnFavorListener {
    void onFavor(ProblemItem item);
}
