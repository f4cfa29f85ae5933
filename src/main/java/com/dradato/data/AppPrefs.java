package com.dradato.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 路径：data/data/包名/shared_prefs
 * SharedPreferences作为Android中一种持久化数据的方案，理论上来说它适合保存各种类型的数据，
 * 比如String,int,long,float,double等，其内部内部存储结构其实是xml文件。
 * 一般情况下这个xml文件是不对开发者开放的（除非ROOT）.所以官方建议存储比较少，比较需要持久化的数据时，使用这种方案，比如存储配置文件等。
 */
public class AppPrefs {
	private Context context;

	/**
	 * Static, so every AppPrefs, including ones built with the public constructor, shares the file
	 * opened by the first constructor call.
	 */
	private static SharedPreferences prefs;

	private static AppPrefs instance;

	/**
	 * The application context is kept so the singleton does not hold on to an Activity. There is
	 * no locking; call from one thread.
	 */
	public static AppPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new AppPrefs(context.getApplicationContext());
		}
		return instance;
	}

	public AppPrefs(Context context) {
		this.context = context;
		if (prefs == null) {
			prefs = context.getSharedPreferences("duolian",
					Context.MODE_APPEND);
		}
	}

	/**
	 * 获取默认地区ID
	 * 
	 * @return
	 */
	public Map getRegionDefaults() {
		// These defaults apply until a region is saved under the "Province" and "City" keys.
		Map map = new HashMap();
		// 所选地区省ID
		map.put("Province", prefs.getString("Province", "4"));
		// 所选地区市ID
		map.put("City", prefs.getString("City", "5"));
		return map;
	}

	/**
	 * 根据key获取字段值
	 * 
	 * @param key
	 * @return
	 */
	public Map<String, String> getStringEntry(String key) {
		Map map = new HashMap();
		// A key with no stored value comes back as "*", never null.
		map.put(key, prefs.getString(key, "*"));
		return map;
	}

	/**
	 * 新手标志
	 * 
	 * @param isNew
	 */
	public void setIsNew(Boolean isNew) {
		SharedPreferences.Editor editor = prefs.edit();
		// Save user's preferences
		editor.putBoolean("isNew", isNew);
		// commit writes synchronously and blocks until done; its result is ignored.
		editor.commit();
	}

	/**
	 * 按key缓存字符串
	 * 
	 * @param key
	 * @param value
	 */
	public void setString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 缓存用户信息
	 */
	public void saveUserInfo(String isLogin, String uid, String uk,
			String userName, String password, String avatar,
			String nickname, String city, String gold,
			String sex, String intro) {
		// Stored keys do not follow the parameter names (uid goes to "UserID", nickname to
		// "m_name"). Readers must use the key strings. All fields are written in one commit.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("IsLogin", isLogin);
		editor.putString("UserID", uid);
		editor.putString("userUK", uk);
		editor.putString("name", userName);
		editor.putString("passw", password);
		editor.putString("m_avatar", avatar);
		editor.putString("m_name", nickname);
		editor.putString("m_city", city);
		editor.putString("m_glod", gold);
		editor.putString("m_sex", sex);
		editor.putString("m_edit", intro);
		editor.commit();
	}

	/**
	 * 获取新手状态
	 * 
	 * @return
	 */
	public Map getNewFlags() {
		Map map = new HashMap();
		// The boolean is returned as the string "true" or "false"; with nothing stored it reads
		// "true".
		map.put("isNew", String.valueOf(prefs.getBoolean("isNew", true)));
		return map;
	}

	/**
	 * 是否提示
	 * 
	 * @param showTips
	 */
	public void setTips(Boolean showTips) {
		SharedPreferences.Editor editor = prefs.edit();
		// Save user's preferences
		editor.putBoolean("isTips", showTips);
		editor.commit();
	}

	/**
	 * 记录计时开始时间
	 * 
	 * @param startTime
	 */
	public void setTStartTime(String startTime) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("TStartTime", startTime);
		editor.commit();
	}

	/**
	 * 获取提示状态
	 * 
	 * @return
	 */
	public Map getTipsFlags() {
		Map map = new HashMap();
		map.put("isTips", String.valueOf(prefs.getBoolean("isTips", true)));
		return map;
	}

	/**
	 * 本次开始时间
	 */
	public void setStartAppTime(String startTime) {
		SharedPreferences.Editor editor = prefs.edit();
		// Save user's preferences
		editor.putString("StartAppTime", startTime);
		editor.commit();
	}

	/**
	 * 获取计时开始时间
	 */
	public String getTStartTime() {
		// Returns an empty string until a start time has been recorded.
		return prefs.getString("TStartTime", "");
	}

	/**
	 * 本次开始时间
	 */
	public String getStartAppTime() {
		return prefs.getString("StartAppTime", "");
	}
}
