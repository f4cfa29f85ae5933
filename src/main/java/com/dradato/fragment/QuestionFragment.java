/*
 * Displays and grades one question held in an Article passed through the fragment's arguments.
 * onCreate reads those arguments and the stored user id; onCreateView fills the header and options
 * and wires the listeners. The option listeners keep the current pick in package-private fields.
 * SubmitClickListener copies the pick into the model through saveSelectedAnswer and messages
 * AnswerHandler, which calls showAnalysis and refreshViews to lock the options and mark the right
 * and wrong ones. A question already answered, or any opened from AnswerActivity, reaches that
 * graded state as soon as its view is built.
 */
package com.dradato.fragment;

import java.util.Map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.data.AppPrefs;
import com.dradato.database.QuestionDatabaseHelper;
import com.dradato.model.Article;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows one question. The type field picks the layout. "多项选择" uses check boxes; "单项选择" and every
 * other value use the radio group. The user's answer is stored in the model's userAnswer, so a non-empty
 * answer marks the question as answered.
 */
public class QuestionFragment extends Fragment {
	private View rootView;
	private RadioGroup radioGroup;
	private RadioButton radioA, radioB, radioC, radioD;
	private CheckBox checkBoxA, checkBoxB, checkBoxC, checkBoxD;
	Button submitButton;
	LinearLayout resultLayout;
	/**
	 * Null when the arguments carry no question under dradato.TITLE_ID; onCreateView then shows an
	 * error line and binds none of the views.
	 */
	Article titleModel;
	/**
	 * Value of the picked radio option, set by RadioCheckedListener; it stays empty until a pick
	 * and reaches userAnswer only on submit.
	 */
	String selectedAnswer = "";
	private String checkedAnswers = "";
	/**
	 * The four pieces of a multiple-choice answer kept by OptionCheckedListener, each empty while
	 * its box is unticked and joined in saveSelectedAnswer.
	 */
	String checkedA = "";
	String checkedB = "";
	String checkedC = "";
	String checkedD = "";
	/**
	 * Zero-based index of the question; the header shows it plus one, so index 0 reads 1.
	 */
	private int position;
	private SharedPreferences preferences;
	/**
	 * Name of the screen that opened the question; the value AnswerActivity forces the graded view
	 * in onCreateView.
	 */
	private String sourceActivity = "";
	private QuestionDatabaseHelper cacheHelper;
	/**
	 * Read in onCreate and again in onResume, so CollectClickListener sends a user id that was
	 * stored while this fragment was paused.
	 */
	String userId = "";
	private String userUk = "";
	private boolean isTipsRemoved;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread running this
	 * initializer, and submit results are handled there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AnswerHandler(this);

	/**
	 * Fills the subject as HTML and picks the type icon and label.
	 */
	private void bindQuestionHeader() {

		((TextView) this.rootView.findViewById(R.id.tv_queation_content))
				.setText(Html.fromHtml(this.titleModel.getSubject()));
		ImageView typeIcon = (ImageView) this.rootView
				.findViewById(R.id.iv_question_type);
		TextView typeText = (TextView) this.rootView
				.findViewById(R.id.tv_question_type);
		// Any type value other than the two choice types is shown as a true/false question.
		if (this.titleModel.getType().equals("多项选择")) {
			typeIcon
					.setBackgroundResource(R.drawable.drawable_cell_img_choices);
			typeText.setText("多选");
		} else if (this.titleModel.getType().equals("单项选择")) {
			typeIcon
					.setBackgroundResource(R.drawable.drawable_cell_img_choice);
			typeText.setText("单选");
		} else {
			typeIcon
					.setBackgroundResource(R.drawable.drawable_cell_img_judge);
			typeText.setText("判断");
		}
		((TextView) this.rootView.findViewById(R.id.tv_question_position))
				.setText(String.valueOf(this.position + 1));
	}

