/*
 * Caches, per logged-in user (my_user_id), the last known post id of each followed target in the
 * SQLite table AttentionList, along with a has_new flag. A target is a subject when type is 2 and
 * a user otherwise. One lazily created instance holds the shared database helper and a UserPrefs
 * that supplies the current user's id for writes, deletes and lookups. saveAttention inserts
 * unseen targets unflagged and flags a row when a different post id arrives, while updatePostId
 * records a viewed post and clears the flag. The query methods read rows back; getAttentionList
 * returns every user's rows, so its callers filter by my_user_id themselves.
 */
package com.jalsaza.universitystrategy.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalsaza.universitystrategy.GKApplication;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;
import com.jalsaza.universitystrategy.model.interfaceModel.FocusCenterResponseModel.FocusCacheID;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注信息的本地数据库缓存
 */
public class AttentionCache {
	private GaokaoDatabaseHelper dbHelper;
	private static AttentionCache instance;
	/**
	 * Source of the current user's id, passed as the my_user_id selection argument or compared
	 * against it.
	 */
	private UserPrefs userInfoManager;

	private AttentionCache() {
		if (dbHelper == null) {
			dbHelper = GaokaoDatabaseHelper.getInstance(GKApplication.getAppContext());
		}
		userInfoManager=new UserPrefs(GKApplication.getAppContext());
	}

