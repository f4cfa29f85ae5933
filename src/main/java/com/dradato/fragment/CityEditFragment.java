/*
 * Shows a province wheel and a dependent city wheel, both filled from the city.db database and
 * starting at the positions stored as region defaults. The two wheel listeners update
 * provinceIndex and cityIndex. CitySaveClickListener reads them to build a "province.city" string,
 * which CityUpdateTask sends and, on success, stores before calling finishWithResult. That closes
 * the activity one second later through ReturnToHomeRunnable. The user id and key for the request
 * come from the "duolian" preferences.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.data.AppPrefs;
import com.dradato.data.RegionDao;
import com.dradato.model.CityModel;
import com.dradato.model.ProvinceModel;
import com.dradato.ui.DbInstaller;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CityEditFragment extends Fragment {

	private final int provinceType = 0;
	private final int cityType = 1;

	private View rootView;
	private LinearLayout wheelContainer;
	private Button confirmButton;
	private TextView titleView;
	private Button rightButton;
	private List provinces;
	private List cities;

	private SQLiteDatabase db;
	
	int provinceIndex;
	int cityIndex;
	/**
	 * Fixed at 34 slots indexed by province list position, so more provinces than that would
	 * overflow in onCreateView.
	 */
	String[] provinceNames = new String[34];
	/**
	 * Row p holds the city names whose province id is p. The province wheel position is used
	 * directly as the row index.
	 */
	String[][] cityNames;
	String selectedCity = "";
	
	SharedPreferences prefs;
	
	String userId = "";
	String userKey = "";
	private String savedCity = "";
	LoadingDialog loadingDialog = null;
	
	/**
	 * Replaces the city wheel's items with row provinceIndex and selects its middle entry. For
	 * example, 5 cities select index 2, and an empty row selects 0.
	 */
	void bindCityWheel(WheelView wheel, String[][] cityNames, int provinceIndex) {
        ArrayWheelAdapter adapter =
                new ArrayWheelAdapter(getActivity(), cityNames[provinceIndex]);
        adapter.setTextSize(18);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(cityNames[provinceIndex].length / 2);
	}
	
	private void setupWheels(String[] provinceNames, String[][] cityNames) {
		WheelView provinceWheel = (WheelView) rootView.findViewById(R.id.province);
        WheelView cityWheel = (WheelView) rootView.findViewById(R.id.city);
        
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        
        provinceWheel.setViewAdapter(
                new ArrayWheelAdapter(getActivity(), provinceNames));
        provinceWheel.addChangingListener(new ProvinceChangeListener(this, cityWheel, cityNames));
        provinceWheel.setCurrentItem(provinceIndex);        
        bindCityWheel(cityWheel, cityNames, provinceIndex);

        // The city listener is attached only after bindCityWheel, so its middle-item selection
        // cannot overwrite the restored cityIndex through this listener. The restored value is
        // then applied.
        cityWheel.addChangingListener(new CityChangeListener(this));
        cityWheel.setCurrentItem(cityIndex);				
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		rootView = inflater.inflate(R.layout.city_select, container, false);
		
		prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);		
		userId = prefs.getString("UserID", "");
		userKey = prefs.getString("userUK", "");
		savedCity = prefs.getString("m_city", "");
		
		wheelContainer = (LinearLayout) rootView.findViewById(R.id.ll_wheel_container);
	    confirmButton =(Button)rootView.findViewById(R.id.btn_confirm);
	    
	    // Relies on the title bar being the container's first child, with the title text at child
	    // 0 and a button at child 2.
	    RelativeLayout titleLayout = (RelativeLayout)wheelContainer.getChildAt(0);	
	    titleView = (TextView)titleLayout.getChildAt(0);
	    titleView.setText("城市");
	    rightButton = (Button)titleLayout.getChildAt(2);
	    rightButton.setVisibility(View.INVISIBLE);
	    	
	    confirmButton.setOnClickListener(new CitySaveClickListener(this));
	    
	    // Region defaults must be decimal strings. Anything else makes parseInt throw
	    // NumberFormatException, and the view is never created.
	    provinceIndex = Integer.parseInt((String) AppPrefs.getInstance(getActivity()).getRegionDefaults().get("Province"));
	    cityIndex = Integer.parseInt((String) AppPrefs.getInstance(getActivity()).getRegionDefaults().get("City"));
	    // All rows are loaded into lists before the close below, so the wheels never touch the
	    // database.
	    db = SQLiteDatabase.openOrCreateDatabase(DbInstaller.dbDirPath + "/" + "city.db", null);
	    RegionDao dao = new RegionDao(db);
	    provinces = dao.listProvinces(0, (int) dao.countProvinces());
	    int[] cityNum = new int[34];
	    
	    for (int i=0; i<provinces.size(); i++) {
	    	provinceNames[i] = ((ProvinceModel)provinces.get(i)).getProvinceName();
	    }	    
	    cities = dao.listCities(0, (int) dao.countCities());
	    db.close();
	    Iterator iterator = cities.iterator();
	    while (iterator.hasNext()) {
	    	// Counts cities per province id, and each id must be in 0..33 to fit cityNum.
	    	cityNum[((CityModel)iterator.next()).getProvinceId()]++;
	    }
	    
	    cityNames = new String[34][];
	    for (int i=0; i<cityNames.length; i++) {
	    	cityNames[i] = new String[cityNum[i]];
	    }
	    
	    // Fills each row in list order, restarting the column counter whenever the province id
	    // rises, which assumes cities arrive grouped by ascending province id. Example: ids 1,1,2
	    // fill cityNames[1][0] and cityNames[1][1], then reset and fill cityNames[2][0].
	    int preProvinceId = 0;
	    int cityIndexTmp = 0;
	    for (int i=0; i<cities.size(); i++) {
	    	if (((CityModel)cities.get(i)).getProvinceId()>preProvinceId) cityIndexTmp=0;
	    	cityNames[((CityModel)cities.get(i)).getProvinceId()][cityIndexTmp] = ((CityModel)cities.get(i)).getCityName();
	    	preProvinceId = ((CityModel)cities.get(i)).getProvinceId();
	    	cityIndexTmp++;
	    }	    	    
	    setupWheels(provinceNames, cityNames);	    
	
		return rootView;
	}
	
    public void finishWithResult() {
    	// The Handler binds to the calling thread's looper. Called from
    	// CityUpdateTask.onPostExecute, that is the main thread, so the activity is finished there
    	// after 1000 ms.
    	new Handler().postDelayed(new ReturnToHomeRunnable(this), 1000);
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Re-reads the user id, key and saved city each time the fragment resumes, so later
    	// requests use the current stored values.
    	prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);		
    	userId = prefs.getString("UserID", "");
    	userKey = prefs.getString("userUK", "");
    	savedCity = prefs.getString("m_city", "");    	
    	
    	MobclickAgent.onPageStart("EditCityFragment");
    }	
    
    @Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("EditCityFragment");
    }
}
