/*
 * Shows a fixed FAQ. Two parallel string arrays are paired into maps, and a SimpleAdapter binds
 * them to a two-line list item. Nothing is loaded at runtime, and setupList must run after both
 * arrays are assigned.
 */
package com.dradato.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionActivity extends FragmentActivity {

	private ListView listView;
	
	private LinearLayout titleBar;
	private TextView titleView;
	
	private String [] questions;
	private String [] answers;
	 
	/**
	 * 返回
	 * @param view
	 */
	public void Back(View view){
		 finish();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		AppManager.getInstance().addActivity(this); 
		
		titleBar=(LinearLayout) findViewById(R.id.question_title_bar);
		titleView=(TextView) ((RelativeLayout)titleBar.getChildAt(0)).getChildAt(0);
		titleView.setText("常见问题");
		
		// questions[i] pairs with answers[i]. answers must be at least as long as questions,
		// because setupList indexes both arrays by questions.length.
		questions=new String [] {"什么是示例网金币？","如何赚取金币？"};
		answers=new String [] {"示例网金币是用户在会计科普论坛下载各种资料、取换实物抽奖机会、使用各种论坛道具、网站功能的凭证。",
				"完成每日抢答，答对题目就得得到相应的金币奖励。"};
		 
		setupList();
		 
		
	}
	private void setupList() {
		listView = (ListView) findViewById(R.id.question_lv);
		 
		List questList=new ArrayList();  
		for (int i=0;i<questions.length;i++){  
			// Each row is a map keyed by the names in the adapter's from array, so two questions
			// give two rows.
			HashMap data=new HashMap();  
			data.put("questions",questions[i]);  
			data.put("answers", answers[i]);   
			questList.add(data);  
		}
				    
        // Binds the key questions to the item title view and the key answers to the content view,
        // matching the two arrays position by position.
        SimpleAdapter adapter = new SimpleAdapter(this, questList, R.layout.question_list_item, new String[]{ "questions", "answers"}, new int[]{ R.id.question_list_item_title, R.id.question_list_item_content});  
	    
        listView.setAdapter(adapter); 
	    
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	 
}