	public static AttentionCache getInstance() {
		if (instance == null) {
			instance = new AttentionCache();
		}
		return instance;
	}
	/**
	 * 存储一条关注信息
	 */
	public boolean saveAttention(FocusCacheID focusCacheID) {
		UserInfoModelNew myInfo=userInfoManager.getUserInfo();
		if(focusCacheID.user_id==456339){
			LogUtils.logError("addAttentionData", focusCacheID.toString());
		}
		boolean isOperSuccess = false;
		long id = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			Cursor c=null;
			// Looks for an existing row for this user and target: type 2 matches on subject_id,
			// any other type on user_id.
			if(focusCacheID.type==2){
				c=db.query("AttentionList",
						new String[] { "post_id","has_new" }, "my_user_id= ? and subject_id= ?",
						new String[] { myInfo.user_id, focusCacheID.subject_id+"" },
						null, null, null);
			}else{
				c=db.query("AttentionList",
					new String[] { "post_id","has_new" }, "my_user_id= ? and user_id= ?",
					new String[] { myInfo.user_id, focusCacheID.user_id+"" },
					null, null, null);
			}
			// Only the id column for the chosen type is written, so the other id column is left
			// untouched.
			ContentValues content = new ContentValues();
			content.put("post_id", focusCacheID.post_id);
			if(focusCacheID.type==2){
				content.put("subject_id", focusCacheID.subject_id);
			}else{
				content.put("user_id", focusCacheID.user_id);
			}
			content.put("type", focusCacheID.type);
			content.put("my_user_id", myInfo.user_id);
			// An existing row is updated only if it is not flagged yet and its post id differs.
			// Example: stored post 10, has_new 0, incoming 12 → the row gets post_id 12 and
			// has_new 1. Incoming 10, or a row already flagged → the cursor is closed and false is
			// returned without writing.
			if(c.moveToNext()){
				int oldPostId=c.getInt(0);
				boolean hasnew=c.getInt(1)!=0;
				if(hasnew==false && oldPostId!=focusCacheID.post_id){
					content.put("has_new", 1);
					if(focusCacheID.type==2){
						id = db.update("AttentionList", content, 
								"my_user_id= ? and subject_id= ?",
								new String[] { myInfo.user_id, focusCacheID.subject_id+"" });
					}else{
						id = db.update("AttentionList", content, 
								"my_user_id= ? and user_id= ?",
								new String[] { myInfo.user_id, focusCacheID.user_id+"" });
					}
					
				}else{
					c.close();
					return false;
				}
				
			}else{
				// A newly seen target starts unflagged, so the first save of a target never
				// reports it as new.
				content.put("has_new", 0);
				id = db.insert( 
						"AttentionList", null,
						content);
			}
			c.close();
			// update returns the affected row count and insert returns the row id, or -1 on
			// failure; either way a value above 0 means success.
			if (id > 0) {
				isOperSuccess = true;
			}
		}
		return isOperSuccess;
	}
	/**
	 * 判断关注对象是否有新帖子，type为2时按subject_id匹配，否则按user_id匹配
	 */
	public boolean hasNewPost(String type, CommunityHomeModel model) {
		boolean hasNew=false;
		UserInfoModelNew myInfo=userInfoManager.getUserInfo();
		List<FocusCacheID> list = getAttentionList();
		try {
			int myUserId=Integer.parseInt(myInfo.user_id);
			int attentionType=Integer.parseInt(type);
			// A model id of "0" means there is no post, so false is returned. Any parse failure on
			// the user id, type, subject or user is caught and also gives false.
			if(!"0".equals(model.id)){
				if(attentionType==2){
					int subjectId=Integer.parseInt(model.subject);
					for(FocusCacheID cache:list){
						if(subjectId==cache.subject_id&&myUserId==cache.my_user_id){
							if(cache.post_id!=0){
								// Only the first matching row counts. If it is flagged, the result
								// is true. Otherwise, with stored post 10, a model id of "12"
								// gives true and "10" gives false. A stored post id of 0 always
								// gives false.
								hasNew=cache.hasnew?cache.hasnew:!model.id.equals(String.valueOf(cache.post_id));
							}
							return hasNew;
						}
					}
					return hasNew;
				}
				// For non-subject types the model's user_id is matched instead, with the same
				// flag-then-compare rule.
				int userId=Integer.parseInt(model.user_id);
				for(FocusCacheID cache:list){
					if(userId==cache.user_id&&myUserId==cache.my_user_id){
						if(cache.post_id!=0){
							if(cache.hasnew){
								return cache.hasnew;
							}
							if(!model.id.equals(String.valueOf(cache.post_id))){
								hasNew=true;
							}
						}
						return hasNew;
					}
				}
				return hasNew;
			}
		} catch (Exception e) {}
		return hasNew;
	}
	/**
	 * 存储一组关注信息
	 */
	public boolean addAttentions(List<FocusCacheID> focusCacheIDs) {
		
		if (focusCacheIDs == null) {
			return false;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Each item goes through saveAttention, which opens the database again and matches on
			// the current user.
			for(FocusCacheID mFocusChche:focusCacheIDs){
				saveAttention(mFocusChche);
			}
		}
		return false;
	}
	/**
	 * 获取所有关注信息
	 */
	public List<FocusCacheID> getAttentionList() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<FocusCacheID> datas = null;
		if (db.isOpen()) {
			// Reads every row of every user. The result is null only when the database is not
			// open; otherwise it is a list, possibly empty. has_new maps to true only when it is
			// exactly 1.
			Cursor c = db.rawQuery("select * from AttentionList",
					null);
			datas = new ArrayList<FocusCacheID>();
			while (c.moveToNext()) {
				FocusCacheID model=new FocusCacheID();
				model.user_id=c.getInt(c
						.getColumnIndex("user_id"));
				model.post_id=c.getInt(c
						.getColumnIndex("post_id"));
				model.subject_id=c.getInt(c
						.getColumnIndex("subject_id"));
				model.type= c.getInt(c
						.getColumnIndex("type"));
				model.my_user_id=c.getInt(c
						.getColumnIndex("my_user_id"));
				model.hasnew= c.getInt(c
						.getColumnIndex("has_new"))==1?true:false;
				if(model.user_id==456339){
					LogUtils.logError("getAttentionDatas", model.toString());
				}
				
				datas.add(model);
			}
			c.close();
		}
		return datas;
	}
	/**
	 * 删除一条关注
	 */
	public boolean removeAttention(FocusCacheID focusCacheID) {
		boolean isSuccess = false;
		if (focusCacheID != null) {
			UserInfoModelNew myInfo=userInfoManager.getUserInfo();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			if (db.isOpen()) {
				int id=-1;
				// Deletes by subject_id for type 2, otherwise by user_id, always limited to the
				// current user; delete returns the number of rows removed.
				if(focusCacheID.type==2){
					id=db.delete("AttentionList",
							"subject_id = ? and my_user_id = ?", new String[]{focusCacheID.subject_id+"",myInfo.user_id});
				}else{
					id=db.delete("AttentionList",
							"user_id = ? and my_user_id = ?", new String[]{focusCacheID.user_id+"",myInfo.user_id});
				}
				if (id > 0) {
					isSuccess = true;
				}
			}
		}
		return isSuccess;
	}
	/**
	 * The same id string fills both user_id and subject_id, so removeAttention uses whichever one
	 * the type selects. A parse failure is printed and the partly filled object is still passed
	 * on.
	 */
	public boolean removeAttentionByIds(String type,String id){
		FocusCacheID focusCacheID=new FocusCacheID();
		try {
			focusCacheID.type=Integer.parseInt(type);
			focusCacheID.user_id=Integer.parseInt(id);
			focusCacheID.subject_id=Integer.parseInt(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return removeAttention(focusCacheID);
	}
	/**
	 * The argument named userid becomes post_id, and subjectid fills both user_id and subject_id,
	 * so saveAttention can match by either type.
	 */
	public boolean saveAttentionByIds(String userType,String userid,String subjectid){
		FocusCacheID focusCacheID=new FocusCacheID();
		try {
			focusCacheID.post_id=Integer.parseInt(userid);
			focusCacheID.type=Integer.parseInt(userType);
			focusCacheID.user_id=Integer.parseInt(subjectid);
			focusCacheID.subject_id=Integer.parseInt(subjectid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return saveAttention(focusCacheID);
	}
	/**
	 * 是否有新的关注
	 */
	public boolean hasNewAttention(FocusCacheID focusCacheID) {
		UserInfoModelNew myInfo=userInfoManager.getUserInfo();
		boolean isAlreadyHasNew = false;
		// Needs a non-empty current user id, which is parsed without a catch, so a non-numeric id
		// throws NumberFormatException.
		if (focusCacheID != null && !TextUtils.isEmpty(myInfo.user_id)) {
			int myUserId=Integer.parseInt(myInfo.user_id);
			List<FocusCacheID> list = getAttentionList();
			if (list != null && list.size() != 0) {
				// An argument with post_id 0 is never new. Otherwise the has_new flag of the first
				// row matching this user and target is returned, or false if no row matches.
				if(focusCacheID.post_id==0){
					return false;
				}
				if(focusCacheID.type==2){
					for(FocusCacheID model:list){
						if(focusCacheID.subject_id==model.subject_id&&model.my_user_id==myUserId){
							return model.hasnew;
						}
					}
				}else{
					for(FocusCacheID model:list){
						if(focusCacheID.user_id==model.user_id&&model.my_user_id==myUserId){
							return model.hasnew;
						}
					}
				}
			}
		}
		return isAlreadyHasNew;
	}
	/**
	 * 关注对象（type为2时按subject_id，否则按user_id）的最新帖子postId是否是新帖：是新帖时返回postId，
	 * 没有记录或已看过时返回0。和hasNewPost一样，记录里的帖子ID为0时不算新帖。
	 */
	public long getAttentionByIds(String type, String postId, String id, String lastUpdateTime) {
		UserInfoModelNew myInfo=userInfoManager.getUserInfo();
		long newPostId = 0;
		// The column name comes from two fixed literals; the id and the user id go in as bound
		// arguments.
		String column = "2".equals(type) ? "subject_id" : "user_id";
		Cursor c = dbHelper.getReadableDatabase().rawQuery("select post_id, has_new from AttentionList where " + column + " = ? and my_user_id = ?",
				new String[] { id + "", myInfo.user_id });
		if (c.moveToNext()) {
			long seenPostId = c.getLong(0);
			// Example: stored post 10, has_new 0, postId "12" → 12; postId "10" → 0; has_new 1
			// with postId "10" → 10. A stored post of 0 or a non-numeric postId returns 0.
			if (seenPostId != 0 && (c.getInt(1) == 1 || !String.valueOf(seenPostId).equals(postId))) {
				try {
					newPostId = Long.parseLong(postId);
				} catch (NumberFormatException e) {
				}
			}
		}
		c.close();
		return newPostId;
	}
	/**
	 * 更新对应关注的帖子ID，并清除新消息标记
	 */
	public boolean updatePostId(String userid, String subjectId,String postId) {
		UserInfoModelNew myInfo=userInfoManager.getUserInfo();
		// An empty postId returns false without touching the database. A non-numeric one throws
		// from Integer.valueOf.
		if(TextUtils.isEmpty(postId)){
			return false;
		}
		boolean isOperSuccess = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("post_id",
					Integer.valueOf(postId));
			contentValues.put("has_new", 0);
			int count = 0;
			// A non-empty subjectId selects the subject row; otherwise the user row is matched by
			// userid.
			if(TextUtils.isEmpty(subjectId)){
				count = db.update("AttentionList", contentValues,
						"user_id = ? and my_user_id = ?",
						new String[] { userid+"", myInfo.user_id });
			}else{
				count = db.update("AttentionList", contentValues,
						"subject_id = ? and my_user_id = ?",
						new String[] { subjectId+"", myInfo.user_id });
			}
			if (count > 0) {
				isOperSuccess = true;
			}
		}
		return isOperSuccess;
	}

	/**
	 * 是否有新的关注信息，只要有1条，则返回true
	 */
	public boolean hasAnyNewAttention(){
		UserInfoModelNew user=new UserPrefs(GKApplication.getAppContext()).getUserInfo();
		boolean hasNewAttention=false;
		// An empty or non-numeric current user id gives false. Otherwise the method returns true
		// at the first flagged row belonging to this user.
		if(TextUtils.isEmpty(user.user_id)){
			return hasNewAttention;
		}
		int myid=0;
		try {
			myid=Integer.parseInt(user.user_id);
		} catch (Exception e) {
			return hasNewAttention;
		}
		List<FocusCacheID> list = getAttentionList();
		for(FocusCacheID model:list){
			if(model.hasnew==true&&model.my_user_id==myid){
				return true;
			}
		}
		return hasNewAttention;
	}
}
