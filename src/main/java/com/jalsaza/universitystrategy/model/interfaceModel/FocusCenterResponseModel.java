/*
 * Response holder whose res field nests two lists: focus_center entries and focus_all, a list of
 * FocusCacheID records with user, post, type and new-content flag values. The nested classes are
 * static, so they can be built without an outer instance.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/** 
 * @ClassName: FocusCenterResponseModel 
 * @Description: 关注信息的返回结果
 */
public class FocusCenterResponseModel extends InterfaceResponseBase{

	public FocusCenterRes res;
	public static class FocusCenterRes{
		public List<FocusCenterModel> focus_center;
		/** 关注的用户列表 */
		public List<FocusCacheID> focus_all;
	}
	
	public static class FocusCacheID extends Object{
		public int user_id;
		public int post_id;
		/**
		 *   标记用于区分是用户消息还是帖子消息
		 *   0为动态关注，1为新增收藏
		 */
		public int type;
		/**
		 *   当收到广播发现被关注用户或帖子改变，
		 *   在查看邮件后将hasnew改为false
		 */
		public boolean hasnew;
		/** 当前手机登录的用户id */
		public int my_user_id;
		//关注到帖子所单属的科目id（个人资料页或帖子页传过来）
		public int subject_id;
		@Override
		public String toString(){
			// Prints only user_id, post_id (labelled postid) and hasnew; type, my_user_id and
			// subject_id are left out of the text.
			return "FocusCacheID [user_id="+user_id+", postid=" + post_id + ", hasnew=" + hasnew + "]";
		}
		
	}
	
	
	
}
