/*
 * Exercises the mock exam, the daily quiz, the result screen with its share intent, and the answer
 * review under Robolectric against the backend Store. Answers are picked by looking each shown
 * question up in the Store to tap the right options or a wrong one; exams are submitted by swiping
 * past the last page or pressing the submit button, then confirming the dialog. Tests check both
 * the screens and what the Store recorded, and read the app's Tk database directly to see which
 * questions were prefetched. Time is driven by hand: later runs the main looper's clock, settle
 * steps the pager's animation in frames, and dialog idles before finding the fragment tagged
 * "TitleID".
 */
package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.AnswerActivity;
import com.dradato.activity.CheckActivity;
import com.dradato.activity.EverydayActivity;
import com.dradato.activity.ExamActivity;
import com.dradato.activity.LoginActivity;
import com.dradato.activity.MainActivity;
import com.dradato.activity.ResultActivity;
import com.dradato.data.AppConfig;
import com.dradato.data.QuestionCache;

import backend.Store;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** J12 mock exam, J13 daily quiz, J14 result and answer review, J15 sharing the result. */
@RunWith(AppRunner.class)
public class ExamTest {

	/**
	 * Option views by position, index 0 being option A; answer picks RADIOS for single and CHECKS
	 * for multiple choice, indexed by the option id's position in optionIds.
	 */
	private static final int[] RADIOS = {R.id.exam_option_a, R.id.exam_option_b, R.id.exam_option_c, R.id.exam_option_d};
	private static final int[] CHECKS = {R.id.exam_option_check1, R.id.exam_option_check2, R.id.exam_option_check3,
			R.id.exam_option_check4};

	@Before
	public void setUp() throws Exception {
		// Each test starts from Host.reset, as users are created with fixed phone numbers.
		Host.reset();
	}

