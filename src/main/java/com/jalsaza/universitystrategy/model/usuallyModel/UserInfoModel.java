/*
 * Holds a user's profile as strings: counters default to "0" and text fields to empty, while the
 * tag and medal lists start null. The two getters decide which province to show. They try the
 * user's chosen province first, then the GPS-located one, then a fixed fallback. Each getter
 * chooses on its own, so the ID and the name can come from different sources.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import android.text.TextUtils;

import com.jalsaza.universitystrategy.model.interfaceModel.MedalModel;

import java.io.Serializable;
import java.util.List;

/**
 * 用户详细信息 登录或者注册后显示
 */
public class UserInfoModel extends BaseDataProvider implements Serializable{
	public String user_id = "";
	public String is_complete = "1"; //"1"则为完善用户信息（省，名字），否则没有完善
	public String prov_id = "0"; //省份
	public String prov_name = "";
	public String gps_prov_id = "0";
	public String gps_prov_name = "";
	public String subtype = ""; //志愿填报的类型
	public String xingzuo_id = "";
	public String myfocus_num = "0"; //"关注"
	public String mychit_num = "0"; //"话题"
	public String mycollection_num = "0";
	public String mymajor_num = "0";
	public String opentoken = "";
	public String opentotime = "";
	public String openid = "";
	public String level = "";
	public String mobile = "";
	public String birth = "";
	public String mygold_num = "";
	public String nickname = "";
	public String avatar = "";
	public String type = ""; //文理科，文1,理0
	public String grade = ""; //年级
	public String subject_name = ""; //科目   
	public String gender = "";
	public String signature = "";
	public String next_level_exp = "";
	public String opentype = "";
	public String openuname = "";
	public String openpic = "";
    public List<String> myface_tags; //用户的擅长标签
    public List<MedalModel> mymedal_list; //我的勋章(没有勋章-empty_medal)
    
    /**
     * A value is used only if it is non-null and not "0"; an empty string passes that test and is
     * returned. For example, prov_id "0" with gps_prov_id "44" returns "44", and both "0" returns
     * "11".
     */
    public String getDefaultProvID() {
        return (prov_id != null) && !"0".equals(prov_id) ? prov_id : (gps_prov_id != null) && !"0".equals(gps_prov_id) ? gps_prov_id : "11";
    }
    
    /**
     * TextUtils.isEmpty counts both null and "" as missing, so an empty prov_name falls through to
     * gps_prov_name. With prov_id "0" and prov_name set, this returns prov_name while
     * getDefaultProvID returns the GPS ID.
     */
    public String getDefaultProvName() {
        return (!TextUtils.isEmpty(prov_name)) ? prov_name : (!TextUtils.isEmpty(gps_prov_name)) ? gps_prov_name : "北京";
    }
}
