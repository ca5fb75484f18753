package com.pelvevik.androidemojidemo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Turns a bracketed emoji token of MsgFaceUtils ("[1f601]") into the text that stands in the
 * editor and the face image span shown over it. The token itself stays the text, so the message
 * keeps its "[hex]" form and one delete can remove it up to its "[".
 */
public class EmojiParser {
	private static EmojiParser instance;

	/**
	 * The context is not kept; the instance holds no state.
	 */
	private EmojiParser(Context context) {
	}

	/**
	 * Synchronized so two first calls still make one instance; the context of later calls is
	 * ignored.
	 */
	public static synchronized EmojiParser getInstance(Context context) {
		if (instance == null) {
			instance = new EmojiParser(context);
		}
		return instance;
	}

	/** The text that stands for the face in the editor and the message: the token itself. */
	public String convertEmoji(String faceName) {
		return faceName;
	}

	/** The face at resId over the whole of text, sized like a line of text. */
	public SpannableString addFace(Context context, int resId, String text) {
		SpannableString ss = new SpannableString(text);
		Drawable d = context.getResources().getDrawable(resId);
		// A 20 dp square, for example 40 px at density 2.
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		d.setBounds(0, 0, size, size);
		// The span's source is the token text, which ParseEmojiMsgUtil writes back in place of the
		// span. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the face.
		ss.setSpan(new ImageSpan(d, text), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
}
