/*
 * Drives the rank and study-report screens end to end against the server in the backend package.
 * Each test makes users with Host.newUser and feeds the server results, either through plain HTTP
 * calls or through Host.complete. It then opens the screens from the home tiles and reads what
 * they show. dayQuiz and complete build answer maps from the exam JSON the server returns.
 * openRank and the waits on figures hold until the screens' asynchronous loads have filled the
 * views. rows and texts read the place, nickname and gold views of each rank row on screen.
 */
package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.RankActivity;
import com.dradato.activity.ShareStudyReportActivity;
import com.dradato.activity.StudyReportActivity;

import backend.Store;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J20 monthly rank, J25 study report, J26 sharing the study report. */
@RunWith(AppRunner.class)
public class RankReportTest {

	/**
	 * ARGB colour the rank gives the background of the caller's own last row.
	 */
	private static final int PURPLE = 0xFF9855CA;

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	@Test
	public void rankListsMonthlyGoldMarksOwnRowAndReloadsOnPull() throws Exception {
		String top = Host.newUser("13650000001", "pass12"), me = Host.newUser("13650000002", "pass12");
		String late = Host.newUser("13650000003", "pass12");
		// The level pays a fixed amount of gold per right answer. Ten right answers show as x80
		// and two as x16, so each is worth 8, which the later five-right player's x40 also fits.
		dayQuiz(top, "303", 10);
		dayQuiz(me, "303", 2);
		ListView list = openRank(me, "6");
		List<String> first = rows(list, top).get(0), mine = rows(list, me).get(0);
		assertEquals("x80", first.get(2));
		assertEquals("x16", mine.get(2));
		// Places are compared as numbers, so top, with more gold, must rank above me.
		assertTrue(Integer.parseInt(first.get(0)) < Integer.parseInt(mine.get(0)));
		View last = list.getChildAt(list.getChildCount() - 1);
		// The caller's row appears twice: once in its place among the ranked rows, and again as
		// the last child, the row the server appends for the caller. Both copies must show the
		// same place, name and gold.
		assertEquals(Arrays.asList(mine, mine), rows(list, me));
		assertEquals(mine, texts(last));
		assertEquals(PURPLE, ((ColorDrawable) last.findViewById(R.id.remark_text).getBackground()).getColor());

		// A result added after the list loaded shows only after a reload, which the 150-pixel
		// downward drag on the list's parent triggers.
		dayQuiz(late, "303", 5);
		Host.drag((View) list.getParent(), 50, 10, 50, 160);
		Host.waitFor(() -> !rows(list, late).isEmpty());
		assertEquals("x40", rows(list, late).get(0).get(2));
		// me now ranks behind late's 40 gold, so the row is read again before checking that both
		// copies still agree.
		mine = rows(list, me).get(0);
		assertEquals(Arrays.asList(mine, mine), rows(list, me));
		assertEquals(mine, texts(list.getChildAt(list.getChildCount() - 1)));
	}

	@Test
	public void userWithoutDailyQuizThisMonthSeesNoPlace() throws Exception {
		String other = Host.newUser("13650000004", "pass12"), me = Host.newUser("13650000005", "pass12");
		dayQuiz(other, "305", 1);
		// other plays only so that this month's rank is not empty. The server appends the caller's
		// row only when some user has gold for the level.
		ListView list = openRank(me, "9");
		// me has played no daily quiz, so the last row shows 无 instead of a place, and x0 gold.
		assertEquals(Arrays.asList("无", "u" + me, "x0"), texts(list.getChildAt(list.getChildCount() - 1)));
	}

	@Test
	public void studyReportCountsUpReloadsAndShares() throws Exception {
		String me = Host.newUser("13650000011", "pass12");
		// Sends 7200 seconds of learning time. The report divides by 60, so the screen shows 120
		// minutes.
		Store.User user = Store.get().users.get(me);
		get("http://app.exam-service.example/?app=exam&controller=api&action=learntime&uid=" + user.uid + "&uk=" + user.uk
				+ "&ltime=7200");
		// type=rand draws up to 15 shuffled questions of the subject into a new exam.
		JSONObject exam = data(get("http://app.exam-service.example/exam/api/question?subjectid=401&type=rand&uid=" + user.uid
				+ "&uk=" + user.uk));
		// Nine of the 15 answers are right, with 600 seconds of exam time. That gives 15 answers,
		// 10 minutes and 9 * 100 / 15 = 60 percent.
		complete(user, exam, 9, "600");
		Host.login(me, "pass12");
		Host.prefs().edit().putBoolean("isNew", false).commit();
		Host.home().findViewById(R.id.imgreport).performClick();
		Activity report = Host.next();
		assertTrue(report instanceof StudyReportActivity);
		// The figures in screen order are days, learning minutes, answers, exam minutes, knowledge
		// points and percent right. Days is 1 because every call falls on today. The knowledge
		// count is read from the server's user after the submit, as the set of distinct knowledge
		// points of questions given a non-empty answer.
		List<String> figures = Arrays.asList("1", "120", "15", "10", String.valueOf(user.lore.size()), "60");
		Host.waitFor(() -> figures.equals(figures(report)));

		// A second random exam with all 15 right in 1200 seconds. The totals become 30 answers,
		// 1800 seconds or 30 minutes, and 24 * 100 / 30 = 80 percent.
		complete(user, data(get("http://app.exam-service.example/exam/api/question?subjectid=401&type=rand&uid=" + user.uid
				+ "&uk=" + user.uk)), 15, "1200");
		// The report reloads only on a downward drag of its scroll view.
		Host.drag(report.findViewById(R.id.scroll_view), 50, 10, 50, 160);
		List<String> after = Arrays.asList("1", "120", "30", "30", String.valueOf(user.lore.size()), "80");
		Host.waitFor(() -> after.equals(figures(report)));

		report.findViewById(R.id.shareText).performClick();
		Activity share = Host.next();
		assertTrue(share instanceof ShareStudyReportActivity);
		List<String> shown = Host.texts(share);
		// The share screen shows each figure with its label, and the knowledge count must still
		// match the value read before.
		for (String line : new String[] {"学习时长（分钟）：120", "答题数：30", "考试用时（分钟）：30", "知识点：" + after.get(4), "正确率（%）：80"}) {
			assertTrue(shown.toString(), shown.contains(line));
		}
		Host.view(share, "分享").performClick();
		// The share button starts a chooser, and the shared text sits in the Intent wrapped under
		// EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("答题数：30") && text.contains("正确率（%）：80"));
	}