	/**
	 * Only options with non-empty text get their view looked up, labelled with a letter and shown,
	 * and the switch ignores slots past the fourth. Multiple choice gives every box one shared
	 * OptionCheckedListener, while the radio group gets a single RadioCheckedListener that handles
	 * all four buttons.
	 */
	private void bindOptions() {
		this.radioGroup = (RadioGroup) this.rootView
				.findViewById(R.id.answer_rg);

		LinearLayout checkBoxLayout = (LinearLayout) this.rootView
				.findViewById(R.id.ll_checkBox);

		RadioCheckedListener radioCheckedListener = new RadioCheckedListener(this);

		OptionCheckedListener optionCheckedListener = new OptionCheckedListener(this);

		if (this.titleModel.getType().equals("多项选择")) {
			radioGroup.setVisibility(View.GONE);
			checkBoxLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < this.titleModel.getOptions().size(); i++) {
				// Skipping an empty option leaves its field null, which is why disableOptions
				// tests each field before use.
				if (this.titleModel.getOptions().get(i).getText().equals(""))
					continue;
				switch (i) {
				case 0:
					this.checkBoxA = (CheckBox) this.rootView
							.findViewById(R.id.cb_option_a);
					// The letter comes from the slot index: option 0 is A, option 2 is C.
					this.checkBoxA.setText(Html
							.fromHtml("A、"
									+ this.titleModel.getOptions().get(i)
											.getText()));
					this.checkBoxA.setVisibility(View.VISIBLE);
					this.checkBoxA
							.setBackgroundResource(R.drawable.drawable_cell_error);
					this.checkBoxA
							.setOnCheckedChangeListener(optionCheckedListener);
					break;
				case 1:
					this.checkBoxB = (CheckBox) this.rootView
							.findViewById(R.id.cb_option_b);
					this.checkBoxB.setText(Html
							.fromHtml("B、"
									+ this.titleModel.getOptions().get(i)
											.getText()));
					this.checkBoxB.setVisibility(View.VISIBLE);
					this.checkBoxB
							.setBackgroundResource(R.drawable.drawable_cell_error);
					this.checkBoxB
							.setOnCheckedChangeListener(optionCheckedListener);
					break;
				case 2:
					this.checkBoxC = (CheckBox) this.rootView
							.findViewById(R.id.cb_option_c);
					this.checkBoxC.setText(Html
							.fromHtml("C、"
									+ this.titleModel.getOptions().get(i)
											.getText()));
					this.checkBoxC.setVisibility(View.VISIBLE);
					this.checkBoxC
							.setBackgroundResource(R.drawable.drawable_cell_error);
					this.checkBoxC
							.setOnCheckedChangeListener(optionCheckedListener);
					break;
				case 3:
					this.checkBoxD = (CheckBox) this.rootView
							.findViewById(R.id.cb_option_d);
					this.checkBoxD.setText(Html
							.fromHtml("D、"
									+ this.titleModel.getOptions().get(i)
											.getText()));
					this.checkBoxD.setVisibility(View.VISIBLE);
					this.checkBoxD
							.setBackgroundResource(R.drawable.drawable_cell_img_wrong);
					this.checkBoxD
							.setOnCheckedChangeListener(optionCheckedListener);
					break;
				}
			}
		} else {
			radioGroup.setVisibility(View.VISIBLE);
			radioGroup.setOnCheckedChangeListener(radioCheckedListener);
			checkBoxLayout.setVisibility(View.GONE);
			for (int i = 0; i < this.titleModel.getOptions().size(); i++) {
				if (this.titleModel.getOptions().get(i).getText().equals(""))
					continue;
				switch (i) {
				case 0:
					this.radioA = (RadioButton) this.rootView
							.findViewById(R.id.rb_option_a);
					this.radioA.setText(Html
							.fromHtml("A、"
									+ this.titleModel.getOptions().get(i)
											.getText()));
					this.radioA.setVisibility(View.VISIBLE);
					this.radioA
							.setBackgroundResource(R.drawable.drawable_cell_error);
					break;
				case 1:
					this.radioB = (RadioButton) this.rootView
							.findViewById(R.id.rb_option_b);
					this.radioB.setText(Html
							.fromHtml("B、"
									+ this.titleModel.getOptions().get(i)
											.getText()));
					this.radioB.setVisibility(View.VISIBLE);
					if (this.titleModel.getType().equals("判断题"))
						this.radioB
								.setBackgroundResource(R.drawable.drawable_cell_img_wrong);
					else
						this.radioB
								.setBackgroundResource(R.drawable.drawable_cell_error);
					break;
				case 2:
					this.radioC = (RadioButton) this.rootView
							.findViewById(R.id.rb_option_c);
					this.radioC.setText(Html
							.fromHtml("C、"
									+ this.titleModel.getOptions().get(i)
											.getText()));
					this.radioC.setVisibility(View.VISIBLE);
					this.radioC
							.setBackgroundResource(R.drawable.drawable_cell_error);
					break;
				case 3:
					this.radioD = (RadioButton) this.rootView
							.findViewById(R.id.rb_option_d);
					this.radioD.setText(Html
							.fromHtml("D、"
									+ this.titleModel.getOptions().get(i)
											.getText()));
					this.radioD.setVisibility(View.VISIBLE);
					this.radioD
							.setBackgroundResource(R.drawable.drawable_cell_error);
					break;
				}
			}
		}
	}

	/**
	 * SubmitClickListener validates the answer and messages the handler rather than changing views
	 * itself.
	 */
	private void bindSubmitButton() {
		this.submitButton = (Button) this.rootView
				.findViewById(R.id.answer_submit_btn);

		this.submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Finds the result panel that AnswerHandler and onCreateView show or hide, and wires the error
	 * and collect buttons, whose listeners read titleModel and userId at click time.
	 */
	private void bindButtons() {
		this.resultLayout = (LinearLayout) this.rootView
				.findViewById(R.id.ll_answer_submit);
		Button errorBtn = (Button) this.rootView.findViewById(R.id.error_btn);
		Button collectBtn = (Button) this.rootView
				.findViewById(R.id.collect_btn);
		errorBtn.setOnClickListener(new ErrorsClickListener(this));
		collectBtn.setOnClickListener(new CollectClickListener(this));
	}

	/**
	 * Copies the current answer into the userAnswer. Example: B and D ticked with values "2" and "4" give
	 * ",2,4", and dropping the leading comma gives "2,4". If A is ticked, the string already
	 * starts with its value because A carries no comma.
	 */
	final void saveSelectedAnswer() {
		if (this.titleModel.getType().equals("多项选择")) {
			// Joining in a fixed A-to-D order means ticking D and then B still puts B's value
			// before D's.
			this.checkedAnswers = (this.checkedA + this.checkedB
					+ this.checkedC + this.checkedD);
			// The emptiness test guards charAt(0): with nothing ticked, the joined string is ""
			// and is stored as is.
			if ((!this.checkedAnswers.equals(""))
					&& (this.checkedAnswers.charAt(0) == ','))
				this.checkedAnswers = this.checkedAnswers.substring(1,
						this.checkedAnswers.length());
			this.titleModel.setUserAnswer(this.checkedAnswers);
		} else {
			this.titleModel.setUserAnswer(this.selectedAnswer);
		}
	}

	/**
	 * Shows the correct letters, the description field as the analysis with paragraph tags removed, and
	 * the knowledge field as the test point.
	 */
	final void showAnalysis() {
		// Html.fromHtml returns styled text, but string concatenation keeps only its characters,
		// so the analysis loses any formatting.
		String answerStr = "【正确答案】：" + getCorrectAnswerLabel() + "\n"
				+ "【答案解析】：" + Html.fromHtml(stripParagraphTags(this.titleModel.getDescription()))
				+ "\n" + "【考点】：" + this.titleModel.getKnowledge();

		TextView answerTextView = (TextView) this.rootView
				.findViewById(R.id.tv_answer);
		// The answer view is made visible here, so it appears only once the question is graded.
		answerTextView.setVisibility(View.VISIBLE);
		answerTextView.setText(answerStr);

	}

	/**
	 * Both icons get bounds from their minimum size because setCompoundDrawables uses a drawable's
	 * existing bounds. Multiple choice goes through applyCheckBoxState with one icon and other
	 * types through applyRadioState with the other; the resource passed for each index is the
	 * background a correct option receives.
	 */
	private void applyOptionDrawables() {
		Drawable radioWrongSign = this.getResources().getDrawable(
				R.drawable.drawable_sign_errors);
		radioWrongSign.setBounds(0, 0, radioWrongSign.getMinimumWidth(),
				radioWrongSign.getMinimumHeight());
		Drawable checkWrongSign = this.getResources().getDrawable(
				R.drawable.drawable_sign_wrong);
		checkWrongSign.setBounds(0, 0, checkWrongSign.getMinimumWidth(),
				checkWrongSign.getMinimumHeight());
		if (this.titleModel.getType().equals("多项选择")) {
			for (int i = 0; i < this.titleModel.getOptions().size(); i++) {
				switch (i) {
				case 0:
					applyCheckBoxState(this.checkBoxA, checkWrongSign, i,
							R.drawable.drawable_cell_irc);
					break;
				case 1:
					if (this.titleModel.getType().equals("判断题"))
						applyCheckBoxState(this.checkBoxB, checkWrongSign, i,
								R.drawable.drawable_cell_irc);
					else
						applyCheckBoxState(this.checkBoxB, checkWrongSign, i,
								R.drawable.drawable_cell_img_right);
					break;
				case 2:
					applyCheckBoxState(this.checkBoxC, checkWrongSign, i,
							R.drawable.drawable_cell_irc);
					break;
				case 3:
					applyCheckBoxState(this.checkBoxD, checkWrongSign, i,
							R.drawable.drawable_cell_img_right);
					break;
				}
			}
		} else {
			for (int i = 0; i < this.titleModel.getOptions().size(); i++) {
				switch (i) {
				case 0:
					applyRadioState(this.radioA, radioWrongSign, i,
							R.drawable.drawable_cell_irc);
					break;
				case 1:
					applyRadioState(this.radioB, radioWrongSign, i,
							R.drawable.drawable_cell_irc);
					break;
				case 2:
					applyRadioState(this.radioC, radioWrongSign, i,
							R.drawable.drawable_cell_irc);
					break;
				case 3:
					applyRadioState(this.radioD, radioWrongSign, i,
							R.drawable.drawable_cell_img_right);
					break;
				}
			}
		}
	}

	/**
	 * Makes the options untouchable once graded; the null checks cover slots that bindOptions
	 * skipped for empty text.
	 */
	private void disableOptions() {
		if (this.titleModel.getType().equals("多项选择")) {
			if (this.checkBoxA != null) {
				this.checkBoxA.setClickable(false);
			}
			if (this.checkBoxB != null) {
				this.checkBoxB.setClickable(false);
			}
			if (this.checkBoxC != null) {
				this.checkBoxC.setClickable(false);
			}
			if (this.checkBoxD != null) {
				this.checkBoxD.setClickable(false);
			}
		} else {
			if (this.radioA != null) {
				this.radioA.setClickable(false);
			}
			if (this.radioB != null) {
				this.radioB.setClickable(false);
			}
			if (this.radioC != null) {
				this.radioC.setClickable(false);
			}
			if (this.radioD != null) {
				this.radioD.setClickable(false);
			}
		}
	}

	/**
	 * Turns the answer field's values into letters by matching option values. For multiple choice,
	 * answer "3,1" with option values "1".."4" gives "CA", with letters in answer order; this branch
	 * reads four options unconditionally. For single choice the last matching option wins, and no
	 * match returns "".
	 */
	private String getCorrectAnswerLabel() {
		String correctAnswer = "";

		if (this.titleModel.getType().equals("多项选择")) {
			String[] answers = titleModel.getAnswer().split(",");
			for (int i = 0; i < answers.length; i++) {
				if (this.titleModel.getOptions().get(0).getId().equals(answers[i]))
					correctAnswer += "A";
				if (this.titleModel.getOptions().get(1).getId().equals(answers[i]))
					correctAnswer += "B";
				if (this.titleModel.getOptions().get(2).getId().equals(answers[i]))
					correctAnswer += "C";
				if (this.titleModel.getOptions().get(3).getId().equals(answers[i]))
					correctAnswer += "D";
			}
		} else {
			// Each option is compared with the whole answer: with values "1".."4" and answer "2",
			// only index 1 matches, giving B.
			for (int i = 0; i < this.titleModel.getOptions().size(); i++) {
				switch (i) {
				case 0:
					if (this.titleModel.getOptions().get(0).getId()
							.equals(this.titleModel.getAnswer()))
						correctAnswer = "A";
					break;
				case 1:
					if (this.titleModel.getOptions().get(1).getId()
							.equals(this.titleModel.getAnswer()))
						correctAnswer = "B";
					break;
				case 2:
					if (this.titleModel.getOptions().get(2).getId()
							.equals(this.titleModel.getAnswer()))
						correctAnswer = "C";
					break;
				case 3:
					if (this.titleModel.getOptions().get(3).getId()
							.equals(this.titleModel.getAnswer()))
						correctAnswer = "D";
					break;
				}
			}
		}
		return correctAnswer;
	}

	/**
	 * Stores the question, its index and the caller's name under the keys onCreate reads back;
	 * arguments survive re-creation of the fragment, which constructor parameters would not.
	 */
	public static QuestionFragment newInstance(Article titleModel,
			int position, String sourceActivity) {
		Bundle args = new Bundle();
		args.putSerializable("dradato.TITLE_ID", titleModel);
		args.putInt("Pos", position);
		args.putString("TagActivity", sourceActivity);

		QuestionFragment fragment = new QuestionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Removes only the literal <p> and </p> tags; paragraph tags with attributes or in upper case
	 * stay in the text.
	 */
	private String stripParagraphTags(String content) {
		return content.replaceAll("<p>", "").replaceAll("</p>", "");
	}

	/**
	 * Answer and userAnswer are comma lists, so indexOf finds an option's value inside them. A correct
	 * option gets the background and is re-ticked if it was picked; a wrong pick is ticked and
	 * given the icon.
	 */
	private void applyCheckBoxState(CheckBox checkBox, Drawable wrongPickSign,
			int index, int background) {
		// Example: answer "1,3", userAnswer "3", option value "3" is correct and picked, so the
		// box gets the background and is ticked; value "2" matches neither and is left alone.
		if (this.titleModel.getAnswer().indexOf(
				this.titleModel.getOptions().get(index).getId()) != -1) {
			if (this.titleModel.getUserAnswer().indexOf(
					this.titleModel.getOptions().get(index).getId()) != -1) {
				checkBox.setBackgroundResource(background);
				checkBox.setChecked(true);
			} else {
				checkBox.setBackgroundResource(background);
			}
		} else if (this.titleModel.getUserAnswer().indexOf(
				this.titleModel.getOptions().get(index).getId()) != -1) {
			checkBox.setChecked(true);
			checkBox.setCompoundDrawables(wrongPickSign, null, null, null);
		}
	}

	/**
	 * Compares the option's value with the whole answer and the whole userAnswer. A correct option
	 * gets the background and is checked if it was the pick; a wrong pick is checked and given the
	 * icon. An exception, such as one from a button left null for a skipped option, is swallowed,
	 * so the other options are still marked.
	 */
	private void applyRadioState(RadioButton radioButton, Drawable wrongPickSign,
			int index, int background) {
		try {
			if (this.titleModel.getOptions().get(index).getId().equals(
					this.titleModel.getAnswer())) {
				if (this.titleModel.getOptions().get(index).getId()
						.equals(this.titleModel.getUserAnswer())) {
					radioButton.setBackgroundResource(background);
					radioButton.setChecked(true);
					return;
				}
				radioButton.setBackgroundResource(background);
				return;
			}
			// Reached only for an incorrect option, which is marked only when it equals the pick.
			if (this.titleModel.getOptions().get(index).getId().equals(
					this.titleModel.getUserAnswer())) {
				radioButton.setCompoundDrawables(wrongPickSign, null, null, null);
				radioButton.setChecked(true);
			}
			return;
		} catch (Exception ignored) {
		}
	}

	/**
	 * The bind steps must run before the graded branch, which reads the submitButton and
	 * resultLayout that bindSubmitButton and bindButtons assign.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.rootView = inflater.inflate(R.layout.fragment_question,
				container, false);

		if (this.titleModel != null) {
			bindQuestionHeader();
			bindOptions();
			bindSubmitButton();
			bindButtons();
			// Answered questions, and every question opened from the answer screen, show the analysis
			if ((!this.titleModel.getUserAnswer().equals(""))
					&& (!this.sourceActivity.equals("AnswerActivity"))
					|| (this.sourceActivity.equals("AnswerActivity"))) {
				// The same steps as AnswerHandler's message 1, so a reopened answered question
				// looks as it did right after submit.
				showAnalysis();
				refreshViews();
				this.submitButton.setVisibility(View.GONE);
				this.resultLayout.setVisibility(View.VISIBLE);
			} else
				this.resultLayout.setVisibility(View.GONE);
		} else {
			((TextView) this.rootView.findViewById(R.id.tv_queation_content))
					.setText("当前题目读取出错，请看下一题！");
		}

		return this.rootView;
	}

	/**
	 * setChecked in the drawable step fires the checked listeners and rewrites the checked fields.
	 * The userAnswer is already saved by then, so it is not affected.
	 */
	protected void refreshViews() {		
		// setClickable only blocks touches, so the drawable step can still tick options
		// programmatically after they are disabled.
		disableOptions();
		applyOptionDrawables();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.preferences = getActivity()
				.getSharedPreferences("duolian", Context.MODE_APPEND);

		// Missing keys give empty strings, so with no stored user the collect request carries an
		// empty user id.
		this.userId = this.preferences.getString("UserID", "");
		this.userUk = this.preferences.getString("userUK", "");
		this.cacheHelper = new QuestionDatabaseHelper(getActivity());
		// Needs arguments from newInstance; without them getArguments returns null and these reads
		// throw.
		this.titleModel = ((Article) getArguments().getSerializable(
				"dradato.TITLE_ID"));
		this.position = getArguments().getInt("Pos");
		this.sourceActivity = getArguments().getString("TagActivity");

		AppPrefs appPrefs = AppPrefs.getInstance(getActivity());
		Map<String, String> tipsRemove = appPrefs
				.getStringEntry("mIsTipsRemove");
		String isTipsRemove = tipsRemove.get("mIsTipsRemove");
		// The flag is set only when the stored value is exactly "*".
		this.isTipsRemoved = isTipsRemove.equals("*");
	}

	@Override
	public void onResume() {
		super.onResume();
		this.preferences = getActivity()
				.getSharedPreferences("duolian", Context.MODE_APPEND);

		this.userId = this.preferences.getString("UserID", "");
		this.userUk = this.preferences.getString("userUK", "");
		// The page name must match onPause's onPageEnd so the tracking pair closes.
		MobclickAgent.onPageStart("LearnFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LearnFragment");
	}
}
