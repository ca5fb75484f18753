/*
 * One key/value entry of a SelectionRegistry; both fields are filled in after construction.
 */
package com.jalsaza.universitystrategy.util;

class KeyValueItem {
    final SelectionRegistry owner;

    KeyValueItem(SelectionRegistry registry) {
        owner = registry;
    }

    public String key;
    public String value;
}
