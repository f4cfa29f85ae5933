/*
 * Exercises the wrong-answer and favourites book, and the question screen opened from it, against
 * the server in the backend package and the app's local SQLite cache. Each test seeds the server
 * directly, with answerWrong through Host.complete and favourite through a plain go_favorite
 * request. It then logs in and opens MyWrongActivity, whose two ViewPager pages each hold a
 * ListView found by list and listIn. open and back move between the book and ExerciseInfoActivity,
 * pausing and resuming the book by hand. The assertions check the rows, the toasts, the
 * server-side lists on Store.User and the cached row counts in the Ewrong and Enice tables.
 */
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
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.ExerciseInfoActivity;
import com.dradato.activity.MyWrongActivity;
import com.dradato.fragment.MainFragment;
import com.dradato.model.Article;

import backend.Store;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J18 the wrong-answer book and favourites, J19 redoing, removing and unfavouriting a question. */
@RunWith(AppRunner.class)
public class WrongBookTest {

	/**
	 * Radio buttons in option order A to D, indexed by an option's position in optionIds.
	 */
	private static final int[] RADIOS = {R.id.radio_a, R.id.radio_b, R.id.radio_c, R.id.radio_d};

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// These fields are static, so each test sets them here instead of inheriting an earlier
		// test's subject or tab; MSUB is set to the same subject 1.
		MainFragment.currentSubject = 1;
		MyWrongActivity.selectedTab = 0;
		Host.prefs().edit().putBoolean("isNew", false).putString("MSUB", "1").commit();
	}

	@Test
	public void homeTilePagesReloadsAndShowsCacheOffline() throws Exception {
		Store.User user = user("13640000001");
		answerWrong(user, "100001", "100002", "100003", "100004", "100005", "100006", "100007", "100008", "100009",
				"100010", "100011", "100012");
		favourite(user, "100013");
		favourite(user, "100014");
		Host.login(user.phone, "pass12");
		Host.home().findViewById(R.id.imgwrong).performClick();
		Activity book = Host.next();
		assertTrue(book instanceof MyWrongActivity);
		// The book does not consume volume keys.
		assertFalse(book.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

		ListView wrong = list(book, 0);
		// The book loads ten rows per page, newest first, so the first page equals the first ten
		// ids of user.wrong.
		Host.waitFor(() -> wrong.getCount() == 10);
		assertEquals(user.wrong.subList(0, 10), ids(wrong));
		Store.Question newest = Store.get().questions.get(user.wrong.get(0));
		// A row shows the stem, and also the question type, two spaces and the time the question
		// entered the book, as the server recorded it under "wrong:" plus the id.
		assertTrue(Host.texts(book).containsAll(List.of(newest.stem(), newest.qtype() + "  " + user.added.get("wrong:" + newest.id()))));
		View wrongList = (View) wrong.getParent();
		float w = wrongList.getWidth(), h = wrongList.getHeight();
		// Drags up from 80% to 10% of the height until the list cannot scroll further, at most ten
		// times. The extra drag afterwards goes past the last row, which asks for the next page
		// holding the remaining 2.
		for (int i = 0; i < 10 && wrong.canScrollVertically(1); i++) {
			Host.drag(wrongList, w / 2, h * 0.8f, w / 2, h * 0.1f);
		}
		Host.drag(wrongList, w / 2, h * 0.8f, w / 2, h * 0.1f);
		Host.waitFor(() -> wrong.getCount() == 12);
		assertEquals(user.wrong, ids(wrong));
		// All 12 rows are also stored in the local Ewrong table for this user.
		assertEquals(12, cached("Ewrong", user));

		book.findViewById(R.id.my_wrong_nice_question_rb).performClick();
		ViewPager pager = (ViewPager) book.findViewById(R.id.my_wrong_view_pager);
		// Tab and pager stay in step: tapping the favourites tab moves the pager to page 1.
		assertEquals(1, pager.getCurrentItem());
		ListView nice = list(book, 1);
		Host.waitFor(() -> nice.getCount() == 2);
		favourite(user, "100015");
		// A favourite added on the server shows only after the favourites list is pulled down.
		Host.drag((View) nice.getParent(), w / 2, h * 0.1f, w / 2, h * 0.8f);
		Host.waitFor(() -> nice.getCount() == 3);
		// The server puts new favourites at the front, so the list order equals user.favourites.
		assertEquals(user.favourites, ids(nice));
		assertEquals(3, cached("Enice", user));
		// A swipe to the right returns to page 0 and checks the wrong-answer tab again.
		Host.drag(pager, pager.getWidth() * 0.1f, h / 2, pager.getWidth() * 0.9f, h / 2);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(((RadioButton) book.findViewById(R.id.my_wrong_wrong_question_rb)).isChecked());

		book.finish();
		offline();
		// A new book with no network must fill both pages from the cache. The ids are compared as
		// sets, so the cached order is not checked.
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
		// With nothing on the server, each page shows the reload prompt, counted twice once both
		// pages are laid out.
		Host.waitFor(() -> Host.texts(book).contains("暂无数据，点击刷新列表"));
		assertEquals(0, list(book, 0).getCount());
		book.findViewById(R.id.my_wrong_nice_question_rb).performClick();
		assertEquals(0, list(book, 1).getCount());
		assertEquals(2, Host.texts(book).stream().filter("暂无数据，点击刷新列表"::equals).count());

		offline();
		Activity offline = Host.start(new Intent(book, MyWrongActivity.class));
		// Offline and with no cache, both pages ask for the network instead.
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

		// The removal toast names the row's place counting from 1, so the place is taken before
		// the row goes.
		int row = ids(wrong).indexOf("100001");
		Activity info = open(book, wrong, "100001");
		assertEquals("我的错题", ((TextView) info.findViewById(R.id.tv_question_info_top)).getText().toString());
		Store.Question q = Store.get().questions.get("100001");
		// indexOf finds the right option only when the answer is a single option id, which this
		// step needs 100001 to be. Answers with several options are joined with commas.
		int right = Arrays.asList(q.optionIds()).indexOf(q.answer());
		// After the right option is chosen, clicking btn_favorite shows the analysis: the correct
		// letter, then the description.
		info.findViewById(RADIOS[right]).performClick();
		info.findViewById(R.id.btn_favorite).performClick();
		Host.idle();
		assertTrue(analysis(info).startsWith("【正确答案】：" + "ABCD".charAt(right) + "\n【答案解析】：" + q.description()));
		// A right answer given in the wrong book takes the question off on the server, and the
		// toast then names its place.
		Host.waitFor(() -> ("第" + (row + 1) + "题移除成功").equals(Host.toast()));
		assertFalse(user.wrong.contains("100001"));
		assertEquals(1, cached("Ewrong", user));
		// On resume the book shows only the remaining question.
		back(info, book);
		assertEquals(Arrays.asList("100002"), ids(wrong));

		info = open(book, wrong, "100002");
		q = Store.get().questions.get("100002");
		// Picks an option other than the right one: the second option if the right one is the
		// first, else the first.
		int other = Arrays.asList(q.optionIds()).indexOf(q.answer()) == 0 ? 1 : 0;
		RadioButton chosen = (RadioButton) info.findViewById(RADIOS[other]);
		chosen.performClick();
		info.findViewById(R.id.btn_favorite).performClick();
		Host.idle();
		assertTrue(analysis(info).startsWith("【正确答案】："));
		// The chosen wrong option is marked with a left drawable.
		assertNotNull(chosen.getCompoundDrawables()[0]);
		Host.idle();
		// A wrong answer leaves the question in the book.
		assertTrue(user.wrong.contains("100002"));
		// btn_prev_collect removes the question directly. It is row 1 because it is the only one
		// left.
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
		// On the favourites page the same button unfavourites the question.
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
		// Submitting with nothing chosen is refused with a toast, and no analysis shows.
		info.findViewById(R.id.btn_favorite).performClick();
		Host.idle();
		assertEquals("答案不能为空", Host.toast());
		assertFalse(info.findViewById(R.id.tv_analysis).isShown());
		back(info, book);

		info = open(book, wrong, "100007");
		// 100007 needs several options, so a single checked box is refused.
		info.findViewById(R.id.checkbox_a).performClick();
		info.findViewById(R.id.btn_favorite).performClick();
		Host.idle();
		assertEquals("请最少选择2个选项", Host.toast());
		assertFalse(info.findViewById(R.id.tv_analysis).isShown());
		// Offline, the remove button shows only the no-network toast, and after idling the server
		// still holds both questions.
		offline();
		info.findViewById(R.id.btn_prev_collect).performClick();
		assertEquals("当前没有网络", Host.toast());
		Host.idle();
		assertEquals(2, user.wrong.size());
	}

	private static Store.User user(String phone) throws Exception {
		// Host.newUser returns the phone, which is the key of Store.users.
		return Store.get().users.get(Host.newUser(phone, "pass12"));
	}

	/** Submits an exam over https as the exam screen does, with a wrong answer to each question. */
	private static void answerWrong(Store.User user, String... qids) throws Exception {
		Map<String, String> answers = new LinkedHashMap<>();
		for (String qid : qids) {
			Store.Question q = Store.get().questions.get(qid);
			// Sends the first option unless the answer starts with it, and otherwise the second,
			// so the sent value never equals the answer. Option ids are the question id plus the
			// option's place: if 100001's answer is 1000011, this sends 1000012.
			answers.put(qid, q.answer().startsWith(q.optionIds()[0]) ? q.optionIds()[1] : q.optionIds()[0]);
		}
		// Exam id 0 matches no stored exam, so the server treats this as an ordinary submit. Each
		// question goes to the front of user.wrong, with no day check and no gold.
		Host.complete(user, "0", answers, null);
	}

	private static void favourite(Store.User user, String qid) throws Exception {
		// go_favorite needs only the uid, not uk. The reply is read only to finish the request and
		// is then ignored, so a duplicate favourite passes silently.
		try (InputStream in = new URL("http://app.exam-service.example/?app=exam&controller=api&action=go_favorite&qid=" + qid
				+ "&uid=" + user.uid).openStream()) {
			in.readAllBytes();
		}
	}

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the app sees itself as offline from here on.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The list on the pager's page at that index. */
	private static ListView list(Activity book, int page) {
		ViewPager pager = (ViewPager) book.findViewById(R.id.my_wrong_view_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// ViewPager children are not kept in page order, so a page is found by its left edge,
			// which is the page index times the pager width. A page that is not laid out fails the
			// test.
			if (child.getLeft() == page * pager.getWidth()) {
				return listIn(child);
			}
		}
		throw new AssertionError("no page " + page);
	}

	private static ListView listIn(View view) {
		// Searches depth-first and returns the first ListView found, or null.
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
		// getCount covers every adapter item, not only the rows on screen.
		for (int i = 0; i < list.getCount(); i++) {
			ids.add(((Article) list.getItemAtPosition(i)).getId());
		}
		return ids;
	}

	/** Taps the row of that question and follows to the question screen, the book going to the background. */
	private static Activity open(Activity book, ListView list, String qid) throws Exception {
		int position = ids(list).indexOf(qid);
		// Scrolls the row onto the screen and lays it out first, since only visible rows have
		// child views. The child index is the position minus the first visible position.
		list.setSelection(position);
		Host.idle();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		// The book is paused by hand; back balances this with a resume.
		instrumentation().callActivityOnPause(book);
		Activity info = Host.next();
		assertTrue(info instanceof ExerciseInfoActivity);
		return info;
	}

	private static void back(Activity info, Activity book) {
		Host.view(info, "返回").performClick();
		assertTrue(info.isFinishing());
		// Resumes the book as if returning from the question screen, then idles so its reload
		// finishes before the caller asserts.
		instrumentation().callActivityOnResume(book);
		Host.idle();
	}

	private static Instrumentation instrumentation() {
		return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
	}

	private static String analysis(Activity info) {
		TextView analysis = (TextView) info.findViewById(R.id.tv_analysis);
		// Fails when the analysis is hidden, so a caller gets the text only after an answer was
		// accepted.
		assertTrue(analysis.isShown());
		return analysis.getText().toString();
	}

	private static int cached(String table, Store.User user) {
		// Counts one user's cached rows in the given table of the app's Tk database, opened by its
		// path with flags 0, read-write.
		try (SQLiteDatabase tk = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("Tk").getPath(), null, 0);
				Cursor c = tk.rawQuery("select count(*) from " + table + " where UserID = ?", new String[] {user.uid})) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}
}
