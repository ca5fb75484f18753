package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * 一级专业listView选中接口
 */
public interface OnMajorItemSelectListener {
    /**
     * itemType takes only these two values; anything else is neither side.
     */
    public final static int TYPE_LEFT = 0;//代表左边条目
    public final static int TYPE_RIGHT = 1;//代表右边条目
    /**
     *
     * @param itemType  //代表点击是左边还是右边条目的标识 0：left 1 ：right
     * @param itemId  专业id
     * @param itemName   专业名称
     * @param canShowGrade  是否可显示冲刺档稳妥档保底档
     */
    public void OnMajorItemSelect(int itemType,String itemId,String itemName,int canShowGrade);
}
