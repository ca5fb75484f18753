/*
 * Holds prov_id and prov_name strings, both starting empty.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 省份Model
 * 
 *
 */
public class ProvInfoModel extends BaseDataProvider {

	public String prov_id = "";

	public String prov_name = "";
}
