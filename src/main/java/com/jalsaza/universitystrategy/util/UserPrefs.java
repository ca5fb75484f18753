/*
 * Reads and writes the private gaokao_info SharedPreferences file. It holds simple flags and
 * cached strings, plus the signed-in user and the GPS province, both stored as Gson JSON in
 * Base64. The user has two keys: a legacy serialized UserInfoModel under gaokao_userinfo, which
 * each write blanks, and the Base64 JSON under gaokao_userinfo_new. getUserInfo tries the legacy
 * key first and falls back to the new one. Every write commits synchronously.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.model.usuallyModel.ProvInfoModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.io.IOException;

public class UserPrefs {

	public SharedPreferences	prefs			= null;

	Context						context;

	public UserPrefs (Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences("gaokao_info" , Context.MODE_PRIVATE);
	}

	public void saveUserInfo (UserInfoModelNew userInfo)
	{
		writeUserInfo(userInfo);
	}

	public void setFirstErrorMessage (String msg)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gaokao_first_setErrorMessage" , msg);
		editor.commit();
	}

	/**
	 * 保存自动定位的省份
	 */
	public void saveGpsProvince (String prov_id , String prov_name)
	{
		// Uses the same Base64 JSON form as the user, under its own key; on any error nothing is
		// written and the trace is printed.
		try
		{
			ProvInfoModel pm = new ProvInfoModel();
			pm.prov_id = prov_id;
			pm.prov_name = prov_name;

			Gson gson = new GsonBuilder().create();
			String str1 = gson.toJson(pm);
			byte[] bytes = str1.getBytes();
			// getBytes and new String use the platform charset, UTF-8 on Android, on write and
			// read alike; DEFAULT Base64 adds line breaks, which decoding with DEFAULT accepts.
			byte[] encoded = android.util.Base64.encode(bytes , android.util.Base64.DEFAULT);
			String encodestr = new String(encoded);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("gaokao_userinfo_gps" , encodestr);
			editor.commit();
			LogUtils.log("prov_id:" + prov_id);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setFirstOpenRanklist (boolean isFirst)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gaokao_first_open_ranklist" , isFirst);
		editor.commit();
	}

	public boolean isFirstOpenRanklist ()
	{
		// Defaults to true, so an install counts as a first open until false is stored.
		boolean isFirst = prefs.getBoolean("gaokao_first_open_ranklist" , true);
		return isFirst;
	}

	/**
	 * 清空旧格式的用户信息，新格式以Base64编码的JSON保存
	 */
	public void writeUserInfo (UserInfoModelNew user)
	{
		// Any exception is swallowed before commit, so the stored user stays as it was.
		try
		{
			Gson gson = new GsonBuilder().create();
			String str1 = gson.toJson(user);
			byte[] bytes = str1.getBytes();
			byte[] encoded = android.util.Base64.encode(bytes , android.util.Base64.DEFAULT);
			String encodestr = new String(encoded);

			SharedPreferences.Editor editor = prefs.edit();
			// The legacy key is blanked on each write because getUserInfo reads it first and would
			// otherwise return the old legacy user.
			editor.putString("gaokao_userinfo" , "");
			// A null user or one with an empty user_id blanks the new key too, so both keys end up
			// empty, which clears the stored user.
			if (null == user)
			{
				editor.putString("gaokao_userinfo_new" , "");
			} else if (TextUtils.isEmpty(user.user_id))
			{
				editor.putString("gaokao_userinfo_new" , "");
			} else
			{
				editor.putString("gaokao_userinfo_new" , encodestr);
			}
			editor.commit();
		} catch (Exception e)
		{
		}

	}

	public void saveRecommendScheduleData (String str)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gaokao_RecommendScheduleData" , str);
		editor.commit();
	}

	public void putValue (String key , String value)
	{
		// Generic write; getValue reads it back and returns null for a missing key.
		prefs.edit().putString(key , value).commit();
	}

	public void setFirstOpenEveryday (boolean isFirst)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gaokao_first_open_everyday" , isFirst);
		editor.commit();
	}

	public boolean isFirstOpenEveryday ()
	{
		boolean isFirst = prefs.getBoolean("gaokao_first_open_everyday" , true);
		return isFirst;
	}

	public String getFirstErrorMessage ()
	{
		// A fixed placeholder is returned when no message was saved.
		String msg = prefs.getString("gaokao_first_setErrorMessage" , "无");
		return msg;
	}

	public void saveForecastClickData (String str)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gaokao_ForecastClickData" , str);
		editor.commit();
	}

	public UserInfoModelNew getUserInfo ()
	{
		// Starts from an empty model, which is returned when neither key yields a user.
		UserInfoModelNew userInfo = new UserInfoModelNew();

		String userinfoStr = prefs.getString("gaokao_userinfo" , "");
		try
		{
			// The legacy value is a serialized UserInfoModel decoded by AppUtils and copied field
			// by field; any exception is swallowed and leaves the model empty.
			UserInfoModel user = (UserInfoModel) AppUtils.deserializeObject(userinfoStr);
			if (user != null)
			{
				userInfo.user_id = user.user_id;
				userInfo.is_complete = user.is_complete;
				userInfo.prov_id = user.prov_id;
				userInfo.prov_name = user.prov_name;
				userInfo.gps_prov_id = user.gps_prov_id;
				userInfo.gps_prov_name = user.gps_prov_name;
				userInfo.subtype = user.subtype;
				userInfo.xingzuo_id = user.xingzuo_id;
				userInfo.myfocus_num = user.myfocus_num;
				userInfo.mychit_num = user.mychit_num;
				userInfo.mycollection_num = user.mycollection_num;
				userInfo.mymajor_num = user.mymajor_num;
				userInfo.opentoken = user.opentoken;
				userInfo.opentotime = user.opentotime;
				userInfo.openid = user.openid;
				userInfo.level = user.level;
				userInfo.mobile = user.mobile;
				userInfo.birth = user.birth;
				userInfo.mygold_num = user.mygold_num;
				userInfo.nickname = user.nickname;
				userInfo.avatar = user.avatar;
				userInfo.type = user.type;
				userInfo.grade = user.grade;
				userInfo.subject_name = user.subject_name;
				userInfo.gender = user.gender;
				userInfo.signature = user.signature;
				userInfo.next_level_exp = user.next_level_exp;
				userInfo.mymedal_list = user.mymedal_list;
				userInfo.myface_tags = user.myface_tags;
				userInfo.opentype = user.opentype;
				userInfo.openuname = user.openuname;
				userInfo.openpic = user.openpic;
				userInfo.user_id = user.user_id;
				userInfo.user_id = user.user_id;
			}

		} catch (ClassNotFoundException e)
		{
		} catch (IOException e)
		{
		} catch (Exception e)
		{
		}
		// The new key is read only when the legacy entry gave no user_id.
		if (TextUtils.isEmpty(userInfo.user_id))
		{
			try
			{
				userinfoStr = prefs.getString("gaokao_userinfo_new" , "");
				if (!TextUtils.isEmpty(userinfoStr))
				{
					// Reverses writeUserInfo: Base64-decode, then Gson into UserInfoModelNew; a
					// decode or parse error keeps the empty model.
					userinfoStr = new String(android.util.Base64.decode(userinfoStr.getBytes() , android.util.Base64.DEFAULT));
					Gson gson = new GsonBuilder().create();
					userInfo = gson.fromJson(userinfoStr , UserInfoModelNew.class);
				}
			} catch (Exception e)
			{
			}
		}
		return userInfo;
	}

	public void saveCountInfo (String countInfori)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gaokao_countInfo" , countInfori);
		editor.commit();
	}

	/**
	 * 获取保存的定位的省的信息
	 */
	public ProvInfoModel getGpsProvince ()
	{
		ProvInfoModel pm = null;
		try
		{
			// Returns an empty model when nothing is saved; a decode or parse error also leaves
			// the empty model, since pm is only replaced by a successful parse.
			pm = new ProvInfoModel();
			String encodestr = prefs.getString("gaokao_userinfo_gps" , "");
			if (!TextUtils.isEmpty(encodestr))
			{
				encodestr = new String(android.util.Base64.decode(encodestr.getBytes() , android.util.Base64.DEFAULT));

				Gson gson = new GsonBuilder().create();
				pm = gson.fromJson(encodestr , ProvInfoModel.class);
			}
			if (pm != null)
			{
				LogUtils.log("prov_id:" + pm.prov_id);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return pm;
	}

	public String getValue (String key)
	{
		// The null default tells a missing key apart from a stored empty value, unlike the fixed
		// getters below, which default to an empty string.
		return prefs.getString(key , null);
	}

	public String getRecommendScheduleData ()
	{
		return prefs.getString("gaokao_RecommendScheduleData" , "");
	}

	public String getForecastClickData ()
	{
		return prefs.getString("gaokao_ForecastClickData" , "");
	}

	public String getCountInfo ()
	{
		return prefs.getString("gaokao_countInfo" , "");
	}

}
