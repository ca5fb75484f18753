package com.pelvevik.androidemojidemo;

import java.util.Arrays;
import java.util.Comparator;

import android.app.Activity;
import android.text.Editable;
import android.text.style.ImageSpan;

/**
 * Turns the editor's text back into the message form: every face span becomes its "[hex]" token.
 */
public class ParseEmojiMsgUtil {

	public static String convertToMsg(Editable text, Activity activity) {
		// sb starts as the same text, so span offsets match it until a replace changes lengths.
		StringBuilder sb = new StringBuilder(text.toString());
		final Editable t = text;
		ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
		// getSpans does not promise position order; sorting by start lets the backward loop work
		// from the end.
		Arrays.sort(spans, new Comparator<ImageSpan>() {
			@Override
			public int compare(ImageSpan a, ImageSpan b) {
				return t.getSpanStart(a) - t.getSpanStart(b);
			}
		});
		// From the last span to the first, so earlier offsets stay valid.
		for (int i = spans.length - 1; i >= 0; i--) {
			String source = spans[i].getSource();
			// Spans without a source are left as their covered text.
			if (source != null) {
				sb.replace(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i]), source);
			}
		}
		return sb.toString();
	}
}
