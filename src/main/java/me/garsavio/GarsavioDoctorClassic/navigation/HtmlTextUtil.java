/*
 * Turns a small markup subset into styled text. <p/> and <br/> become newlines. Each <span
 * ...>...</span> becomes a run whose colour or size is picked by words found in its opening tag,
 * and text outside spans gets the default dark colour at size 16. Sizes are scaled by screen
 * density, read once from the first activity and cached statically. withClickableUrls rebuilds a
 * Spannable, replacing each URLSpan with an ExplanationSpan.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.span.ExplanationSpan;

public final class HtmlTextUtil {
	private static int textSize = 16;
	/**
	 * -1 means not read yet; the first createSpan call fills it from the activity's display, and
	 * later calls reuse it whatever activity they get.
	 */
	private static float density = -1;

	private static SpannableString createSpan(String str, String color, int size, Activity activity) {
		SpannableString span = new SpannableString(str);
		float sz = size;
		if (density < 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			density = metrics.density;
		}
		// Converts the size to pixels: size 16 at density 2.0 gives AbsoluteSizeSpan(32).
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (sz * density));
		span.setSpan(sizeSpan, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
		span.setSpan(colorSpan, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return span;
	}

	public static SpannableStringBuilder parseHtml(Activity activity, String htmlText) {
		
        // replaceAll takes a regex, but these patterns contain no special characters, so they
        // match literally.
        htmlText = htmlText.replaceAll("<p/>", "\n\n");
		htmlText = htmlText.replaceAll("<br/>", "\n");
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		
		int lastend = 0, index, end;
		// Each "<span" must be followed by ">" and then "</span>"; otherwise indexOf returns -1
		// and substring throws. Nested spans are not handled.
		while ((index = htmlText.indexOf("<span", lastend)) >= 0) {
			if (index - lastend > 0) {
				String nomarkstr = htmlText.substring(lastend, index);
				SpannableString nomarkspan = createSpan(nomarkstr, "#061218", textSize, activity);
				ssb.append(nomarkspan);
			}
			
			end = htmlText.indexOf(">", index);
			// tag runs from "<span" up to, but not including, the closing ">".
			String tag = htmlText.substring(index, end);
			index = end + 1;
			end = htmlText.indexOf("</span>", index);
			
			String cont = htmlText.substring(index, end);
			// 7 is the length of "</span>", so scanning resumes just after the closing tag.
			lastend = end + 7;
			// Checks run in this order and the first match wins: a tag naming both greenText and
			// largeText25 gets green at the default size; dsGreenText is tested separately because
			// its capital G does not match greenText.
			if (tag.contains("greenText") || tag.contains("dsGreenText")) {
				SpannableString markspan = createSpan(cont, "#63b60f", textSize, activity);
				ssb.append(markspan);
			} else if (tag.contains("blueText")) {
				SpannableString markspan = createSpan(cont, "#76aceb", textSize, activity);
				ssb.append(markspan);
			} else if (tag.contains("grey")) {
				SpannableString markspan = createSpan(cont, "#9f9f9f", textSize, activity);
				ssb.append(markspan);
			} else if (tag.contains("largeText25")) {
				SpannableString markspan = createSpan(cont, "#061218", 25, activity);
				ssb.append(markspan);
			} else {
				SpannableString markspan = createSpan(cont, "#061218", textSize, activity);
				ssb.append(markspan);
			}
		}

		// Appends any plain text left after the last span.
		if (htmlText.length() - lastend > 0) {
			String nomarkstr = htmlText.substring(lastend, htmlText.length());
			SpannableString nomarkspan = createSpan(nomarkstr, "#061218", textSize, activity);
			ssb.append(nomarkspan);
		}
		return ssb;
	}

	public static SpannableStringBuilder withClickableUrls(CYDoctorNetworkActivity activity, CharSequence sequence) {
		int end = sequence.length();
		// The cast requires sequence to be a Spannable, or a ClassCastException is thrown.
		Spannable sp = (Spannable) sequence;
		URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
		SpannableStringBuilder style = new SpannableStringBuilder(sequence);
		// Every copied span is dropped, so only the ExplanationSpans added below remain; their
		// positions come from the untouched original.
		style.clearSpans();
		for (URLSpan url : urls) {
			ExplanationSpan myURLSpan = new ExplanationSpan(
					activity, url.getURL());
			style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return style;
	}
}
