/*
 * Pairs an option label with its ColorTheme style and IndexClickListener callback, and keeps the
 * ActionSheetDialog that owns it; the constructor assigns all four fields.
 */
package com.jalsaza.universitystrategy.widget;

public class SubjectOption {
    String label;
    ColorTheme action;
    IndexClickListener callback;
    final ActionSheetDialog owner;

    /**
     * 初始化
     *
     * @param label   选项标题
     * @param action  选项标题样式
     * @param onclick 选项单击时的回调事件
     */
    public SubjectOption(ActionSheetDialog owner, String label, ColorTheme action,
                         IndexClickListener onclick) {
        this.owner = owner;

        this.label = label;
        this.action = action;
        this.callback = onclick;
    }
}
