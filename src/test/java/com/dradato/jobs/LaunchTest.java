/*
 * Drives the app through the Host harness to check what happens at launch: the intro pager on
 * first run, automatic login from saved preferences, choosing a subject and the two-press back
 * exit. Every test starts from Host.reset() and then seeds SharedPreferences keys such as isNew,
 * IsLogin and MSUB before launching, because startup reads them. Host.next() supplies the activity
 * the previous step opened. Backend state lives in the Store singleton, which the tests read to
 * compare with what the app saved. Background work is awaited with Host.waitFor polling a
 * condition, not with one idle pass.
 */
package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.MainActivity;
import com.dradato.activity.TeachActivity;
import com.dradato.ui.SubjectCodes;

import backend.Store;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J1 launch and intro, J2 auto-login with prefetch, J9 choosing the subject, J30 exit. */
@RunWith(AppRunner.class)
public class LaunchTest {

	/**
	 * Runs before each test so every case begins from the state Host.reset restores, with no
	 * preferences left over from an earlier test.
	 */
	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	@Test
	public void firstRunShowsIntroThenHomeWithMenuOpen() throws Exception {
		// With no isNew key stored, launch goes to the teaching intro instead of the main screen,
		// and by then both bundled databases must already sit in the files directory with content.
		Host.launch();
		Activity teach = Host.next();
		assertTrue(teach instanceof TeachActivity);
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		assertTrue(new File(files, "title.db").length() > 0);
		assertTrue(new File(files, "city.db").length() > 0);

		View start = teach.findViewById(R.id.StartText);
		((ViewPager) teach.findViewById(R.id.vpager)).setCurrentItem(2);
		// Lets the page change settle; the start text is expected to be visible only once the
		// pager reaches page 2.
		Host.idle();
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		// Finishing the intro opens MainActivity with the subject menu already showing and a login
		// prompt among its texts.
		Activity main = Host.next();
		assertTrue(main instanceof MainActivity);
		assertTrue(main.findViewById(R.id.textViewSubject1).isShown());
		assertTrue(Host.texts(main).contains("登录"));

		// A second launch skips the intro, so finishing it must have recorded that the first run
		// is over.
		Host.launch();
		assertTrue(Host.next() instanceof MainActivity);
	}

	@Test
	public void autoLoginRefreshesUserAndPrefetchesQuestionSets() throws Exception {
		// Seeds a remembered login with a stale nickname; the wait below ends only after
		// auto-login has overwritten m_name with the backend's value.
		Host.prefs().edit().putBoolean("isNew", false).putString("IsLogin", "1").putString("name", "13800138000")
				.putString("passw", "e14fcd72fc01736928c70c08a0328de5").putString("m_name", "old").commit();
		Host.launch();
		Host.waitFor(() -> !"old".equals(Host.prefs().getString("m_name", "")));
		Store.User user = Store.get().users.get("13800138000");
		assertEquals(user.nickname, Host.prefs().getString("m_name", ""));
		assertEquals(user.uid, Host.prefs().getString("UserID", ""));
		// Tk is the app's own database, opened with flag 0, which is read-write. Prefetch counts
		// as done once both the EveryDay and RandQuestion tables hold at least one row.
		SQLiteDatabase tk = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("Tk").getPath(), null, 0);
		Host.waitFor(() -> count(tk, "EveryDay") > 0 && count(tk, "RandQuestion") > 0);
	}

	@Test
	public void refusedAutoLoginOrNoNetworkLeavesUserLoggedOut() throws Exception {
		// A wrong stored password makes the backend refuse the login, which must set IsLogin back
		// to 0 and show the failure toast.
		Host.prefs().edit().putBoolean("isNew", false).putString("IsLogin", "1").putString("name", "13800138000")
				.putString("passw", "wrong").commit();
		Host.launch();
		Host.waitFor(() -> "0".equals(Host.prefs().getString("IsLogin", "")));
		assertEquals("自动登录失败", Host.toast());

		// Re-arms the login flag and then removes the active network through the Robolectric
		// shadow, so the next launch finds no connection, warns, and clears IsLogin.
		Host.prefs().edit().putString("IsLogin", "1").commit();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Host.launch();
		assertEquals("检测到你没有联网,部分功能将无法使用", Host.toast());
		assertEquals("0", Host.prefs().getString("IsLogin", ""));
	}

	@Test
	public void chosenSubjectIsShownStoredAndRestored() throws Exception {
		// Only isNew is set, so the app starts logged out on MainActivity.
		Host.prefs().edit().putBoolean("isNew", false).commit();
		Host.launch();
		Activity main = Host.next();
		// Tapping the subject label opens the menu. Choosing subject 3 must store it in MSUB as
		// the string 3, close the menu and show that subject's name.
		Host.view(main, "科目").performClick();
		assertTrue(main.findViewById(R.id.textViewSubject3).isShown());
		main.findViewById(R.id.textViewSubject3).performClick();
		Host.idle();
		assertEquals("3", Host.prefs().getString("MSUB", ""));
		assertFalse(main.findViewById(R.id.textViewSubject3).isShown());
		assertTrue(Host.texts(main).contains(SubjectCodes.subjectName(3)));

		// Relaunching checks that the stored MSUB is read back at startup.
		Host.launch();
		assertTrue(Host.texts(Host.next()).contains(SubjectCodes.subjectName(3)));
	}

	@Test
	public void secondBackReportsLearningTimeAndExits() throws Exception {
		Host.login("13900139000", "654321");
		Host.launch();
		Activity main = Host.next();
		Store.User user = Store.get().users.get("13900139000");
		int before = user.learnTime;
		// Backdates the session start so the time reported on exit is large and the user's
		// learnTime must rise.
		Host.prefs().edit().putString("StartAppTime", "2026-01-01 00:00:00").commit();
		// Keys other than back are not consumed.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The first back press only shows a warning toast; the activity stays open until a second
		// press.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", Host.toast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		// The time report arrives after finish, so the test waits for the backend counter to go
		// up.
		Host.waitFor(() -> user.learnTime > before);
	}

	/**
	 * Counts the rows of a table by name. The name is joined into the SQL, so only the fixed table
	 * names above are passed; count(*) always yields exactly one row to read.
	 */
	private static int count(SQLiteDatabase db, String table) {
		try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}
}
