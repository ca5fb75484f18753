/*
 * Holds the user profile with the older field set plus a display ID, role and teacher details,
 * study stats, follow state and display counts. Most strings default to empty or "0". The lists,
 * is_nofocususer, medal_num and match_num have no initializer, so they stay null until assigned.
 * The two getters pick the province to show: the user's own choice first, then the GPS one, then a
 * fixed fallback.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import android.text.TextUtils;

import com.jalsaza.universitystrategy.model.interfaceModel.MedalModel;
import com.jalsaza.universitystrategy.model.interfaceModel.SeeMeUserInfoStatModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserCenterTeachPointModel;

import java.io.Serializable;
import java.util.List;

/**
 * 用户详细信息 登录,注册,用户中心都用的这个(新版)
 */
public class UserInfoModelNew extends BaseDataProvider implements Serializable{
	public String user_id = "";
	public String show_userid = "";
	public String is_complete = "1"; //"1"则为完善用户信息（省，名字），否则没有完善
	public String prov_id = "0"; //省份
	public String prov_name = "";
	public String gps_prov_id = "0";
	public String gps_prov_name = "";
	public String subtype = ""; //志愿填报的类型
	/**
	 * Defaults to "1", while UserInfoModel and UserInfoModelOld start this field as an empty
	 * string.
	 */
	public String xingzuo_id = "1"; //2X,2Y....一般都传 2P
	public String myfocus_num = "0"; //"关注"
	public String mychit_num = "0"; //"话题"
	public String mycollection_num = "0";
	public String mymajor_num = "0";
	public String opentoken = "";
	public String opentotime = "";
	public String openid = "";
	public String role = ""; //user客户/teach老师/admin管理员
	public String teach_exp = ""; //老师年限
	public String teach_source = ""; //老师来源
	public String teach_subject = ""; //老师擅长
	public String level = ""; //级
	public String mobile = "";
	public String birth = "";
	public String mygold_num = "";
	public String nickname = "";
	public String avatar = "";
	public String type = ""; //文理科，文1,理0
	public String grade = ""; //年级
	public String subject_name = ""; //科目
	public String gender = "";
	public String signature = ""; //情感  venuscore_evolution数据
	public String next_level_exp = "";
	public String opentype = "";
	public String openuname = "";
	public String openpic = "";
    public List<String> myface_tags; //用户的擅长标签
    public List<MedalModel> mymedal_list; //我的勋章(没有勋章-empty_medal)

    public List<SeeMeUserInfoStatModel> stat; //学习统计
    public String is_focus = "0"; //是否已经关注了  1是 0否
    /**
     * Unlike most string fields here, this field, medal_num and match_num have no initializer and
     * are null until set. Compare them as literal.equals(field) so a null value does not throw.
     */
    public String is_nofocususer; // 1-是非关注用户  用于查看他人主页.
    public List<UserCenterTeachPointModel> teach_point; //值班老师个人中心信息, 在17:00-12:00显示值班老师信息 ,在12:00-17点不显示.
    public String medal_num; // 个人中心勋章展示数
    public String match_num; // 个人中心对战展示数
    
    /**
     * A candidate counts only when it is non-null and not "0"; "" still qualifies. For example,
     * prov_id "0" with gps_prov_id "31" returns "31", and both "0" returns "11".
     */
    public String getDefaultProvID() {
        return (prov_id != null) && !"0".equals(prov_id) ? prov_id : (gps_prov_id != null) && !"0".equals(gps_prov_id) ? gps_prov_id : "11";
    }
    
    /**
     * Null and "" both count as empty here. This differs from the ID getter, so the name and the
     * ID can come from different sources. For example, prov_id "0" with a non-empty prov_name
     * returns the GPS ID but this name.
     */
    public String getDefaultProvName() {
        return (!TextUtils.isEmpty(prov_name)) ? prov_name : (!TextUtils.isEmpty(gps_prov_name)) ? gps_prov_name : "北京";
    }
}
