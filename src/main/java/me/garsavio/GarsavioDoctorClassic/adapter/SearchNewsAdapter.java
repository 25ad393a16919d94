/*
 * Binds NewsItem3 search results to rows showing a title, a tag and a remote thumbnail. It reuses
 * a row only when its root id matches the layout, and caches the child views in a NewsViewHolder.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem3;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class SearchNewsAdapter extends ChannelBaseAdapter {
	public SearchNewsAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object obj, View convertView, ViewGroup parent) {
		NewsItem3 item = (NewsItem3) obj;
		if (convertView == null || convertView.getId() != R.id.search_knowledge_news_view) {
			convertView = inflater
					.inflate(R.layout.search_knowledge_news_view, parent, false);
			NewsViewHolder newHolder = new NewsViewHolder();
			newHolder.question = (TextView) convertView.findViewById(R.id.question);
			newHolder.answer = (TextView) convertView.findViewById(R.id.answer);
			newHolder.portrait = (WebImageView) convertView.findViewById(R.id.portrait);
			convertView.setTag(newHolder);
		}

		NewsViewHolder holder = (NewsViewHolder) convertView.getTag();
		holder.question.setText(item.newsTitle);
		holder.answer.setText(item.newsTag);

		// The default portrait replaces whatever the recycled row last showed, and the row's load
		// state is reset before ImageLoader.display is asked to fetch the new URL.
		holder.portrait.setUrl(item.newsMiniImage);
		holder.portrait.setImageResource(R.drawable.default_doc_portrait);
		holder.portrait.clearLoadPending();

		ImageLoader.getInstance(context).display(holder.portrait);

		return convertView;
	}
}
