package com.jalsaza.universitystrategy.model.interfaceModel;

/** 
 * @ClassName: ForecastKPListModel 
 * @Description: 考点model
 */
public class ForecastKPListModel {
	/** 考点的公式、 */
	public String kp_ctype;
	/** 本考点已收集到的题目数量、 */
	public String kp_question_num;
	/** 题目难度、 */
	public String kp_difficulty;
	/** 考点名称、 */
	public String kp_name;
	/** 预计命中率、 */
	public String kp_attendance_rate;
	/** 本考点的ID号、 */
	public String kp_id;
	/** 用户在本知识点准确率、 */
	public String kp_accruacy;
	/** 本知识点可下发的题目数量、 */
	public String kp_sub_num;
	/** 用户在本考点完成的数量 */
	public String kp_user_completed_num;
}
