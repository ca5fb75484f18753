/*
 * Holds year, shengkong and batch as strings, each starting empty.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 省控线Model
 * 
 *
 */
public class ProvinceLineModel extends BaseDataProvider {

	public String year = "";
	public String shengkong = "";
	public String batch = "";
}
