/*
 * Single-method callback interface that hands its implementer one int argument.
 */
package com.jalsaza.universitystrategy.widget;

public interface IndexClickListener
{

    public abstract void onClick(int i);
}
