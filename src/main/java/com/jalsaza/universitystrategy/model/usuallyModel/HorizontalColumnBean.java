/*
 * Holds three public fields per column with no initialisers, so isSelect defaults to false and
 * both strings default to null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 横向栏目是否选中以及栏目ID
 */
public class HorizontalColumnBean {

	public String subjectId;      //当前栏目ID
	public boolean isSelect;      //当前栏目是否选中（在标题栏选中为true）
	public String subjectName;      //栏目名称
	
}
