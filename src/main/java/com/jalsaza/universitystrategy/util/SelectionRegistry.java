/*
 * Process-wide, ordered list of key/value selections held by one eager instance. addItem appends
 * an entry, either replacing an existing key or keeping the first value for it. getValue looks a
 * key up with "2" as the fallback. getJoinedItems joins all keys or all values with '|' in
 * insertion order.
 */
package com.jalsaza.universitystrategy.util;

import java.util.ArrayList;
import java.util.List;

public class SelectionRegistry {
    private static SelectionRegistry instance = new SelectionRegistry();
    private ArrayList<KeyValueItem> items = new ArrayList<KeyValueItem>();

    private SelectionRegistry() {
    }

    public static SelectionRegistry getInstance() {
        return instance;
    }

    /**
     * Adds a '|' after each element and then cuts the final one: [a, b] gives "a|b", and a null or
     * empty list gives "".
     */
    private String joinValues(List<String> source) {
        String target = "";
        if (source == null) {
            return target;
        }

        if (source.size() > 0) {
            for (String str : source) {
                target += str + "|";
            }

            if (target.endsWith("|")) {
                target = target.substring(0, target.lastIndexOf("|"));
            }
        }
        return target;
    }

    /**
     * Rebuilds the list without any entry whose key equals itemKey, keeping the rest in order.
     */
    private void removeItem(String itemKey) {
        ArrayList<KeyValueItem> newItems = new ArrayList<KeyValueItem>();
        for (int i = 0; i < items.size(); i++) {
            KeyValueItem keyValueItem = items.get(i);
            if (!itemKey.equals(keyValueItem.key)) {
                newItems.add(keyValueItem);
            }
        }

        items.clear();
        items.addAll(newItems);
    }

    private String findValue(String key) {
        // The same fallback as getValue, returned when no entry has the key.
        String value = "2";
        for (KeyValueItem item : items) {
            if (item.key.equals(key)) {
                value = item.value;
                break;
            }
        }
        return value;
    }

    private boolean containsKey(String key) {
        boolean contains = false;

        if (items == null || items.size() < 1)
            return false;

        for (KeyValueItem item : items) {
            if (key.equals(item.key)) {
                return true;
            }
        }

        return contains;
    }

    public String getValue(String key) {
        String value = "2";
        if (!containsKey(key)) {
            return value;
        }
        value = findValue(key);
        return value;
    }

    public String getJoinedItems(boolean useKey) {
        String joinedValue = "";
        if (items != null) {
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (KeyValueItem item : items) {
                keys.add(item.key);
                values.add(item.value);
            }
            joinedValue = (useKey == true) ? joinValues(keys) : joinValues(values);
        }
        return joinedValue;
    }

    public void addItem(String key, String value, boolean overwrite) {
        KeyValueItem newItem = null;
        // Overwriting removes the old entry and appends a new one, so the key moves to the end of
        // the joined order. For example, adding a, then b, then a again gives the keys "b|a".
        if (overwrite) {
            if (containsKey(key)) {
                removeItem(key);
            }
            newItem = new KeyValueItem(this);
            newItem.key = key;
            newItem.value = value;
            items.add(newItem);
        } else {
            if (!containsKey(key)) {
                newItem = new KeyValueItem(this);
                newItem.key = key;
                newItem.value = value;
                items.add(newItem);
            } else {
                // Without overwrite, a duplicate key keeps its first value and only prints a
                // message.
                System.out.println("已经包含了该id：====》" + key);
            }
        }

    }

    /**
     * Returns the live list, so any change a caller makes to it changes the registry itself.
     */
    public ArrayList<KeyValueItem> getItems() {
        return items;
    }
}
