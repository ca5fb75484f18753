/*
 * Three callbacks, onStartCutTime, onEndCutTime and onCutTime, each receiving a nextStep flag.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface OnCutTimeListener {
    public void onStartCutTime(boolean nextStep);
    public void onEndCutTime(boolean nextStep);
    public void onCutTime(boolean nextStep);
}
