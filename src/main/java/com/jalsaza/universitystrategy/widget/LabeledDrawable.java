/*
 * Pairs a text label with a drawable that is resolved at once from a resource id through the given
 * context.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class LabeledDrawable {
   public Drawable drawable;
   public String text;
   public LabeledDrawable(Context context, String text, int resId){
	   this.text=text;
	   drawable=context.getResources().getDrawable(resId);
   }
}
