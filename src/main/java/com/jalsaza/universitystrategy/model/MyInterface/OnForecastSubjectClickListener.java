/*
 * Click callback passing the clicked View, an int question id, its position and subject name; the
 * id here is an int, not a string.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import android.view.View;

public interface OnForecastSubjectClickListener {
    public void OnForecastSubjectClick(View v,int questionId,int questionPosition,String questionSubjectName);//questionPosition所在视图位置
}
