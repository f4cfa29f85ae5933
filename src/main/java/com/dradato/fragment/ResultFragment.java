/*
 * Shows the outcome of a finished question set held by QuestionCache. initViews counts correct and
 * wrong answers, sums the integral of the correct ones, then picks one of three panels. In exam
 * mode (caller tag "ExamActivity") it shows the pass panel for more than 7 correct and the fail
 * panel otherwise. In quick-answer mode it shows the ranking panel and starts a UserInfoTask
 * re-login when anything is right, else the fail panel. Name, password, display name and avatar
 * come from the "duolian" preferences.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.dradato.data.QuestionCache;
import com.dradato.model.Article;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ResultFragment extends Fragment{
	
	private View rootView;
	
	private RelativeLayout rankLayout;
	private LinearLayout progressLayout;
	private TextView titleView;
	
	private RelativeLayout examResultLayout;
	private LinearLayout praiseLayout;
	
	private ImageView avatarView;
	
	private int wrongCount=0;
	/**
	 * Static, so one value is shared by every instance and outlives this screen. initViews resets
	 * it before counting.
	 */
	public static int correctCount=0;
	private int score;
	public ArrayList questionList;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions avatarOptions;
	private SharedPreferences prefs;
	String userName="";
	/**
	 * Read by UserInfoTask to repeat the login with the stored credentials.
	 */
	String userPassword="";
	
	//用户积分的排名结果
	private void showRankResult()
	{
		rankLayout.setVisibility(View.GONE);
		examResultLayout.setVisibility(View.GONE);
		praiseLayout.setVisibility(View.VISIBLE);
		
		TextView scoreView=(TextView)rootView.findViewById(R.id.praise_score);
		TextView userNameView =(TextView)rootView.findViewById(R.id.praise_uname);
		TextView rankView=(TextView)rootView.findViewById(R.id.praise_rank);
		
		scoreView.setText(""+score);
		userNameView.setText(prefs.getString("m_name",""));
		
		// 击败会计网%用户
		int rivals=questionList.size();
		int rate=0;
		if(((Article)questionList.get(0)).getIntegral()*rivals!=0)
		     rate=100*score/(((Article)questionList.get(0)).getIntegral()*questionList.size());
		rankView.setText("击败会计网"+rate+"%用户");
	}
	
	//用户考试通过的结果
	private void showExamPassResult()
	{
		rankLayout.setVisibility(View.GONE);
		examResultLayout.setVisibility(View.VISIBLE);
		praiseLayout.setVisibility(View.GONE);
		
		avatarView=(ImageView)rootView.findViewById(R.id.exam_pass_avatar);
		TextView correctView=(TextView)rootView.findViewById(R.id.exam_right_text);
		TextView wrongView=(TextView)rootView.findViewById(R.id.exam_wrong_text);
		TextView rankView=(TextView)rootView.findViewById(R.id.exam_pass_rank);
		
		correctView.setText("本次答对："+correctCount+"题");
		wrongView.setText("本次答错："+wrongCount+"题");
		
		// Share of 15 questions answered right, truncated: 9 correct gives 900/15 = 60.
		rankView.setText("击败全会计网"+100*correctCount/15+"%用户");
		imageLoader.displayImage(prefs.getString("m_avatar",""), avatarView, avatarOptions);
	}
	
	//用户没有通过考试的结果
	private void showExamFailResult()
	{
		rankLayout.setVisibility(View.VISIBLE);
		examResultLayout.setVisibility(View.GONE);
		praiseLayout.setVisibility(View.GONE);
		
		avatarView=(ImageView)rootView.findViewById(R.id.rank_avatar);
		TextView correctView=(TextView)rootView.findViewById(R.id.rank_right_text);
		TextView wrongView=(TextView)rootView.findViewById(R.id.rank_wrong_text);
		TextView rankView=(TextView)rootView.findViewById(R.id.rank_response_text);
		
		correctView.setText("本次答对："+correctCount+"题");
		wrongView.setText("本次答错："+wrongCount+"题");
		rankView.setText("击败全会计网"+100*correctCount/15+"%用户");
		
		imageLoader.displayImage(prefs.getString("m_avatar",""), avatarView, avatarOptions);
	}
	
	private void initViews()
	{
		avatarOptions = new Builder()
		.showImageOnLoading(R.drawable.p1)
		.showImageForEmptyUri(R.drawable.p1)
		.showImageOnFail(R.drawable.p1)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		// The counters are reset first so a recreated view does not add to the previous tally.
		correctCount=0;
		wrongCount=0;
		score=0;
		progressLayout=(LinearLayout)rootView.findViewById(R.id.progress_con);
		RelativeLayout layout=(RelativeLayout)progressLayout.getChildAt(0);
		titleView=(TextView)layout.getChildAt(0);
		
		// The loader must be initialized before any displayImage call in the show methods below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		questionList=QuestionCache.getInstance().getQuestions();
		for(int i=0;i<questionList.size();i++)
		{
			// An answer counts as correct only on an exact string match with the key, and only
			// correct answers add their integral to the score.
			if(((Article)questionList.get(i)).getUserAnswer().equals(((Article)questionList.get(i))
					                                    .getAnswer()))
			{
				correctCount++;
				score+=((Article)questionList.get(i)).getIntegral();
			}
			else {
				wrongCount++;
			}
		}
		
		// These three layouts must be found before any show method runs, since each one sets the
		// visibility of all three.
		rankLayout=(RelativeLayout)rootView.findViewById(R.id.rank_level);
		examResultLayout=(RelativeLayout)rootView.findViewById(R.id.exam_result);
		praiseLayout=(LinearLayout)rootView.findViewById(R.id.praise_content);
		if(ConfirmDialogFragment.callerTag.equals("ExamActivity"))
		{
			titleView.setText("考试");
			// Eight or more correct answers pass.
			if(correctCount>7)
				showExamPassResult();
			else
				showExamFailResult();
		}
		else {
			titleView.setText("每日抢答");
			if(correctCount>0)
			{
				showRankResult();
				new UserInfoTask(this).execute(new String[0]);
			}
			else {
				showExamFailResult();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView =inflater.inflate(R.layout.fragment_result, container, false);
		initViews();
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so prefs is already set when initViews and the show
		// methods read it.
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
    	userName=prefs.getString("name", "");
    	userPassword=prefs.getString("passw", "");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
    	userName=prefs.getString("name", "");
    	userPassword=prefs.getString("passw", "");
    	MobclickAgent.onPageStart("ResultFragment"); 
	}
	
	@Override
	public void onPause(){
		super.onPause();
		
		MobclickAgent.onPageEnd("ResultFragment");
	}

}//ResultFragment
