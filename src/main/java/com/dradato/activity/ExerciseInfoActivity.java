/*
 * Shows one stored question passed in the intent. The "nice" or "wrong" type sets the title, and
 * the question's matching flag chooses between the remove and collect buttons. onCreate draws the
 * stem and type label. bindOptions then lays the options out as check boxes for multiple choice or
 * as radio buttons otherwise, and bindButtons wires the buttons. saveAnswer builds the question's
 * user answer from the selection fields. refresh locks and marks the options, and showAnalysis
 * reveals the correct letters, the explanation and the knowledge point.
 */
package com.dradato.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradato.database.QuestionDatabaseHelper;
import com.dradato.model.Article;
import com.dradato.ui.AppManager;
import android.app.Activity;
import com.umeng.analytics.MobclickAgent;

public class ExerciseInfoActivity extends Activity {

	private SharedPreferences prefs;

	QuestionDatabaseHelper dbHelper;
	Article question;
	Context context;
	int position;

	RadioGroup radioGroup;
	private RadioButton radioA, radioB, radioC, radioD;

	private CheckBox checkBoxA, checkBoxB, checkBoxC, checkBoxD;

	Button submitButton;

	private TextView titleView;

	/**
	 * Holds the joined result of selectedA to selectedD from saveAnswer. Those four hold one
	 * fragment per check box, and selectedSingle holds the chosen id for a radio question.
	 */
	private String selectedIds = "";
	String selectedA = "";
	String selectedB = "";
	String selectedC = "";
	String selectedD = "";

	String selectedSingle = "";

	String type;

	String userId = "";
	String userUk = "";

	ImageButton removeButton;
	ImageButton collectButton;

	@SuppressLint("HandlerLeak")
	Handler handler = new ExerciseInfoHandler(this);

	/**
	 * Strips every "<p>" and "</p>" so paragraph markup adds no extra spacing when the explanation
	 * goes through Html.fromHtml.
	 */
	private String stripParagraphTags(String source) {

		return source.replaceAll("<p>", "").replaceAll("</p>", "");
	}

	/**
	 * The answer in getAnswer and the chosen ids in getUserAnswer are comma-joined strings, so membership
	 * is tested with indexOf. A correct option always gets the marked background, and it is also
	 * checked if it was chosen. A chosen wrong option is checked and gets the drawable on its
	 * left. Options that are neither correct nor chosen are left alone.
	 */
	private void styleCheckBox(final CheckBox checkBox, Drawable drawable,
			final int i, int selectedBg) {
		if (question.getAnswer()
				.indexOf((question.getOptions().get(i)).getId()) != -1) {

			if (question.getUserAnswer().indexOf(
					(question.getOptions().get(i)).getId()) != -1) {

				checkBox.setBackgroundResource(selectedBg);
				checkBox.setChecked(true);
			} else {

				checkBox.setBackgroundResource(selectedBg);
			}
		} else {
			if (question.getUserAnswer().indexOf(
					(question.getOptions().get(i)).getId()) != -1) {

				checkBox.setChecked(true);
				checkBox.setCompoundDrawables(drawable, null, null, null);
			}
		}
	}

