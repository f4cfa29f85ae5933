/*
 * Exercises practice for subject 1, whose questions carry the backend subject 401. It checks how
 * single, multiple and true/false answers are judged, how server questions are synced into
 * title.db, and how the last position is restored. It also covers the calculator shared with the
 * exam and daily quiz, and favouriting and reporting a question. Each test starts with MSUB set to
 * 1 and the intro done, and reaches practice through learn(), which waits for the pager's adapter.
 * Helpers find pages by their number label, press calculator keys by their labels and read the
 * question order straight from the title_401 table.
 */
package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.ErrorsActivity;
import com.dradato.activity.ExerciseInfoActivity;
import com.dradato.activity.LoginActivity;
import com.dradato.ui.SubjectCodes;
import com.dradato.ui.TipsDialog;

import backend.Store;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J10 practise the question bank, J11 the calculator, J16 favourite a question, J17 report an error. */
@RunWith(AppRunner.class)
public class PracticeTest {

	// Every key once, worked left to right: 987 × 654 − 321 ÷ 0.5 + (−6) = 1290348.0
	private static final String KEYS = "C 9 8 7 × 6 5 4 − 3 2 1 ÷ 0 . 5 + 6 ± =";

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// MSUB 1 selects subject 1, whose rows are in title_401 and whose backend questions have
		// subject 401.
		Host.prefs().edit().putBoolean("isNew", false).putString("MSUB", "1").commit();
	}

	@Test
	public void practiceJudgesAnswersSyncsNewQuestionsAndRestoresPosition() throws Exception {
		Activity main = Host.home();
		Activity learn = learn(main);
		assertTrue(Host.texts(learn).contains(SubjectCodes.subjectName(1) + "练习"));
		// A tips dialog appears on entry; its left title button must hide it.
		Dialog tips = ShadowDialog.getLatestDialog();
		assertTrue(tips instanceof TipsDialog && tips.isShowing());
		tips.findViewById(R.id.title_left_button).performClick();
		assertFalse(tips.isShowing());

		ViewPager pager = (ViewPager) learn.findViewById(R.id.vpPager);
		// page() finds pages by their shown number, because a ViewPager's child order does not
		// follow item positions.
		View single = page(pager, 0);
		assertEquals("单选", text(single, R.id.tv_question_type));
		assertEquals("下列各项中，属于会计基本职能的是（ ）。", text(single, R.id.tv_queation_content));
		// Submitting with nothing chosen is refused with a toast.
		single.findViewById(R.id.answer_submit_btn).performClick();
		Host.idle();
		assertEquals("答案不能为空", Host.toast());
		// Choosing A when the answer is B still reveals the answer and analysis and hides the
		// submit button.
		single.findViewById(R.id.rb_option_a).performClick();
		single.findViewById(R.id.answer_submit_btn).performClick();
		Host.idle();
		assertFalse(single.findViewById(R.id.answer_submit_btn).isShown());
		assertTrue(text(single, R.id.tv_answer).startsWith("【正确答案】：B\n【答案解析】：会计的基本职能是会计核算和会计监督"));

		// Position 2 holds a multiple-choice question. One option is refused; two must be picked
		// before the answer shows.
		pager.setCurrentItem(2);
		Host.idle();
		View multi = page(pager, 2);
		assertEquals("多选", text(multi, R.id.tv_question_type));
		multi.findViewById(R.id.cb_option_c).performClick();
		multi.findViewById(R.id.answer_submit_btn).performClick();
		Host.idle();
		assertEquals("请最少选择2个选项", Host.toast());
		multi.findViewById(R.id.cb_option_a).performClick();
		multi.findViewById(R.id.answer_submit_btn).performClick();
		Host.idle();
		assertTrue(text(multi, R.id.tv_answer).startsWith("【正确答案】：AC\n"));

		// Position 4 holds a true/false question that uses the same option ids as single choice.
		pager.setCurrentItem(4);
		Host.idle();
		View judge = page(pager, 4);
		assertEquals("判断", text(judge, R.id.tv_question_type));
		judge.findViewById(R.id.rb_option_b).performClick();
		judge.findViewById(R.id.answer_submit_btn).performClick();
		Host.idle();
		assertTrue(text(judge, R.id.tv_answer).startsWith("【正确答案】：B\n"));

		// The first sync fetched batch 1 of the server's own questions, after the six bundled ones.
		Host.waitFor(() -> Host.prefs().getInt("401learn_add", 0) == 1);
		// Server questions are told apart from the six bundled ones by their six-character ids. In
		// store order, the first ten must follow the bundled rows in title.db, so batch 1 brought
		// ten.
		List<String> server = new ArrayList<>();
		for (Store.Question q : Store.get().questions.values())
			if (q.subject().equals("401") && q.id().length() == 6)
				server.add(q.id());
		assertEquals(server.subList(0, 10), ids().subList(6, 16));

		// Back stores the current position under 1_Learn. Reopening must return to item 4 and run
		// batch 2, after which title.db holds the bundled questions followed by every server
		// question in store order.
		learn.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(learn.isFinishing());
		assertEquals(4, Host.prefs().getInt("1_Learn", -1));
		Activity again = learn(main);
		assertEquals(4, ((ViewPager) again.findViewById(R.id.vpPager)).getCurrentItem());
		Host.waitFor(() -> Host.prefs().getInt("401learn_add", 0) == 2);
		List<String> all = new ArrayList<>(ids().subList(0, 6));
		all.addAll(server);
		assertEquals(all, ids());
		// Counting shown TipsDialogs across both visits proves the tips appeared only on the first
		// entry.
		long shownTips = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TipsDialog).count();
		assertEquals(1, shownTips);
	}

	@Test
	public void calculatorComputesInPracticeExamAndDailyQuiz() throws Exception {
		Host.login(Host.newUser("13620000002", "pass12"), "pass12");
		Activity main = Host.home();
		Activity learn = learn(main);
		View panel = learn.findViewById(R.id.LinearLayout08);
		// ImageButton02 shows the calculator panel.
		learn.findViewById(R.id.ImageButton02).performClick();
		assertTrue(panel.isShown());
		EditText display = (EditText) learn.findViewById(R.id.editTextIndex);
		// The leading 0 is dropped, the second point is ignored and ± negates, which gives -7.5.
		press(panel, "C 0 7 . 5 . ±");
		assertEquals("-7.5", display.getText().toString());
		learn.findViewById(R.id.imageViewAnswer).performClick();
		learn.findViewById(R.id.imageViewAnswer).performClick();
		press(panel, "± + 3 × − 4 =");
		assertEquals("6.0", display.getText().toString());
		press(panel, KEYS);
		assertEquals("1290348.0", display.getText().toString());
		// C resets the display to 0.
		press(panel, "C");
		assertEquals("0", display.getText().toString());
		// A point pressed first starts a new operand of .5, so 1 + .5 gives 1.5.
		press(panel, "1 + . 5 =");
		assertEquals("1.5", display.getText().toString());
		// 1.5 ÷ 100000 is 0.000015, which Java's double formatting prints as 1.5E-5; the two ±
		// presses cancel out.
		press(panel, "÷ 1 0 0 0 0 0 = ± ±");
		assertEquals("1.5E-5", display.getText().toString());
		// The menu key toggles the panel: the first press hides it and the second shows it.
		learn.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(panel.isShown());
		learn.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(panel.isShown());
		learn.finish();

		// The exam and daily quiz screens each open their own panel, where the same key labels
		// type into their own fields.
		main.findViewById(R.id.imgexam).performClick();
		Activity exam = Host.next();
		exam.findViewById(R.id.btn_toggle_exam_panel).performClick();
		press(exam.findViewById(R.id.ll_exam_time), "9");
		assertEquals("9", ((EditText) exam.findViewById(R.id.et_time)).getText().toString());
		exam.finish();

		main.findViewById(R.id.imgeveryday).performClick();
		Activity day = Host.next();
		day.findViewById(R.id.button_menu).performClick();
		press(day.findViewById(R.id.panel_menuop), "9");
		assertEquals("9", ((EditText) day.findViewById(R.id.edit_nundber)).getText().toString());
	}

	@Test
	public void favouriteIsStoredOnceFromPracticeAndFromTheFavouritesBook() throws Exception {
		String phone = Host.newUser("13620000003", "pass12");
		Host.login(phone, "pass12");
		Store.User user = Store.get().users.get(phone);
		Activity main = Host.home();
		View question = answerFirst(learn(main));
		// The first collect stores question 40101 for the user. A second tap reports it already
		// collected and adds no duplicate.
		question.findViewById(R.id.collect_btn).performClick();
		Host.waitFor(() -> "收藏成功，请到错题本中查看！".equals(Host.toast()));
		assertEquals(List.of("40101"), user.favourites);
		question.findViewById(R.id.collect_btn).performClick();
		Host.waitFor(() -> "该题已经收藏".equals(Host.toast()));
		assertEquals(List.of("40101"), user.favourites);

		main.findViewById(R.id.imgwrong).performClick();
		Activity book = Host.next();
		// A one-element array lets the lambda hand the found list back; waitFor polls until some
		// ListView under the decor view has a non-empty adapter.
		ListView[] list = new ListView[1];
		Host.waitFor(() -> (list[0] = filledList(book.getWindow().getDecorView())) != null);
		list[0].performItemClick(null, 0, 0);
		Activity info = Host.next();
		assertTrue(info instanceof ExerciseInfoActivity);
		// In the detail screen, btn_prev_collect removes the favourite and then shows
		// btn_next_collect, which stores it again with its own toast.
		info.findViewById(R.id.btn_prev_collect).performClick();
		Host.waitFor(() -> user.favourites.isEmpty() && info.findViewById(R.id.btn_next_collect).isShown());
		info.findViewById(R.id.btn_next_collect).performClick();
		Host.waitFor(() -> "收藏成功,请到收藏列表查看".equals(Host.toast()));
		assertEquals(List.of("40101"), user.favourites);
	}

	@Test
	public void errorReportNeedsLoginAndReasonThenIsStored() throws Exception {
		Activity main = Host.home();
		View question = answerFirst(learn(main));
		// Without a login, submitting starts LoginActivity, which is checked through the next
		// started intent.
		question.findViewById(R.id.error_btn).performClick();
		Activity errors = Host.next();
		assertTrue(errors instanceof ErrorsActivity);
		Host.view(errors, "提交").performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		String phone = Host.newUser("13620000004", "pass12");
		Host.login(phone, "pass12");
		question.findViewById(R.id.error_btn).performClick();
		errors = Host.next();
		// Submit is refused first with no option chosen, then with 其他 chosen but no text.
		Host.view(errors, "提交").performClick();
		assertEquals("亲！请选择反馈选项~", Host.toast());
		Host.view(errors, "其他").performClick();
		Host.view(errors, "提交").performClick();
		assertEquals("亲！请填写你要提的意见~", Host.toast());
		((EditText) errors.findViewById(R.id.text_feedback)).setText("选项重复");
		Host.view(errors, "提交").performClick();
		Activity sent = errors;
		Host.waitFor(sent::isFinishing);
		assertEquals("反馈成功", Host.toast());
		// The newest report must carry the user's uid, question 40101, kind 14 as sent for the 其他
		// option, and the typed text.
		Store.Report report = Store.get().errorReports.get(Store.get().errorReports.size() - 1);
		assertEquals(List.of(Store.get().users.get(phone).uid, "40101", "14", "选项重复"),
				List.of(report.uid(), report.qid(), report.kind(), report.description()));
	}

	/**
	 * Waits until the pager has an adapter, so callers can look up pages right away.
	 */
	private static Activity learn(Activity main) throws Exception {
		main.findViewById(R.id.btn_learn).performClick();
		Activity learn = Host.next();
		Host.waitFor(() -> ((ViewPager) learn.findViewById(R.id.vpPager)).getAdapter() != null);
		return learn;
	}

	/** Answers the first practice question, which brings up its error and collect buttons. */
	private static View answerFirst(Activity learn) {
		// B is the right answer to the first question, as the judging test shows, so the answer is
		// revealed along with the buttons.
		View question = page((ViewPager) learn.findViewById(R.id.vpPager), 0);
		question.findViewById(R.id.rb_option_b).performClick();
		question.findViewById(R.id.answer_submit_btn).performClick();
		Host.idle();
		assertTrue(question.findViewById(R.id.collect_btn).isShown());
		return question;
	}

	/** The pager's page that shows the question at this position. */
	private static View page(ViewPager pager, int position) {
		// Compares each page's 1-based label with position + 1, so position 0 is the page labelled
		// 1.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (text(pager.getChildAt(i), R.id.tv_question_position).equals(String.valueOf(position + 1)))
				return pager.getChildAt(i);
		// Fails when the page for that position is not attached to the pager.
		throw new AssertionError("no page " + position);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Presses the calculator keys with these labels, as a user taps them. */
	private static void press(View panel, String keys) {
		// Labels are split on single spaces, so no key label may itself contain a space.
		for (String key : keys.split(" "))
			button(panel, key).performClick();
	}

	/**
	 * Depth-first search for the first TextView whose text equals the label; EditText is excluded
	 * so the display never matches a key. Returns null when nothing matches.
	 */
	private static View button(View view, String label) {
		if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(label))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = button(((ViewGroup) view).getChildAt(i), label);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * The same depth-first search, for the first ListView whose adapter holds at least one item;
	 * returns null until one exists.
	 */
	private static ListView filledList(View view) {
		if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0)
			return (ListView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = filledList(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Reads the ids in title_401 in titleid order, which is the order the practice pages are
	 * expected to follow.
	 */
	private static List<String> ids() {
		File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "title.db");
		List<String> ids = new ArrayList<>();
		try (SQLiteDatabase title = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
				Cursor c = title.rawQuery("select id from title_401 order by titleid", null)) {
			while (c.moveToNext())
				ids.add(c.getString(0));
		}
		return ids;
	}
}
