/*
 * Caches a short-news row's content and image views as the row's tag.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class ShortNewsHolder {
    TextView content;
    WebImageView image;
}
