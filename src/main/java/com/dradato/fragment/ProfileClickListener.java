/*
 * Routes taps on profile rows to their edit screens. The name, sex, city and intro rows start
 * theirs for a result with request codes 1 to 4, so ProfileFragment.onActivityResult runs when
 * they return. The password row starts its screen without a result.
 */
package com.dradato.fragment;

import android.content.Intent;
import android.view.View;

import com.dradato.R;
import com.dradato.activity.EditCityActivity;
import com.dradato.activity.EditIntroActivity;
import com.dradato.activity.EditNameActivity;
import com.dradato.activity.EditSexActivity;
import com.dradato.activity.SettingPasswordActivity;

class ProfileClickListener implements View.OnClickListener
{
	final ProfileFragment fragment;
	
	ProfileClickListener(ProfileFragment fragment)
		{
		this.fragment=fragment;		
		}	
		
	@Override
	public void onClick(View view)
		{
		Intent intent=new Intent();
		
		// A view whose id matches no row does nothing; the intent is built but never started.
		switch (view.getId())
			{
			case R.id.profile_name_layout: 
				intent.setClass(fragment.getActivity(), EditNameActivity.class);
				fragment.startActivityForResult(intent, 1);
				break;
			case R.id.profile_sex_layout:
				intent.setClass(fragment.getActivity(), EditSexActivity.class);
				fragment.startActivityForResult(intent, 2);
				break;
			case R.id.profile_city_layout:
				intent.setClass(fragment.getActivity(), EditCityActivity.class);
				fragment.startActivityForResult(intent, 3);				
				break;
			case R.id.profile_intro_layout:
				intent.setClass(fragment.getActivity(), EditIntroActivity.class);
				fragment.startActivityForResult(intent, 4);				
				break;
			case R.id.profile_password_layout:
				intent.setClass(fragment.getActivity(), SettingPasswordActivity.class);
				fragment.startActivity(intent);				
				break;			
			}
		}
}
