/*
 * Holds university_list of SchoolInfo and top_news of SchoolTopNewModel, both starting null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

public class SchoolIndex20Model extends BaseDataProvider
{
	public List<SchoolInfo> university_list;
	public List<SchoolTopNewModel> top_news;

}
