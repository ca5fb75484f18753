/*
 * Single-method callback that passes a boolean school-state change to its implementer.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface ChangeSchoolStat {
    public void changedSchoolStatListener(boolean changeStat);
}