	/** Logs in, opens the rank from the home tile with the subject chosen, and waits for the rows. */
	private static ListView openRank(String phone, String subject) throws Exception {
		Host.login(phone, "pass12");
		// Both preferences are written before the launch; MSUB is the subject the rank is opened
		// for.
		Host.prefs().edit().putBoolean("isNew", false).putString("MSUB", subject).commit();
		Host.launch();
		// Host.next returns the activity just started: first home, then the rank.
		Host.next().findViewById(R.id.imgrank).performClick();
		Activity rank = Host.next();
		assertTrue(rank instanceof RankActivity);
		// The ListView is taken as child 1 of the rank_lv container, so a change to that layout
		// breaks every rank test here.
		ListView list = (ListView) ((ViewGroup) rank.findViewById(R.id.rank_lv)).getChildAt(1);
		// The rows load asynchronously, so the method waits until the caller's own row is on
		// screen.
		Host.waitFor(() -> !rows(list, phone).isEmpty());
		return list;
	}

	/** Plays today's daily quiz of a level as the app submits it, with the given number right. */
	private static void dayQuiz(String phone, String level, int right) throws Exception {
		Store.User user = Store.get().users.get(phone);
		// type=day returns the level's fixed set for today. A second day submit by the same user
		// on the same day fails the status check in complete.
		complete(user, data(get("http://app.exam-service.example/exam/api/question?subjectid=" + level + "&type=day&uid="
				+ user.uid + "&uk=" + user.uk)), right, null);
	}

	/** Submits answers as the app's daily quiz does: right answers first, then wrong ones. */
	private static void complete(Store.User user, JSONObject exam, int right, String ctime) throws Exception {
		Map<String, String> answers = new LinkedHashMap<>();
		JSONArray lists = exam.getJSONArray("lists");
		for (int i = 0; i < lists.length(); i++) {
			JSONObject q = lists.getJSONObject(i);
			// Questions before index right get the answer from their detail, and the rest get "0",
			// which matches no answer the server builds. A right value at or above the list length
			// therefore makes every answer right.
			answers.put(q.getString("questionid"), i < right ? q.getJSONObject("detail").getString("answer") : "0");
		}
		String reply = Host.complete(user, exam.getString("examid"), answers, ctime);
		// Status 1 is the server's success; on failure, the reply itself becomes the assertion
		// message.
		assertEquals(reply, "1", new JSONObject(reply).getString("status"));
	}

	private static String get(String url) throws Exception {
		// A blocking GET whose whole body is read as UTF-8.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static JSONObject data(String reply) throws Exception {
		return new JSONObject(reply).getJSONObject("data");
	}

	/** The six report numbers. */
	private static List<String> figures(Activity report) {
		List<String> l = new ArrayList<>();
		// shareText holds the first figure, the day count.
		for (int id : new int[] {R.id.shareText, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7}) {
			l.add(((TextView) report.findViewById(id)).getText().toString());
		}
		return l;
	}

	/** Every row on screen showing the user's nickname. */
	private static List<List<String>> rows(ListView list, String phone) {
		List<List<String>> l = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only rows on screen are children, and a user is found by the nickname "u" plus
			// phone, the form the no-place test asserts.
			if (texts(list.getChildAt(i)).contains("u" + phone)) {
				l.add(texts(list.getChildAt(i)));
			}
		}
		return l;
	}

	/** Place, nickname and gold of a row. */
	private static List<String> texts(View row) {
		List<String> l = new ArrayList<>();
		// Order of the returned list: place, nickname, gold.
		for (int id : new int[] {R.id.myspace_rank, R.id.rank_nickname, R.id.rank_reward}) {
			l.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return l;
	}
}