	/**
	 * Ids are compared with equals, so a radio question's answer and user answer must each be
	 * exactly one option id. A correct option gets the marked background and is checked only if it
	 * was chosen. A chosen wrong option is checked and gets the drawable on its left. Any
	 * exception is swallowed and that option stays unstyled, for example the null field left for
	 * an option with empty text when its id matches.
	 */
	private void styleRadioButton(final RadioButton radioButton,
			Drawable drawable, final int i, int selectedBg) {

		try {

			if ((question.getOptions().get(i)).getId().equals(
					question.getAnswer())) {

				if ((question.getOptions().get(i)).getId().equals(
						question.getUserAnswer())) {

					radioButton.setBackgroundResource(selectedBg);
					radioButton.setChecked(true);
				} else {

					radioButton.setBackgroundResource(selectedBg);
				}
			} else {
				if ((question.getOptions().get(i)).getId().equals(
						question.getUserAnswer())) {

					radioButton.setCompoundDrawables(drawable, null, null, null);
					radioButton.setChecked(true);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * "多项选择" gives 多选 with the multiple-choice icon, "单项选择" gives 单选, and every other type falls
	 * back to the judgement label and icon. The shown number is position plus one, so position 0
	 * reads "1".
	 */
	private void bindQuestion() {

		TextView summaryView = (TextView) findViewById(R.id.tv_summary);
		summaryView.setText(Html.fromHtml(question.getSubject()));

		ImageView typeIcon = (ImageView) findViewById(R.id.iv_type);
		TextView typeText = (TextView) findViewById(R.id.tv_type);

		String typeString = "";

		int iconId = 0;

		if (question.getType().equals("多项选择")) {
			typeString = "多选";
			iconId = R.drawable.ic_multiple_choice;
		} else if (question.getType().equals("单项选择")) {

			typeString = "单选";
			iconId = R.drawable.ic_single_choice;

		} else {

			typeString = "判断";
			iconId = R.drawable.ic_judgement;
		}

		typeIcon.setBackgroundResource(iconId);
		typeText.setText(typeString);

		TextView indexView = (TextView) findViewById(R.id.tv_index);

		indexView.setText((position + 1) + "");

	}

	/**
	 * Only options 0 to 3 are laid out, as A to D. An option with empty text is skipped, so its
	 * view keeps its layout visibility and its field stays null. Each check box gets the shared
	 * check listener, while radio questions get one listener on the whole group. D gets the
	 * wrong-style selector and A to C the correct-style one.
	 */
	private void bindOptions() {

		radioGroup = (RadioGroup) findViewById(R.id.rg_options);

		LinearLayout checkLayout = (LinearLayout) findViewById(R.id.ll_check_box);

		OptionRadioListener optionRadioListener = new OptionRadioListener(this);

		OptionCheckListener optionCheckListener = new OptionCheckListener(this);

		if (question.getType().equals("多项选择")) {
			radioGroup.setVisibility(View.GONE);
			checkLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < question.getOptions().size(); i++) {

				if ((question.getOptions().get(i)).getText().equals("")) {

				} else {
					switch (i) {
					case 0:
						checkBoxA = (CheckBox) findViewById(R.id.checkbox_a);
						checkBoxA.setText(Html.fromHtml("A、"
								+ (question.getOptions().get(i)).getText()));
						checkBoxA.setVisibility(View.VISIBLE);
						checkBoxA
								.setBackgroundResource(R.drawable.selector_btn_correct);

						checkBoxA
								.setOnCheckedChangeListener(optionCheckListener);

						break;

					case 1:
						checkBoxB = (CheckBox) findViewById(R.id.checkbox_b);
						checkBoxB.setText(Html.fromHtml("B、"
								+ (question.getOptions().get(i)).getText()));
						checkBoxB.setVisibility(View.VISIBLE);
						checkBoxB
								.setBackgroundResource(R.drawable.selector_btn_correct);

						checkBoxB
								.setOnCheckedChangeListener(optionCheckListener);
						break;

					case 2:
						checkBoxC = (CheckBox) findViewById(R.id.checkbox_c);
						checkBoxC.setText(Html.fromHtml("C、"
								+ (question.getOptions().get(i)).getText()));
						checkBoxC.setVisibility(View.VISIBLE);
						checkBoxC
								.setBackgroundResource(R.drawable.selector_btn_correct);

						checkBoxC
								.setOnCheckedChangeListener(optionCheckListener);
						break;

					case 3:
						checkBoxD = (CheckBox) findViewById(R.id.checkbox_d);
						checkBoxD.setText(Html.fromHtml("D、"
								+ (question.getOptions().get(i)).getText()));
						checkBoxD.setVisibility(View.VISIBLE);
						checkBoxD
								.setBackgroundResource(R.drawable.selector_btn_wrong);

						checkBoxD
								.setOnCheckedChangeListener(optionCheckListener);
						break;

					}
				}
			}

		} else {

			radioGroup.setVisibility(View.VISIBLE);

			radioGroup.setOnCheckedChangeListener(optionRadioListener);
			checkLayout.setVisibility(View.GONE);

			for (int i = 0; i < question.getOptions().size(); i++) {

				if ((question.getOptions().get(i)).getText().equals("")) {

				} else {
					switch (i) {
					case 0:
						radioA = (RadioButton) findViewById(R.id.radio_a);

						radioA.setText(Html.fromHtml("A、"
								+ (question.getOptions().get(i)).getText()));
						radioA.setVisibility(View.VISIBLE);
						radioA.setBackgroundResource(R.drawable.selector_btn_correct);

						break;
					case 1:
						radioB = (RadioButton) findViewById(R.id.radio_b);

						radioB.setText(Html.fromHtml("B、"
								+ (question.getOptions().get(i)).getText()));
						radioB.setVisibility(View.VISIBLE);
						// Tests the literal "判断题", while bindQuestion shows the judgement label
						// for any type that is neither multiple nor single choice.
						if (question.getType().equals("判断题")) {
							radioB.setBackgroundResource(R.drawable.selector_btn_wrong);
						} else {
							radioB.setBackgroundResource(R.drawable.selector_btn_correct);
						}

						break;
					case 2:
						radioC = (RadioButton) findViewById(R.id.radio_c);

						radioC.setText(Html.fromHtml("C、"
								+ (question.getOptions().get(i)).getText()));
						radioC.setVisibility(View.VISIBLE);
						radioC.setBackgroundResource(R.drawable.selector_btn_correct);

						break;

					case 3:
						radioD = (RadioButton) findViewById(R.id.radio_d);

						radioD.setText(Html.fromHtml("D、"
								+ (question.getOptions().get(i)).getText()));
						radioD.setVisibility(View.VISIBLE);
						radioD
								.setBackgroundResource(R.drawable.selector_btn_correct);

						break;
					}
				}
			}
		}

	}

	/**
	 * Runs after onCreate has looked up removeButton and collectButton. The submit button receives
	 * the submit-answer listener.
	 */
	private void bindButtons() {

		submitButton = (Button) findViewById(R.id.btn_favorite);
		removeButton.setOnClickListener(new CollectOrRemoveClickListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));
		submitButton.setOnClickListener(new SubmitAnswerClickListener(this));
	}

	/**
	 * For multiple choice, the four fragments are joined in A to D order and one leading comma is
	 * dropped. Fragments "", ",12", ",15" and "" give ",12,15", then "12,15". An empty join stays
	 * "", the value ExamActivity.checkAllAnswered treats as unanswered. Other types store
	 * selectedSingle as it is.
	 */
	final void saveAnswer() {

		if (question.getType().equals("多项选择")) {

			selectedIds = selectedA + selectedB + selectedC + selectedD;

			if (!selectedIds.equals("") && selectedIds.charAt(0) == ',') {
				selectedIds = selectedIds.substring(1, selectedIds.length());
			}

			question.setUserAnswer(selectedIds);
		} else {

			question.setUserAnswer(selectedSingle);

		}

	}

	/**
	 * Joining Html.fromHtml's result into a String keeps only its text and drops any styling. The
	 * analysis view stays at its layout visibility until this call.
	 */
	final void showAnalysis() {

		String analysisString = "【正确答案】：" + getAnswerLetters() + "\n";
		analysisString += "【答案解析】：";

		analysisString += Html.fromHtml(stripParagraphTags(question.getDescription())) + "\n";
		analysisString += "【考点】：";

		analysisString += question.getKnowledge();

		TextView analysisView = (TextView) findViewById(R.id.tv_analysis);

		analysisView.setVisibility(View.VISIBLE);

		analysisView.setText(analysisString);

	}

	private void markOptions() {

		// Bounds are set to each drawable's minimum size because setCompoundDrawables draws with
		// whatever bounds a drawable already has. Check boxes get the tick and radio buttons get
		// the steady icon.
		Drawable steady = getResources()
				.getDrawable(R.drawable.ic_radio_steady);

		steady.setBounds(0, 0, steady.getMinimumWidth(),
				steady.getMinimumHeight());

		Drawable tick = getResources().getDrawable(R.drawable.ic_correct_small);

		tick.setBounds(0, 0, tick.getMinimumWidth(), tick.getMinimumHeight());

		if (question.getType().equals("多项选择")) {

			for (int i = 0; i < question.getOptions().size(); i++) {

				switch (i) {

				case 0:

					styleCheckBox(checkBoxA, tick, i,
							R.drawable.selector_btn_correct_marked);

					break;
				case 1:

					// Inside this branch the type is "多项选择", so this test is false and B takes the
					// wrong-marked background. The other branch also marks D with the wrong-marked
					// background and A to C with the correct one.
					if (question.getType().equals("判断题")) {

						styleCheckBox(checkBoxB, tick, i,
								R.drawable.selector_btn_correct_marked);

					} else {

						styleCheckBox(checkBoxB, tick, i,
								R.drawable.selector_btn_wrong_marked);

					}

					break;
				case 2:

					styleCheckBox(checkBoxC, tick, i,
							R.drawable.selector_btn_correct_marked);

					break;
				case 3:

					styleCheckBox(checkBoxD, tick, i,
							R.drawable.selector_btn_wrong_marked);

					break;
				}
			}

		} else {

			for (int i = 0; i < question.getOptions().size(); i++) {

				switch (i) {

				case 0:

					styleRadioButton(radioA, steady, i,
							R.drawable.selector_btn_correct_marked);

					break;
				case 1:

					styleRadioButton(radioB, steady, i,
							R.drawable.selector_btn_correct_marked);

					break;
				case 2:

					styleRadioButton(radioC, steady, i,
							R.drawable.selector_btn_correct_marked);

					break;
				case 3:

					styleRadioButton(radioD, steady, i,
							R.drawable.selector_btn_wrong_marked);

					break;
				}
			}
		}

	}

	/**
	 * The null checks cover option views that bindOptions skipped for empty text.
	 * setClickable(false) blocks only taps: the later setChecked calls in markOptions still change
	 * state and still notify the listeners set in bindOptions.
	 */
	private void disableOptions() {

		if (question.getType().equals("多项选择")) {
			if (checkBoxA != null) {
				checkBoxA.setClickable(false);
			}
			if (checkBoxB != null) {
				checkBoxB.setClickable(false);
			}
			if (checkBoxC != null) {
				checkBoxC.setClickable(false);
			}
			if (checkBoxD != null) {
				checkBoxD.setClickable(false);
			}

		} else {

			if (radioA != null) {
				radioA.setClickable(false);
			}
			if (radioB != null) {
				radioB.setClickable(false);
			}
			if (radioC != null) {
				radioC.setClickable(false);
			}
			if (radioD != null) {
				radioD.setClickable(false);
			}

		}

	}

	/**
	 * For multiple choice, the answer is split on commas and each id is checked against options 0
	 * to 3, appending letters in the answer's order. For example, "15,12" with A's id "12" and C's
	 * id "15" gives "CA". Those four options are read directly, so this branch needs at least
	 * four. For other types the whole answer must equal an option id exactly, and no match gives
	 * "".
	 */
	private String getAnswerLetters() {

		String answerLetters = "";

		if (question.getType().equals("多项选择")) {

			String[] answerSets = question.getAnswer().split(",");

			for (int i = 0; i < answerSets.length; i++) {

				if (question.getOptions().get(0).getId()
						.equals(answerSets[i])) {

					answerLetters += "A";

				}

				if (question.getOptions().get(1).getId()
						.equals(answerSets[i])) {

					answerLetters += "B";

				}

				if (question.getOptions().get(2).getId()
						.equals(answerSets[i])) {

					answerLetters += "C";

				}

				if (question.getOptions().get(3).getId()
						.equals(answerSets[i])) {

					answerLetters += "D";

				}

			}

		} else {
			for (int i = 0; i < question.getOptions().size(); i++) {

				switch (i) {
				case 0:

					if (question.getOptions().get(0).getId()
							.equals(question.getAnswer())) {

						answerLetters = "A";

					}

					break;
				case 1:

					if (question.getOptions().get(1).getId()
							.equals(question.getAnswer())) {

						answerLetters = "B";

					}

					break;
				case 2:

					if (question.getOptions().get(2).getId()
							.equals(question.getAnswer())) {

						answerLetters = "C";

					}

					break;
				case 3:

					if (question.getOptions().get(3).getId()
							.equals(question.getAnswer())) {

						answerLetters = "D";

					}

					break;
				}
			}

		}

		return answerLetters;
	}

	public void Back(View v) {

		finish();

	}

	/**
	 * Disables before marking. bindOptions must have run first so the option fields are set.
	 */
	protected void refresh() {
		disableOptions();
		markOptions();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_exercise_info);
		context = this;
		titleView = (TextView) findViewById(R.id.tv_question_info_top);

		removeButton = (ImageButton) findViewById(R.id.btn_prev_collect);

		collectButton = (ImageButton) findViewById(R.id.btn_next_collect);

		// The caller must supply the question under "TitlesModel", its list position under "mId"
		// and the screen type under "type".
		Bundle extras = this.getIntent().getExtras();
		question = (Article) extras.getSerializable("TitlesModel");
		position = extras.getInt("mId");
		type = extras.getString("type");

		dbHelper = new QuestionDatabaseHelper(context);

		// Exactly one of the two buttons is shown. For "nice" it depends on getNice being
		// "0", for "wrong" on getWrong. Any other type leaves both at their layout visibility.
		if (type.equals("nice")) {
			titleView.setText("我的收藏");
			// A flag of "0" shows the collect button; any other value shows the remove button.
			if (question.getNice().equals("0")) {
				removeButton.setVisibility(View.GONE);
				collectButton.setVisibility(View.VISIBLE);
			} else {
				removeButton.setVisibility(View.VISIBLE);
				collectButton.setVisibility(View.GONE);
			}
		} else if (type.equals("wrong")) {
			titleView.setText("我的错题");
			if (question.getWrong().equals("0")) {
				removeButton.setVisibility(View.GONE);
				collectButton.setVisibility(View.VISIBLE);
			} else {
				removeButton.setVisibility(View.VISIBLE);
				collectButton.setVisibility(View.GONE);
			}
		}

		prefs = context.getSharedPreferences("duolian", Context.MODE_APPEND);

		// The user id and key default to "" when they are not stored.
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");

		bindQuestion();

		bindOptions();

		bindButtons();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
