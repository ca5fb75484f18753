/*
 * A single-method callback that receives a height difference as an int.
 */
package com.jalsaza.universitystrategy.widget;

public  abstract interface KeyBoardStateListener {
   public abstract void OnKeyBoardState(int heightDifference);
}