	@Test
	public void prefetchedExamIsGradedOnServerAndPasses() throws Exception {
		// Logging in before the launch makes the home screen prefetch into the RandQuestion table;
		// the exam must then show exactly those ids in the same order.
		Host.login(Host.newUser("13630000001", "pass12"), "pass12");
		Host.prefs().edit().putBoolean("isNew", false).commit();
		Host.launch();
		Activity main = Host.next();
		Host.waitFor(() -> stored("RandQuestion").size() >= 15);
		List<String> cached = stored("RandQuestion");
		main.findViewById(R.id.imgexam).performClick();
		ExamActivity exam = openExam();
		assertEquals(cached, ids());

		Set<String> wrong = new HashSet<>();
		// The first nine answered right and the last six wrong, giving 9 right and 6 wrong on
		// screen; being logged in, the result is posted, so the Store counts 15 answers, 9 correct
		// and the six wrong ids.
		for (int i = 0; i < 15; i++) {
			answer(exam, i, i < 9);
			if (i >= 9) {
				wrong.add(QuestionCache.getInstance().getQuestion(i).getId());
			}
		}
		dragPastEnd(exam);
		assertEquals("确定要提交试卷吗？", message(exam));
		click(exam, "确定");
		Activity result = Host.next();
		assertTrue(result instanceof ResultActivity);
		assertEquals("提交成功", Host.toast());
		List<String> texts = Host.texts(result);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("恭喜通过！", "本次答对：9题", "本次答错：6题")));
		Store.User user = Store.get().users.get("13630000001");
		assertEquals(15, user.answers);
		assertEquals(9, user.correct);
		assertEquals(wrong, new HashSet<>(user.wrong));
	}

	@Test
	public void examAsksBeforeLeavingReturnsToFirstGapAndFailsWithoutPosting() throws Exception {
		Activity main = home();
		main.findViewById(R.id.imgexam).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The exam is built from the intent the home click started.
		ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, started).setup().get();
		exam.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		Host.waitFor(() -> pager(exam).getAdapter() != null);
		// Back asks for confirmation, and cancelling keeps the exam open.
		exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("你确定要退出考试吗？", message(exam));
		click(exam, "取消");
		assertFalse(exam.isFinishing());

		answer(exam, 0, true);
		answer(exam, 1, false);
		// With 13 of 15 unanswered, swiping past the end asks about the open questions; cancelling
		// jumps to the first gap, index 2, as indices 0 and 1 were answered.
		dragPastEnd(exam);
		assertEquals("当前还有题目未完成，是否要查看答案？", message(exam));
		click(exam, "取消");
		assertEquals(2, pager(exam).getCurrentItem());
		// Lets the jump finish before the next drag.
		settle(pager(exam));

		dragPastEnd(exam);
		// Confirming submits anyway: unanswered questions count as wrong, giving 1 right and 14
		// wrong; logged out, nothing is posted, so the success toast never shows.
		click(exam, "确定");
		Activity result = Host.next();
		assertTrue(result instanceof ResultActivity);
		assertTrue(Host.texts(result).containsAll(Arrays.asList("本次答对：1题", "本次答错：14题")));
		assertFalse(Host.texts(result).contains("恭喜通过！"));
		assertNotEquals("提交成功", Host.toast());

		main.findViewById(R.id.imgexam).performClick();
		Activity second = Host.next();
		// A second exam's back button asks as well, and confirming finishes it.
		Host.view(second, "返回").performClick();
		click(second, "确定");
		assertTrue(second.isFinishing());
	}

	@Test
	public void dailyQuizIsScoredAndTakenOncePerDay() throws Exception {
		// The daily quiz needs a login, so a logged-out tap opens LoginActivity.
		home().findViewById(R.id.imgeveryday).performClick();
		assertTrue(Host.next() instanceof LoginActivity);
		Host.login(Host.newUser("13630000002", "pass12"), "pass12");
		Host.launch();
		Activity main = Host.next();
		// After the logged-in relaunch, waits until the EveryDay table holds at least 40 ids.
		Host.waitFor(() -> stored("EveryDay").size() >= 40);
		main.findViewById(R.id.imgeveryday).performClick();
		EverydayActivity daily = (EverydayActivity) Host.next();
		ViewPager pager = pager(daily);
		Host.waitFor(() -> pager.getAdapter() != null);
		// Even indices are answered right, so (n + 1) / 2 are correct: with n = 5, indices 0, 2
		// and 4 give 3.
		int n = pager.getAdapter().getCount();
		for (int i = 0; i < n; i++) {
			answer(daily, i, i % 2 == 0);
		}
		// The daily quiz is handed in through its own button rather than a swipe past the end.
		Host.view(daily, "交卷").performClick();
		Host.idle();
		assertEquals("确定要提交试卷吗？", message(daily));
		click(daily, "确定");
		Activity result = Host.next();
		Store.User user = Store.get().users.get("13630000002");
		Store.DayResult day = Store.get().dayResults.stream().filter(d -> d.uid().equals(user.uid)).findFirst().get();
		assertEquals((n + 1) / 2, day.correct());
		assertTrue(Host.texts(result).containsAll(Arrays.asList("每日抢答", "本次得分", String.valueOf(day.gold()))));

		// A second attempt the same day shows a toast and finishes after a delay, hence the 300
		// ms.
		main.findViewById(R.id.imgeveryday).performClick();
		EverydayActivity again = (EverydayActivity) Host.next();
		Host.waitFor(() -> "该类目你今天已经抢答过了".equals(Host.toast()));
		later(300);
		assertTrue(again.isFinishing());
	}

	@Test
	public void reviewMarksEachAnswerAndShakeOpensNewExam() throws Exception {
		Activity main = home();
		main.findViewById(R.id.imgexam).performClick();
		ExamActivity exam = openExam();
		List<List<String>> chosen = new ArrayList<>();
		for (int i = 0; i < 15; i++) {
			// Every third question right: indices 0, 3, 6, 9 and 12.
			chosen.add(answer(exam, i, i % 3 == 0));
		}
		dragPastEnd(exam);
		click(exam, "确定");
		Activity result = Host.next();
		Host.view(result, "分享给好友").performClick();
		// The share click starts a chooser whose EXTRA_INTENT is the send intent with the share
		// text.
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("那么犀利，你的小伙伴造吗？--示例网题库，30天考过不是问题！", share.getStringExtra(Intent.EXTRA_TEXT));

		Host.view(result, "查看答案").performClick();
		Activity check = Host.next();
		assertTrue(check instanceof CheckActivity);
		GridView grid = (GridView) check.findViewById(R.id.question_index);
		Host.idle();
		// One grid cell per question, each marked with the right or wrong drawable as answered
		// above.
		assertEquals(15, grid.getChildCount());
		for (int i = 0; i < 15; i++) {
			ImageView mark = (ImageView) grid.getChildAt(i).findViewById(R.id.answer_imageBtn);
			assertEquals(i % 3 == 0 ? R.drawable.answer_index_right : R.drawable.answer_index_wrong,
					shadowOf(mark.getDrawable()).getCreatedFromResId());
		}

		// The accelerometer is added before the answer screen opens, so the screen finds a sensor
		// to listen to.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// Cell 4 is question 5, shown as 5/15.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Activity answers = Host.next();
		assertTrue(answers instanceof AnswerActivity);
		assertTrue(Host.texts(answers).contains("5/15"));
		Store.Question q = Store.get().questions.get(QuestionCache.getInstance().getQuestion(4).getId());
		View page = page((ViewPager) answers.findViewById(R.id.answer_pager), R.id.tv_question_position, 4);
		// Turns the answer's ids into letters by their position in optionIds: ids at positions 0
		// and 2 give "AC".
		String right = "";
		for (String option : q.answer().split(",")) {
			right += (char) ('A' + Arrays.asList(q.optionIds()).indexOf(option));
		}
		String shown = ((TextView) page.findViewById(R.id.tv_answer)).getText().toString();
		assertTrue(shown, shown.startsWith("【正确答案】：" + right + "\n【答案解析】：" + q.description()));
		boolean multi = q.qtype().equals("多项选择");
		// Index 4 was answered wrong, so chosen holds one option, whose button must show as
		// checked.
		int user = Arrays.asList(q.optionIds()).indexOf(chosen.get(4).get(0));
		int[] options = multi ? new int[] {R.id.cb_option_a, R.id.cb_option_b, R.id.cb_option_c, R.id.cb_option_d}
				: new int[] {R.id.rb_option_a, R.id.rb_option_b, R.id.rb_option_c, R.id.rb_option_d};
		assertTrue(((CompoundButton) page.findViewById(options[user])).isChecked());

		// A strong acceleration reading makes the answer screen change questions: it shows the
		// 正在换题 toast and finishes.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {18, 9, 9.8f}).setTimestamp(1).build());
		// Each poll runs the clock on 100 ms, so delayed steps get to run while waiting.
		Host.waitFor(() -> {
			later(100);
			return answers.isFinishing();
		});
		assertEquals("正在换题", Host.toast());
		List<String> prefetched = stored("RandQuestion");
		openExam();
		// The new exam shows the question ids of the Store exam named by AppConfig.examId, not the
		// prefetched set.
		assertEquals(Store.get().exams.get(String.valueOf(AppConfig.examId)).qids(), ids());
		assertNotEquals(prefetched, ids());
	}

	/** The home screen of a user who is not logged in. */
	private static Activity home() throws Exception {
		// commit writes the value before MainActivity starts and reads it.
		Host.prefs().edit().putBoolean("isNew", false).commit();
		return Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	private static ExamActivity openExam() throws Exception {
		ExamActivity exam = (ExamActivity) Host.next();
		// Questions load asynchronously; the pager has no adapter until they do.
		Host.waitFor(() -> pager(exam).getAdapter() != null);
		return exam;
	}

	private static ViewPager pager(Activity activity) {
		// ExamActivity's pager has the id viewpager, the other screens' viewPager.
		return (ViewPager) activity.findViewById(activity instanceof ExamActivity ? R.id.viewpager : R.id.viewPager);
	}

	/** The ids of the questions the exam's pages show, in order. */
	private static List<String> ids() {
		List<String> ids = new ArrayList<>();
		// Ids come from QuestionCache in page order.
		for (int i = 0; i < QuestionCache.getInstance().getQuestions().size(); i++) {
			ids.add(QuestionCache.getInstance().getQuestion(i).getId());
		}
		return ids;
	}

	/**
	 * Taps the options of question i, the shown one: the right ones or a wrong one. A single choice
	 * moves on by itself, from a multiple choice the user swipes on. Returns the chosen option ids.
	 */
	private static List<String> answer(Activity activity, int i, boolean right) {
		ViewPager pager = pager(activity);
		// Only the shown question can be answered, so the pager must already be on index i.
		assertEquals(i, pager.getCurrentItem());
		View page = page(pager, R.id.exam_number, i);
		Store.Question q = Store.get().questions.get(QuestionCache.getInstance().getQuestion(i).getId());
		List<String> options = Arrays.asList(q.optionIds());
		List<String> chosen = Arrays.asList(q.answer().split(","));
		if (!right) {
			// A wrong pick is option 0, or option 1 if the answer is just option 0; for a multiple
			// answer that includes option 0, this yields an incomplete pick, which is still wrong.
			chosen = Arrays.asList(options.get(q.answer().equals(options.get(0)) ? 1 : 0));
		}
		boolean multi = q.qtype().equals("多项选择");
		if (multi) {
			// Before tapping, the fourth check box of a multiple choice has the normal background.
			assertEquals(R.drawable.option_normal, shadowOf(page.findViewById(CHECKS[3]).getBackground()).getCreatedFromResId());
		}
		for (String option : chosen) {
			((CompoundButton) page.findViewById((multi ? CHECKS : RADIOS)[options.indexOf(option)])).performClick();
		}
		// Gives the single choice's delayed move to the next page time to run.
		later(200);
		if (multi) {
			pager.setCurrentItem(i + 1);
		}
		settle(pager);
		// The last question stays put: with 15 questions, i = 14 gives min(15, 14) = 14.
		assertEquals(Math.min(i + 1, pager.getAdapter().getCount() - 1), pager.getCurrentItem());
		return chosen;
	}

	/** The pager's page whose number view shows question i. */
	private static View page(ViewPager pager, int numberId, int i) {
		// The pager holds only some pages as children, in no set order, so a page is found by its
		// number text i + 1.
		for (int c = 0; c < pager.getChildCount(); c++) {
			TextView number = (TextView) pager.getChildAt(c).findViewById(numberId);
			if (number.getText().toString().equals(String.valueOf(i + 1))) {
				return pager.getChildAt(c);
			}
		}
		throw new AssertionError("no page for question " + (i + 1));
	}

	/** Swipes on past the exam's last page. */
	private static void dragPastEnd(Activity activity) {
		ViewPager pager = pager(activity);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		settle(pager);
		// A fake drag of -100 pixels on the last page is what sets off the app's end-of-exam
		// dialog; 500 ms lets it show.
		pager.beginFakeDrag();
		pager.fakeDragBy(-100);
		pager.endFakeDrag();
		later(500);
	}

	/** Runs the pager's page animation through the frames the screen would draw. */
	private static void settle(ViewPager pager) {
		// About 63 frames of 16 ms cover one second; computeScroll moves the scroller after each.
		for (int t = 0; t < 1000; t += 16) {
			later(16);
			pager.computeScroll();
		}
	}

	private static Dialog dialog(Activity activity) {
		// Runs pending work first so a dialog fragment just shown is attached and can be found by
		// its tag.
		Host.idle();
		return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("TitleID")).getDialog();
	}

	private static String message(Activity activity) {
		return ((TextView) dialog(activity).findViewById(R.id.dialogmesg)).getText().toString();
	}

	/** Taps the confirm dialog's button that shows the label. */
	private static void click(Activity activity, String label) {
		// Searches the dialog's whole view tree, as the buttons sit in its layout.
		View button = find(dialog(activity).getWindow().getDecorView(), label);
		if (button == null) {
			throw new AssertionError("no button " + label);
		}
		button.performClick();
		Host.idle();
	}

	private static View find(View view, String label) {
		// Hidden views and their children are skipped, so a hidden button with the same label is
		// never matched.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lets the clock run on, as delayed steps of the app wait for it. */
	private static void later(long millis) {
		// Moves the paused main looper's clock on and runs what falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The question ids a table of the app's Tk database holds. */
	private static List<String> stored(String table) {
		List<String> ids = new ArrayList<>();
		String path = RuntimeEnvironment.getApplication().getDatabasePath("Tk").getPath();
		// The database exists only once the app has created it; an empty list lets waitFor keep
		// polling.
		if (!new File(path).exists()) {
			return ids;
		}
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, 0);
				Cursor c = db.rawQuery("select questionid from " + table, null)) {
			while (c.moveToNext()) {
				ids.add(c.getString(0));
			}
		}
		return ids;
	}
}
