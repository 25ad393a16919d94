/*
 * Callback that SimilarProblemAdapter invokes when a problem's favor area is tapped.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import me.garsavio.GarsavioDoctorClassic.api.request.SimilarProblem;

public interface FavorListener {
    public void onFavorClicked(SimilarProblem problem);
}
