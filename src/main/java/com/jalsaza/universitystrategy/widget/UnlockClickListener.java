/*
 * Callback that receives a position when an unlock click occurs.
 */
package com.jalsaza.universitystrategy.widget;

public interface UnlockClickListener {

    void OnUnlockClick(int position);

}
