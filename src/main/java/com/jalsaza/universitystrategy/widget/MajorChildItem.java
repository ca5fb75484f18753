/*
 * Model for one child row: its code, display name and a checked flag set by the popup.
 */
package com.jalsaza.universitystrategy.widget;

class MajorChildItem {
    final MajorSelectPopup popup;
    public String code;
    public String name;
    public boolean selected;

    MajorChildItem(MajorSelectPopup majorselectpopup) {
        popup = majorselectpopup;
    }
}
