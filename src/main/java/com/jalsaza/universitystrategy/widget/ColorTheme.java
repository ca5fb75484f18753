/*
 * Maps three theme names to hex color strings, which getHexValue returns.
 */
package com.jalsaza.universitystrategy.widget;

public enum ColorTheme {
    Blue("#037BFF"),
    Red("#FD4A2E"),
    Black("#80000000");

    private String hexValue;

    ColorTheme(String hex) {
        hexValue = hex;
    }

    public String getHexValue() {
        return hexValue;
    }
}
