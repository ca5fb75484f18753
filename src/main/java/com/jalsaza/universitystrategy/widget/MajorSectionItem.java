/*
 * Model for one group row: its code, display name and a checked flag set by the popup.
 */
package com.jalsaza.universitystrategy.widget;

class MajorSectionItem {
    final MajorSelectPopup popup;
    public String code;
    public String name;
    public boolean selected;

    MajorSectionItem(MajorSelectPopup majorselectpopup) {
        popup = majorselectpopup;
    }
}
