/*
 * Click callback that passes the major's name first, then its id.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface OnHotMajorItemClickListener {
    public void OnHotMajorItemClick(String majorName,String majorId);
}
