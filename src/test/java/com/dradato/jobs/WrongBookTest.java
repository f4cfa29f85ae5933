package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.ExerciseInfoActivity;
import com.dradato.activity.LoginActivity;
import com.dradato.activity.MyWrongActivity;
import com.dradato.fragment.MainFragment;
import com.dradato.model.Article;
import com.dradato.model.Parameter;
import com.dradato.ui.FormHttpClient;

import backend.Store;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J18 the wrong-answer book and favourites, J19 redoing, removing and unfavouriting a question. */
@RunWith(AppRunner.class)
public class WrongBookTest {

	private static final int[] RADIOS = {R.id.radio_a, R.id.radio_b, R.id.radio_c, R.id.radio_d};

	@Before
	public void setUp() throws Exception {
		Host.reset();
		MainFragment.currentSubject = 1;
		MyWrongActivity.selectedTab = 0;
		Host.prefs().edit().putBoolean("isNew", false).putString("MSUB", "1").commit();
	}

	@Test
	public void homeTileAfterLoginPagesReloadsAndShowsCacheOffline() throws Exception {
		Store.User user = user("13640000001");
		answerWrong(user, "100001", "100002", "100003", "100004", "100005", "100006", "100007", "100008", "100009",
				"100010", "100011", "100012");
		favourite(user, "100013");
		favourite(user, "100014");
		Host.launch();
		Host.next().findViewById(R.id.imgwrong).performClick();
		Activity login = Host.next();
		assertTrue(login instanceof LoginActivity);
		((EditText) login.findViewById(R.id.et_login_username)).setText(user.phone);
		((EditText) login.findViewById(R.id.et_login_password)).setText("pass12");
		login.findViewById(R.id.btn_login).performClick();
		Activity book = Host.next();
		assertTrue(book instanceof MyWrongActivity);

		ListView wrong = list(book, 0);
		Host.waitFor(() -> wrong.getCount() == 10);
		assertEquals(user.wrong.subList(0, 10), ids(wrong));
		assertTrue(Host.texts(book).contains(Store.get().questions.get(user.wrong.get(0)).stem()));
		for (int i = 0; i < 10 && wrong.canScrollVertically(1); i++) {
			drag((View) wrong.getParent(), 0.5f, 0.8f, 0.5f, 0.1f);
		}
		drag((View) wrong.getParent(), 0.5f, 0.8f, 0.5f, 0.1f);
		Host.waitFor(() -> wrong.getCount() == 12);
		assertEquals(user.wrong, ids(wrong));
		assertEquals(12, cached("Ewrong", user));

		book.findViewById(R.id.my_wrong_nice_question_rb).performClick();
		ViewPager pager = (ViewPager) book.findViewById(R.id.my_wrong_view_pager);
		assertEquals(1, pager.getCurrentItem());
		ListView nice = list(book, 1);
		Host.waitFor(() -> nice.getCount() == 2);
		favourite(user, "100015");
		drag((View) nice.getParent(), 0.5f, 0.1f, 0.5f, 0.8f);
		Host.waitFor(() -> nice.getCount() == 3);
		assertEquals(user.favourites, ids(nice));
		assertEquals(3, cached("Enice", user));
		drag(pager, 0.1f, 0.5f, 0.9f, 0.5f);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(((RadioButton) book.findViewById(R.id.my_wrong_wrong_question_rb)).isChecked());

		book.finish();
		offline();
		Activity offline = Host.start(new Intent(book, MyWrongActivity.class));
		Host.waitFor(() -> list(offline, 0).getCount() == 12 && list(offline, 1).getCount() == 3);
		assertEquals(new HashSet<>(user.wrong), new HashSet<>(ids(list(offline, 0))));
		assertEquals(new HashSet<>(user.favourites), new HashSet<>(ids(list(offline, 1))));
	}

