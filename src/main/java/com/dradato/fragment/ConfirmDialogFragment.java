/*
 * Builds a confirmation AlertDialog from a custom layout and picks its text and buttons from the
 * action and caller tag given to newInstance. onCreateDialog reads login state, user id and key
 * from the "duolian" preferences, creates the dialog and database helper, and wires the buttons.
 * The answer button uses ConfirmCheckListener, and every other caller gets cancel and confirm
 * listeners that hold this fragment. Helper methods submit the cached exam answers to a server,
 * store a downloaded daily question set, open the result page, and copy an account name before
 * opening WeChat. They use the dialog, user fields and dataStore that onCreateDialog sets, so that
 * method must run first.
 */
package com.dradato.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.activity.ResultActivity;
import com.dradato.data.AppConfig;
import com.dradato.data.AppPrefs;
import com.dradato.data.QuestionCache;
import com.dradato.database.QuestionDatabaseHelper;
import com.dradato.model.Article;
import com.dradato.model.Option;
import com.dradato.model.Parameter;
import com.dradato.ui.DateUtil;
import com.dradato.ui.FormHttpClient;
import com.dradato.view.LoadingDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ConfirmDialogFragment extends DialogFragment {
	
	/**
	 * Static, so every instance shares it: each onCreateDialog overwrites it with its own TAG
	 * argument, and setMessage reads the value that was set last.
	 */
	public static String callerTag = "";
	private View dialogView;
	/**
	 * Package-private so the button listeners can reach the dialog and cancel it.
	 */
	AlertDialog dialog;
	String action = "";
	private IWXAPI wxApi;

	/**
	 * The two values setDialogAlpha accepts; any value other than modeAlternate is treated as
	 * normal.
	 */
	private final int modeNormal = 0;
	private final int modeAlternate = 1;

	private String weixinMessage = "关注示例网公众号（examplestudyhub）即可与示例网老师进行学习答疑互动；关注方法：点击确认后在微信添加好友处粘贴微信号即可成功关注！";
	public String weixinAppId = "YOUR_WEIXIN_APP_ID";

	private SharedPreferences prefs;
	String loggedIn = "";
	String userId = "";
	String userKey = "";
	QuestionDatabaseHelper dataStore;
	LoadingDialog loadingDialog = null;
	/**
	 * syncDailyPractice appends to this list and passes the whole list to the database, so it must
	 * hold a list before that call; otherwise the first add throws and the catch there discards
	 * the sync.
	 */
	ArrayList questions = null;

	/**
	 * The argument keys "MyDialogFragment" and "TAG" must match the keys onCreateDialog reads
	 * back.
	 */
	public static ConfirmDialogFragment newInstance(String action, String callerTag) {

		Bundle args = new Bundle();
		args.putString("MyDialogFragment", action);
		args.putString("TAG", callerTag);

		ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Alpha 0 makes the window fully transparent in alternate mode and 1 makes it opaque. Needs
	 * onCreateDialog to have run first, since dialog is null until then.
	 */
	void setDialogAlpha(int mode) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		if (mode == modeAlternate) {
			lp.alpha = 0.0f;
		} else {
			lp.alpha = 1.0f;
		}
		window.setAttributes(lp);
	}

	/**
	 * No check uses else, so the last one that matches sets the text. Example: logged in,
	 * callerTag "LearnActivity" and action "Exit" first gets the remove-from-wrong-book text,
	 * which the last check then replaces with the exit-practice text. If nothing matches, the
	 * layout's own text stays.
	 */
	private void setMessage(TextView messageText) {
		if (loggedIn.equals("1")) {
			if (action.equals("EXAM_FINISH"))

				messageText.setText("确定要提交试卷吗？");
			if (action.equals("EXAM_UNFINISH"))
				messageText.setText("当前还有题目未完成，确定要提交试卷吗？");
			if(callerTag.equals("LearnActivity"))
				messageText.setText("恭喜你答对了，要从错题本移除该题吗？");
			if(action.equals("Exit") && callerTag.equals("EverydayActivity"))
				messageText.setText("你确定要退出每日抢答吗？");
			if(action.equals("Exit") && callerTag.equals("WrongActivity"))
				messageText.setText("你确定要退出错题本吗？");
			if(action.equals("Exit") && callerTag.equals("HomeActvity"))
				messageText.setText("你确定要注销帐户吗？");
		}else{
			if (action.equals("EXAM_FINISH"))
				messageText.setText("确定要查看答案吗？");
			if (action.equals("EXAM_UNFINISH"))
				messageText.setText("当前还有题目未完成，是否要查看答案？");
		}
		
		// Applies whether or not the user is logged in.
		if (action.equals("WeiXin")) {
			messageText.setText(weixinMessage);
		}
		
		// These two checks run last and regardless of login, so they override any earlier text for
		// the same caller.
		if(action.equals("Exit") && callerTag.equals("ExamActivity"))
			messageText.setText("你确定要退出考试吗？");
		if(action.equals("Exit") && callerTag.equals("LearnActivity"))
			messageText.setText("你确定要退出练习吗？");
	}

	// 同步每日一练
	void syncDailyPractice(JSONArray questionArray, JSONObject listJson,
			int examId, String subjectCode) {
		// Each element becomes an Article whose "detail" field is a JSON string parsed a second
		// time. Its "option" value is a third JSON string of name and optionid pairs. The integral
		// comes from listJson, so every question gets the same value. Any exception, including a
		// malformed detail, skips the rest of the loop and the insert, and nothing is logged.
		try {
			for (int i = 0; i < questionArray.length(); i++) {
				Article myQuestion = new Article();

				JSONObject questionJson = questionArray.getJSONObject(i);
				myQuestion.setId(questionJson.optString("questionid"));
				myQuestion.setKnowledge(questionJson.optString("knowledge"));
				myQuestion.setType(questionJson.optString("qtype"));
				myQuestion.setDescription(questionJson.optString("description"));
				myQuestion.setIntegral(listJson.optInt("integral"));

				String strDetail = questionJson
						.optString("detail");
				// optString gives "" for a missing detail, and parsing "" throws, which ends the
				// whole sync.
				JSONObject jsonDetail = new JSONObject(strDetail);

				myQuestion.setSubject(jsonDetail.optString("subject"));
				myQuestion.setAnswer(jsonDetail.optString("answer"));

				String strOption = jsonDetail.optString("option");
				JSONArray optionArray = new JSONArray(strOption);

				for (int t = 0; t < optionArray.length(); t++) {
					JSONObject option = optionArray.getJSONObject(t);
					Option newOption = new Option(
							option.optString("name"),
							option.optString("optionid"));

					myQuestion.getOptions().add(newOption);	
				}

				questions.add(myQuestion);
			}

			// 插入该日每日一练题目到题库表
			List<String> questionResult = new ArrayList<String>();
			// Returns one string per question, so the counts below describe each question,
			// including any left in the list from earlier calls.
			questionResult = dataStore.insertRandQuestions(subjectCode,
					String.valueOf(examId), questions);

			// 输出每道题目是否同步成功
			int yesNum = 0;
			int noNum = 0;
			// Only the exact string "true" counts as success. For example, results "true",
			// "false", "true" log a total of 3, with 2 succeeded and 1 failed.
			for (int i = 0; i < questionResult.size(); i++) {
				if (questionResult.get(i).equals("true")) {
					yesNum++;
				} else {
					noNum++;
				}
			}
			Log.i("kkkkkkk", subjectCode + "-----每日练习----" + "同步题目共"
					+ questionResult.size() + "条,其中成功" + yesNum + "条,失败" + noNum
					+ "条");

		} catch (Exception e) {

		}
	}

	/**
	 * Puts the account name on the clipboard and then opens WeChat, which matches the instruction
	 * in weixinMessage to paste it there.
	 */
	protected void copyAndShareToWeixin() {
		wxApi = WXAPIFactory.createWXAPI(getActivity(),
				weixinAppId, false);

		try {
			// When android.content.ClipboardManager can be loaded it is used; otherwise the catch
			// falls back to android.text.ClipboardManager, and both paths open WeChat after
			// copying.
			Class.forName("android.content.ClipboardManager");
			ClipboardManager clipboard = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText("examplestudyhub");

			wxApi.openWXApp();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText("examplestudyhub");
			wxApi.openWXApp();
		}
	}

	/**
	 * Returns 1 only when the server's JSON "status" is "1". Any other status, or any exception
	 * from posting or parsing, gives 0.
	 */
	public int submitExam() {
		int resultValue = 0;
		// Seconds between now and the stored start time. A result of 0 leaves ctime out of the
		// request.
		int ctime = DateUtil.diffSeconds(
				DateUtil.nowString(),
				AppPrefs.getInstance(getActivity())
						.getTStartTime());
		int correct = 0;
		for (Article myQuestion : QuestionCache.getInstance().getQuestions()) {
			// A question counts as correct when its userAnswer equals its answer. The userAnswer is also what is
			// sent as the answer, keyed by id.
			if (myQuestion.getUserAnswer().equals(myQuestion.getAnswer()))
				correct++;
		}
		FormHttpClient formClient = new FormHttpClient();
		try {
			// One field per cached question, for example answer[42]=B, then uid, uk, examid from
			// AppConfig, a fixed plantform_id of 2 and the correct count.
			List parameters = new ArrayList();
			for (Article myQuestion : QuestionCache.getInstance().getQuestions()) {
				parameters.add(new Parameter("answer["
						+ myQuestion.getId() + "]", myQuestion.getUserAnswer()));
			}
			parameters.add(new Parameter("uid", userId));
			parameters.add(new Parameter("uk", userKey));
			parameters.add(new Parameter("examid", AppConfig.examId + ""));
			parameters.add(new Parameter("plantform_id", "2"));
			parameters.add(new Parameter("correct", String.valueOf(correct)));
			if (ctime != 0) {
				parameters.add(new Parameter("ctime", String.valueOf(ctime)));
			}

			String response = formClient.postForm("https://app.study-portal.example/exam/api/complete", parameters);
			
			// getString throws when "status" is absent, and the catch below turns that into a
			// return value of 0.
			JSONObject responseJson = new JSONObject(response);
				String status = responseJson.getString("status");

				if (status.equals("1")) {
					resultValue =  1;
				} else {
					Log.e("", response);
				}
		} catch (Exception e) {
			
		}
		return resultValue;
	}

	/**
	 * Starts ResultActivity from this fragment, then after 300 ms runs DismissAndFinishRunnable
	 * with this fragment and the context. Exceptions are swallowed.
	 */
	protected void openResultPage(final Context context) {
		try {
			Intent intent = new Intent();
			intent.setClass(context, ResultActivity.class);
			startActivity(intent);
			new Handler().postDelayed(new DismissAndFinishRunnable(this,
					context), 300);
		} catch (Exception e) {
			
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Missing keys give "", and setMessage treats that as not logged in because only "1"
		// counts.
		prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userKey = prefs.getString("userUK", "");
		loggedIn = prefs.getString("IsLogin", "");
		dataStore = new QuestionDatabaseHelper(getActivity());
		action = getArguments().getString("MyDialogFragment");
		callerTag = getArguments().getString("TAG");
		dialog = new android.app.AlertDialog.Builder(getActivity()).create();
		dialogView = android.view.LayoutInflater.from(dialog.getContext()).inflate(R.layout.confirm_dialog, null);
		// With outside touches ignored, the dialog closes only through its buttons or cancel.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setView(dialogView);

		TextView messageText = (TextView) dialogView.findViewById(R.id.dialogmesg);
		Button cancelBtn = (Button) dialogView.findViewById(R.id.cancelbtn);
		Button confirmBtn = (Button) dialogView.findViewById(R.id.confirmbtn);
		Button answerBtn = (Button) dialogView.findViewById(R.id.answerbtn);
		CheckBox confirmCheck = (CheckBox) dialogView.findViewById(R.id.confirm_check);

		// For AnswerActivity only the answer button and check box are shown, with a fixed message.
		// Every other caller gets the setMessage text and cancel and confirm buttons.
		if ("AnswerActivity".equals(callerTag)) {
			cancelBtn.setVisibility(View.GONE);
			confirmBtn.setVisibility(View.GONE);
			messageText.setText("查看答案后摇一摇可以换一套考试题哦！");
			answerBtn.setVisibility(View.VISIBLE);
			confirmCheck.setVisibility(View.VISIBLE);
			answerBtn.setOnClickListener(new ConfirmCheckListener(this, confirmCheck));
		} else {
			setMessage(messageText);
			cancelBtn.setOnClickListener(new ExamDialogClickListener(this));
			confirmBtn.setOnClickListener(new ContinueExamClickListener(this));
		}
		return dialog;

	}
	
	/**
	 * Reads the user fields again so that later calls such as submitExam send the current id and
	 * key. onPageStart pairs with onPageEnd in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userKey = prefs.getString("userUK", "");
		loggedIn = prefs.getString("IsLogin", "");
		MobclickAgent.onPageStart("MyDialogFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyDialogFragment");
	}
}
