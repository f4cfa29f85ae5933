/*
 * Sends the selected city to the server in the background while a loading dialog is shown. On
 * success it saves the city text and both wheel positions to the "duolian" preferences and lets
 * the fragment close its activity; on failure it only shows a toast. The dialog is shared through
 * the fragment's loadingDialog field.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

class CityUpdateTask extends AsyncTask {
	
	final CityEditFragment fragment;
	
	CityUpdateTask(CityEditFragment cityEditFragment) {
		super();
		fragment = cityEditFragment;
	}

protected ContactDetails requestCityUpdate(String... params) { 
	ApiClient apiClient = new ApiClient(fragment.getActivity());
	// Arguments are positional: user id, user key, field name and value, in the order built by
	// CitySaveClickListener.
	ContactDetails clientResponse = apiClient.updateInfo(params[0], params[1], params[2], params[3]);
    return clientResponse;
}

protected void handleCityUpdateResponse(ContactDetails details) {	
	// The dialog is dismissed before the status is checked, so it closes on both outcomes.
	if (fragment.loadingDialog!=null) {
		fragment.loadingDialog.dismiss();
		fragment.loadingDialog = null;
	}
	
	if (details.getStatus().equals("1")) {
		ToastUtil.showToast(fragment.getActivity(), "修改成功");
		
		fragment.prefs = fragment.getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		SharedPreferences.Editor editor = fragment.prefs.edit();
		editor.putString("m_city", fragment.selectedCity);
		// Positions are stored as decimal strings, so index 5 becomes "5".
		editor.putString("Province", fragment.provinceIndex + "");
		editor.putString("City", fragment.cityIndex + "");
		// commit writes synchronously, so the values are stored before finishWithResult schedules
		// the close.
		editor.commit();
		
		fragment.finishWithResult();
		
	} else {	
		ToastUtil.showToast(fragment.getActivity(), "修改失败");
	}													
}

@Override @SuppressWarnings("unchecked")
protected Object doInBackground(Object... params) { 
	return requestCityUpdate((String[])params);
}   

@Override
protected void onPostExecute(Object result) { 
	handleCityUpdateResponse((ContactDetails)result);
}        

@Override
protected void onPreExecute() {						
	if (fragment.loadingDialog==null) {
		fragment.loadingDialog = LoadingDialog.create(fragment.getActivity());
		fragment.loadingDialog.setMessage("正在提交数据，请稍后...");
		fragment.loadingDialog.show();		
	} else {
		fragment.loadingDialog = null;
		fragment.loadingDialog = LoadingDialog.create(fragment.getActivity());
		fragment.loadingDialog.setMessage("正在提交数据，请稍后...");
		fragment.loadingDialog.show();									
	}
}
}
