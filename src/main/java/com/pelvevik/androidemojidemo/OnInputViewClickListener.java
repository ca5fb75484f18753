/*
 * Callback receiving two ints and a text value as an Editable, String or SpannableString; a bare
 * null text fits all three overloads and won't compile.
 */
package com.pelvevik.androidemojidemo;

import android.text.Editable;
import android.text.SpannableString;

public interface OnInputViewClickListener {
    void onInputViewClick(int index, int num, Editable text);

    void onInputViewClick(int index, int num, String text);

    void onInputViewClick(int index, int num, SpannableString text);
}
