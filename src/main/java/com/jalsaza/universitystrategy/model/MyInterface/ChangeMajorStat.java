/*
 * Single-method callback interface that reports a changed major state as a boolean.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface ChangeMajorStat {
    public void changedMajorStatListener(boolean changedMajorstat);
}