	@Test
	public void emptyBooksAskForReloadOnlineAndForNetworkOffline() throws Exception {
		Store.User user = user("13640000002");
		Host.login(user.phone, "pass12");
		Activity book = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyWrongActivity.class));
		Host.waitFor(() -> Host.texts(book).contains("暂无数据，点击刷新列表"));
		assertEquals(0, list(book, 0).getCount());
		book.findViewById(R.id.my_wrong_nice_question_rb).performClick();
		assertEquals(0, list(book, 1).getCount());
		assertEquals(2, Host.texts(book).stream().filter("暂无数据，点击刷新列表"::equals).count());

		offline();
		Activity offline = Host.start(new Intent(book, MyWrongActivity.class));
		Host.waitFor(() -> Host.texts(offline).stream().filter("该科目暂无本地缓存，请联网操作"::equals).count() == 2);
	}

	@Test
	public void redoRemovesOnRightAnswerAndRemoveButtonsTakeQuestionsOff() throws Exception {
		Store.User user = user("13640000003");
		answerWrong(user, "100001", "100002");
		favourite(user, "100013");
		Host.login(user.phone, "pass12");
		Activity book = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyWrongActivity.class));
		ListView wrong = list(book, 0);
		Host.waitFor(() -> wrong.getCount() == 2);

		int row = ids(wrong).indexOf("100001");
		Activity info = open(book, wrong, "100001");
		assertEquals("我的错题", ((TextView) info.findViewById(R.id.tv_question_info_top)).getText().toString());
		Store.Question q = Store.get().questions.get("100001");
		int right = Arrays.asList(q.optionIds()).indexOf(q.answer());
		info.findViewById(RADIOS[right]).performClick();
		info.findViewById(R.id.btn_favorite).performClick();
		Host.idle();
		assertTrue(analysis(info).startsWith("【正确答案】：" + "ABCD".charAt(right) + "\n【答案解析】：" + q.description()));
		Host.waitFor(() -> ("第" + (row + 1) + "题移除成功").equals(Host.toast()));
		assertFalse(user.wrong.contains("100001"));
		assertEquals(1, cached("Ewrong", user));
		back(info, book);
		assertEquals(Arrays.asList("100002"), ids(wrong));

		info = open(book, wrong, "100002");
		q = Store.get().questions.get("100002");
		int other = Arrays.asList(q.optionIds()).indexOf(q.answer()) == 0 ? 1 : 0;
		RadioButton chosen = (RadioButton) info.findViewById(RADIOS[other]);
		chosen.performClick();
		info.findViewById(R.id.btn_favorite).performClick();
		Host.idle();
		assertTrue(analysis(info).startsWith("【正确答案】："));
		assertNotNull(chosen.getCompoundDrawables()[0]);
		Host.idle();
		assertTrue(user.wrong.contains("100002"));
		info.findViewById(R.id.btn_prev_collect).performClick();
		Host.waitFor(() -> "第1题移除成功".equals(Host.toast()));
		assertTrue(user.wrong.isEmpty());
		assertEquals(0, cached("Ewrong", user));
		back(info, book);
		assertEquals(0, wrong.getCount());

		book.findViewById(R.id.my_wrong_nice_question_rb).performClick();
		ListView nice = list(book, 1);
		Host.waitFor(() -> nice.getCount() == 1);
		info = open(book, nice, "100013");
		assertEquals("我的收藏", ((TextView) info.findViewById(R.id.tv_question_info_top)).getText().toString());
		info.findViewById(R.id.btn_prev_collect).performClick();
		Host.waitFor(() -> "取消收藏成功".equals(Host.toast()));
		assertTrue(user.favourites.isEmpty());
		assertEquals(0, cached("Enice", user));
		back(info, book);
		assertEquals(0, nice.getCount());
	}

	@Test
	public void emptyOrSingleAnswerAndOfflineRemoveAreRefused() throws Exception {
		Store.User user = user("13640000004");
		answerWrong(user, "100001", "100007");
		Host.login(user.phone, "pass12");
		Activity book = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyWrongActivity.class));
		ListView wrong = list(book, 0);
		Host.waitFor(() -> wrong.getCount() == 2);

		Activity info = open(book, wrong, "100001");
		info.findViewById(R.id.btn_favorite).performClick();
		Host.idle();
		assertEquals("答案不能为空", Host.toast());
		assertFalse(info.findViewById(R.id.tv_analysis).isShown());
		back(info, book);

		info = open(book, wrong, "100007");
		info.findViewById(R.id.checkbox_a).performClick();
		info.findViewById(R.id.btn_favorite).performClick();
		Host.idle();
		assertEquals("请最少选择2个选项", Host.toast());
		assertFalse(info.findViewById(R.id.tv_analysis).isShown());
		offline();
		info.findViewById(R.id.btn_prev_collect).performClick();
		assertEquals("当前没有网络", Host.toast());
		Host.idle();
		assertEquals(2, user.wrong.size());
	}

	private static Store.User user(String phone) throws Exception {
		return Store.get().users.get(Host.newUser(phone, "pass12"));
	}

	/** Submits an exam over https as the exam screen does, with a wrong answer to each question. */
	private static void answerWrong(Store.User user, String... qids) throws Exception {
		List<Parameter> form = new ArrayList<>();
		for (String qid : qids) {
			Store.Question q = Store.get().questions.get(qid);
			form.add(new Parameter("answer[" + qid + "]", q.answer().startsWith(q.optionIds()[0]) ? q.optionIds()[1] : q.optionIds()[0]));
		}
		form.addAll(Arrays.asList(new Parameter("uid", user.uid), new Parameter("uk", user.uk), new Parameter("examid", "0")));
		new FormHttpClient().postForm("https://app.study-portal.example/exam/api/complete", form);
	}

	private static void favourite(Store.User user, String qid) throws Exception {
		try (InputStream in = new URL("http://app.exam-service.example/?app=exam&controller=api&action=go_favorite&qid=" + qid
				+ "&uid=" + user.uid).openStream()) {
			in.readAllBytes();
		}
	}

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The list on the pager's page at that index. */
	private static ListView list(Activity book, int page) {
		ViewPager pager = (ViewPager) book.findViewById(R.id.my_wrong_view_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == page * pager.getWidth()) {
				return listIn(child);
			}
		}
		throw new AssertionError("no page " + page);
	}

	private static ListView listIn(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = listIn(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			ids.add(((Article) list.getItemAtPosition(i)).getId());
		}
		return ids;
	}

	/** Taps the row of that question and follows to the question screen, the book going to the background. */
	private static Activity open(Activity book, ListView list, String qid) throws Exception {
		int position = ids(list).indexOf(qid);
		list.setSelection(position);
		Host.idle();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		instrumentation().callActivityOnPause(book);
		Activity info = Host.next();
		assertTrue(info instanceof ExerciseInfoActivity);
		return info;
	}

	private static void back(Activity info, Activity book) {
		Host.view(info, "返回").performClick();
		assertTrue(info.isFinishing());
		instrumentation().callActivityOnResume(book);
		Host.idle();
	}

	private static Instrumentation instrumentation() {
		return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
	}

	private static String analysis(Activity info) {
		TextView analysis = (TextView) info.findViewById(R.id.tv_analysis);
		assertTrue(analysis.isShown());
		return analysis.getText().toString();
	}

	/** A finger drag across the view, from and to points given as fractions of its size. */
	private static void drag(View view, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		float w = view.getWidth(), h = view.getHeight();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * i / 5) * w,
					(y0 + (y1 - y0) * i / 5) * h, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
		Host.idle();
	}

	private static int cached(String table, Store.User user) {
		try (SQLiteDatabase tk = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("Tk").getPath(), null, 0);
				Cursor c = tk.rawQuery("select count(*) from " + table + " where UserID = ?", new String[] {user.uid})) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}
}
