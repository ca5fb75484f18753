/*
 * Groups the exam-point list with two totals, question count and user-completed count, both
 * strings; the totals are separate fields not computed from kp_list, so nothing keeps them equal
 * to its sums.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/** 
 * @ClassName: ForecastKPListPointModel 
 * @Description: 打标试卷考点列表+总logo自定义view
 */
public class ForecastKPListPointModel extends BaseDataProvider {
	public List<ForecastKPListModel> kp_list;
	/** 总共题目数 */
	public String total_kp_question_num;
	/** 用户总共已做的题目数 */
	public String total_kp_user_completed_num;
	
}
