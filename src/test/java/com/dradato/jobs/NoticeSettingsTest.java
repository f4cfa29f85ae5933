/*
 * Covers the notice list and detail screens, notices opened from a push notification, copying the
 * teacher's WeChat account, the settings screens and sending a suggestion. Each test starts from
 * Host.reset() with isNew false, so the app goes straight to the main screen, which Host.home()
 * reaches. Tests that change the shared Store singleton either do so under its lock or restore it
 * in finally blocks. This way later tests find the backend data as they expect it.
 */
package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.AboutActivity;
import com.dradato.activity.CheckVersionActivity;
import com.dradato.activity.ClearActivity;
import com.dradato.activity.LoginActivity;
import com.dradato.activity.NoticeInfoActivity;
import com.dradato.activity.NoticeListActivity;
import com.dradato.activity.OlToWeiXinActivity;
import com.dradato.activity.QuestionActivity;
import com.dradato.activity.SetActivity;
import com.dradato.activity.SuggestActivity;
import com.dradato.activity.WelcomeActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import backend.Store;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J24 notices (also from a push), J27 ask a teacher via WeChat, J28 settings, J29 suggestion. */
@RunWith(AppRunner.class)
public class NoticeSettingsTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// Marks the first run as over so that launching skips the intro.
		Host.prefs().edit().putBoolean("isNew", false).commit();
	}

	@Test
	public void noticesArePagedRefreshedAndShown() throws Exception {
		Store s = Store.get();
		List<Store.Notice> added = new ArrayList<>();
		// Store is also used by the backend, so the eight extra notices are added while holding
		// its monitor. Together with the backend's own notices they fill more than one page.
		synchronized (s) {
			for (int i = 0; i < 8; i++) {
				added.add(new Store.Notice("set" + i, "通知" + i, "说明" + i, "<p>正文" + i + "</p>", "2015-01-0" + (i + 1), ""));
			}
			s.notices.addAll(added);
		}
		try {
			Activity main = Host.home();
			main.findViewById(R.id.imgnotice).performClick();
			Activity list = Host.next();
			assertTrue(list instanceof NoticeListActivity);
			// The ListView is the second child of the refresh container, which is why
			// getChildAt(1) is used here and why the drags below go to its parent.
			ListView lv = (ListView) ((ViewGroup) list.findViewById(R.id.notice_list_lv)).getChildAt(1);
			// The first page holds ten notices.
			Host.waitFor(() -> lv.getCount() == 10);
			float y = lv.getHeight() / 2f;
			// Scrolling to the last row and dragging upward loads the next page, so the count must
			// grow from 10 to 11. Selecting row 0 and dragging downward refreshes back to the
			// first page of 10.
			lv.setSelection(9);
			Host.idle();
			Host.drag((View) lv.getParent(), 50, y, 50, y - 300);
			Host.waitFor(() -> lv.getCount() == 11);
			lv.setSelection(0);
			Host.idle();
			Host.drag((View) lv.getParent(), 50, y, 50, y + 300);
			Host.waitFor(() -> lv.getCount() == 10);

			// s.notices.get(0) must be the first notice shown. Its row is found by the subject
			// text and then climbed up to the direct child of the list, so performItemClick
			// receives the item view and its real position.
			Store.Notice first = s.notices.get(0);
			assertTrue(Host.texts(list).containsAll(List.of(first.subject(), first.description(), first.created())));
			View row = Host.view(list, first.subject());
			while (row.getParent() != lv) {
				row = (View) row.getParent();
			}
			lv.performItemClick(row, lv.getPositionForView(row), 0);
			Activity info = Host.next();
			assertTrue(info instanceof NoticeInfoActivity);
			assertTrue(Host.texts(info).containsAll(List.of(first.subject(), first.created())));
			// The notice body is loaded as HTML into the WebView that is the first child of the
			// content layout. The shadow records the last loadDataWithBaseURL call, whose data
			// must contain the notice's markup.
			WebView web = (WebView) ((ViewGroup) info.findViewById(R.id.notice_info_content_layout)).getChildAt(0);
			assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(first.message()));
		} finally {
			// Removes the added notices even when an assertion fails, so other tests see only the
			// backend's own list.
			synchronized (s) {
				s.notices.removeAll(added);
			}
		}
	}

	@Test
	public void pushClickOpensNoticesAndBackReturnsToWelcomeOnlyWhenAppWasNotStarted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The push agent keeps its click handler in a private field, which is read by reflection
		// so the test can invoke it the way a notification tap would.
		Field field = PushAgent.class.getDeclaredField("clickHandler");
		field.setAccessible(true);
		UmengNotificationClickHandler handler = (UmengNotificationClickHandler) field.get(PushAgent.getInstance(app));
		// With appStarted at 0, backing out of the notice list must start WelcomeActivity.
		// Clearing the recorded started activities first keeps an earlier start from being read as
		// that one.
		WelcomeActivity.appStarted = 0;
		shadowOf(app).clearNextStartedActivities();
		handler.dealWithCustomAction(app, new UMessage());
		Activity list = Host.next();
		assertTrue(list instanceof NoticeListActivity);
		// Waits until a notice loaded from the backend appears in the list.
		Host.waitFor(() -> Host.texts(list).contains("考试报名提醒"));
		assertFalse(list.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
		assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// With appStarted at 1, the back button only finishes the list, and no other activity is
		// started.
		WelcomeActivity.appStarted = 1;
		handler.dealWithCustomAction(app, new UMessage());
		Activity again = Host.next();
		Host.view(again, "返回").performClick();
		assertTrue(again.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void weChatButtonCopiesTeacherAccount() throws Exception {
		Activity main = Host.home();
		main.findViewById(R.id.imgolwx).performClick();
		Activity wx = Host.next();
		assertTrue(wx instanceof OlToWeiXinActivity);
		wx.findViewById(R.id.ol_to_wei_xin_to).performClick();
		ClipboardManager clipboard = (ClipboardManager) wx.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy button places the account on the clipboard and leaves the screen open.
		assertEquals("exampleaccount", clipboard.getText().toString());
		assertFalse(wx.isFinishing());
	}

	@Test
	public void settingsClearCacheCheckVersionFaqAndAbout() throws Exception {
		Activity set = settings();
		// Places a file in the external cache directory for the clear screen to delete. That
		// screen shows its completion text and then closes itself.
		File cache = new File(Environment.getExternalStorageDirectory(), "cache");
		cache.mkdirs();
		File junk = new File(cache, "junk.tmp");
		assertTrue(junk.createNewFile());
		set.findViewById(R.id.set_clear).performClick();
		Activity clear = Host.next();
		assertTrue(clear instanceof ClearActivity);
		Host.waitFor(() -> Host.texts(clear).contains("清理完毕！"));
		assertFalse(junk.exists());
		Host.waitFor(clear::isFinishing);
		// In the second round the directory is replaced by a plain file named cache, so clearing
		// must still report completion when cache is not a directory.
		assertTrue(cache.delete() && cache.createNewFile());
		set.findViewById(R.id.set_clear).performClick();
		Activity again = Host.next();
		Host.waitFor(() -> Host.texts(again).contains("清理完毕！"));
		assertTrue(cache.delete());

		Store s = Store.get();
		// Saves the backend version for the finally block to restore. With version 1 the check
		// screen reports it is up to date and stays open; with version 2 it closes without that
		// message.
		String version = s.version;
		try {
			s.version = "1";
			set.findViewById(R.id.set_update).performClick();
			Activity check = Host.next();
			assertTrue(check instanceof CheckVersionActivity);
			Host.waitFor(() -> Host.texts(check).contains("已是最新版本！"));
			assertFalse(check.isFinishing());
			s.version = "2";
			set.findViewById(R.id.set_update).performClick();
			Activity newer = Host.next();
			Host.waitFor(newer::isFinishing);
			assertFalse(Host.texts(newer).contains("已是最新版本！"));
		} finally {
			s.version = version;
		}

		// The FAQ entry and the About version line are checked as text on their screens.
		set.findViewById(R.id.set_question).performClick();
		Activity faq = Host.next();
		assertTrue(faq instanceof QuestionActivity);
		Host.waitFor(() -> Host.texts(faq).contains("如何赚取金币？"));
		set.findViewById(R.id.set_about).performClick();
		Activity about = Host.next();
		assertTrue(about instanceof AboutActivity);
		assertTrue(Host.texts(about).contains("版本：1.0"));
	}

	@Test
	public void suggestionNeedsLoginIsSentAndStoredOrReportsFailure() throws Exception {
		// Without a login, the suggestion row opens LoginActivity instead.
		settings().findViewById(R.id.set_suggest).performClick();
		assertTrue(Host.next() instanceof LoginActivity);

		String phone = Host.newUser("13670000001", "pass12");
		Host.login(phone, "pass12");
		settings().findViewById(R.id.set_suggest).performClick();
		Activity suggest = Host.next();
		assertTrue(suggest instanceof SuggestActivity);
		EditText content = (EditText) suggest.findViewById(R.id.feedback_content);
		// Eighty repeats of a four-character phrase make 320 characters. The field keeps only 300,
		// so the counter shows zero remaining.
		content.setText("题目解析".repeat(80));
		assertEquals(300, content.getText().length());
		assertTrue(Host.texts(suggest).contains("你还可以输入0个字符"));
		Host.view(suggest, "提交").performClick();
		// On success the screen closes back to SetActivity, and the backend stores the feedback
		// under the user's uid with the truncated 300-character text.
		Host.waitFor(suggest::isFinishing);
		assertEquals("提交成功，多谢你宝贵的建议！", Host.toast());
		Activity set = Host.next();
		assertTrue(set instanceof SetActivity);
		String uid = Store.get().users.get(phone).uid;
		assertTrue(Store.get().feedback.stream().anyMatch(f -> f.uid().equals(uid) && f.message().equals(content.getText().toString())));

		// A stale userUK makes the backend reject the submission, so the failure toast appears and
		// the screen stays open.
		Host.prefs().edit().putString("userUK", "stale").commit();
		set.findViewById(R.id.set_suggest).performClick();
		Activity stale = Host.next();
		((EditText) stale.findViewById(R.id.feedback_content)).setText("再来一条");
		Host.view(stale, "提交").performClick();
		Host.waitFor(() -> "提交失败".equals(Host.toast()));
		assertFalse(stale.isFinishing());
	}

	/**
	 * Reaches SetActivity the way a user does: open the subject menu on the main screen, then tap
	 * its settings entry.
	 */
	private static Activity settings() throws Exception {
		Activity main = Host.home();
		Host.view(main, "科目").performClick();
		Host.view(main, "设置").performClick();
		Activity set = Host.next();
		assertTrue(set instanceof SetActivity);
		return set;
	}
}
