/*
 * Shows the user's profile from the "duolian" shared preferences: nickname, sex, city, intro,
 * avatar link, and a gold value that also sets an icon level. onCreateView loads all six values,
 * binds every row to one ProfileClickListener and fills the views. onActivityResult rereads the
 * preferences when an edit screen returns and updates one row chosen by the result code. The
 * returned Intent is not read, so new values reach this screen only through the preferences.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradato.R;
import com.umeng.analytics.MobclickAgent;

/*
 * "m_name":用户昵称
 * "m_sex":用户性别
 * "m_city":用户城市
 * "m_edit":个人简介
 * "m_avatar":用户头像链接
 * */

public class ProfileFragment extends Fragment
	{
	/**
	 * Library singleton, initialised in onCreateView before any avatar is displayed.
	 */
	protected ImageLoader imageLoader=ImageLoader.getInstance();
	DisplayImageOptions imageOptions;	
	
	private SharedPreferences prefs;
	private LinearLayout headerLayout;
	private TextView titleView;
	
	private TextView introView;
	private TextView sexView;
	private TextView nameView;
	private TextView cityView;
	private TextView passwordView;
	private ImageView avatarView;
	private TextView goldView;
	private ImageView goldIconView;
	
	private LevelListDrawable goldLevelDrawable;
	
	
	/**
	 * Each string starts empty, so it is non-null before the preferences are read; empty is also
	 * the default for any missing key.
	 */
	private String introText="";
	private String sexText="";
	private String nameText="";
	private String cityText="";
	private String avatarUrl="";
	private String goldText="";
	
	
	/**
	 * Only the stored value "1" gives the male label; any other value, including the empty
	 * default, gives the female label.
	 */
	private String sexLabel()
		{
		if ("1".equals(sexText))
			{
			return "男";
			}
		return "女";
		}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
		{
		View rootView=inflater.inflate(R.layout.profile_fragment_layout, container, false);
				
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);		
		introText=prefs.getString("m_edit", "");
		sexText=prefs.getString("m_sex", "");
		nameText=prefs.getString("m_name", "");
		cityText=prefs.getString("m_city", "");
		avatarUrl=prefs.getString("m_avatar", "");
		// The gold value is read under the key "m_glod"; any writer must use this exact key.
		goldText=prefs.getString("m_glod", "");
		
		headerLayout = (LinearLayout)rootView.findViewById(R.id.profile_header);
		RelativeLayout leftLayout=(RelativeLayout)headerLayout.getChildAt(0);
		titleView=(TextView)leftLayout.getChildAt(0);
		titleView.setText("个人中心");
				
		// The default head image shows while loading, for an empty link and on failure; RGB_565
		// uses two bytes per pixel, half of ARGB_8888, and drops alpha.
		imageOptions=new Builder()
			.showImageOnLoading(R.drawable.img_head_default)
			.showImageForEmptyUri(R.drawable.img_head_default)
			.showImageOnFail(R.drawable.img_head_default)
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		
		ProfileClickListener listener=new ProfileClickListener(this);
		
		RelativeLayout nameLayout = (RelativeLayout)rootView.findViewById(R.id.profile_name_layout);
		RelativeLayout sexLayout = (RelativeLayout)rootView.findViewById(R.id.profile_sex_layout);
		RelativeLayout cityLayout = (RelativeLayout)rootView.findViewById(R.id.profile_city_layout);
		RelativeLayout introLayout = (RelativeLayout)rootView.findViewById(R.id.profile_intro_layout);
		RelativeLayout passwordLayout = (RelativeLayout)rootView.findViewById(R.id.profile_password_layout);
				
		nameLayout.setOnClickListener(listener);
		sexLayout.setOnClickListener(listener);
		cityLayout.setOnClickListener(listener);
		introLayout.setOnClickListener(listener);
		passwordLayout.setOnClickListener(listener);
				
		nameView=(TextView)rootView.findViewById(R.id.profile_name);
		sexView=(TextView)rootView.findViewById(R.id.profile_sex);
		cityView=(TextView)rootView.findViewById(R.id.profile_city);
		introView=(TextView)rootView.findViewById(R.id.profile_intro);
		passwordView=(TextView)rootView.findViewById(R.id.profile_password);
		
		// Only the literal string "null" counts as unset and shows the fill-in prompt; an empty
		// value is shown as blank text.
		if (nameText.equals("null"))
			{
			nameView.setText("请填写");
			}
		else
			{
			nameView.setText(nameText);
			}
		
		
		if (cityText.equals("null"))
			{
			cityView.setText("请填写");
			}
		else
			{
			cityView.setText(cityText);
			}
		
		
		if (introText.equals("null"))
			{
			introView.setText("请填写");
			}
		else
			{
			introView.setText(introText);
			}
				
		sexView.setText(sexLabel());
		
		// With no avatar link the view is never looked up: avatarView stays null and the layout's
		// own image stays.
		if (!avatarUrl.equals(""))
			{
			avatarView=(ImageView)rootView.findViewById(R.id.profile_avatar);	
			imageLoader.displayImage(avatarUrl, avatarView, imageOptions);
			}		
		
		goldView=(TextView)rootView.findViewById(R.id.profile_gold);
		goldView.setText(goldText);
		
		goldIconView=(ImageView)rootView.findViewById(R.id.profile_gold_icon);
		goldLevelDrawable=(LevelListDrawable)goldIconView.getDrawable();
		// The gold text becomes the drawable level, so when present it must be a decimal integer;
		// "3" sets level 3 and picks the item whose range holds 3.
		if (!goldText.equals(""))
			{
			goldLevelDrawable.setLevel(Integer.valueOf(goldText));
			}
		
		
		return rootView;
		}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
		{
		super.onActivityResult(requestCode, resultCode, data);	
				
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);		
		introText=prefs.getString("m_edit", "");
		sexText=prefs.getString("m_sex", "");
		nameText=prefs.getString("m_name", "");
		cityText=prefs.getString("m_city", "");
		avatarUrl=prefs.getString("m_avatar", "");	
		goldText=prefs.getString("m_glod", "");
				
		// Result codes map to rows as 1 name, 2 intro, 3 sex, 4 city; any other code, such as
		// RESULT_CANCELED (0), updates no view even though the fields were reread.
		switch (resultCode)
			{
			case 1:
				nameView.setText(nameText);
				break;
			case 2:
				introView.setText(introText);
				break;
			case 3:
				sexView.setText(sexLabel());
				break;
			case 4:
				cityView.setText(cityText);
				break;
			}
		}
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		}
	
	
	@Override
	public void onResume()
		{
		super.onResume();
		// Must match the name ended in onPause(). This page reports as "HomeFragment".
		MobclickAgent.onPageStart("HomeFragment");
		}


	@Override
	public void onPause()
		{
		super.onPause();
		MobclickAgent.onPageEnd("HomeFragment");	
		}
	}
