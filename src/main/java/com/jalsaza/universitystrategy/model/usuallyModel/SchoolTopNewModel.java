/*
 * Holds title, image, url and type strings, each starting empty.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

public class SchoolTopNewModel extends BaseDataProvider
{
	public String title = "";
	public String image = "";
	public String url = "";
	public String type = "";

}
