/*
 * Checks the profile screen reached from the main screen's avatar. It shows the backend user's
 * fields, and each row opens an edit screen whose confirmed change goes to the backend, is stored
 * in preferences and is shown on return. Edit screens are started by hand from the intent the
 * profile screen requested, and their result is delivered back through the shadow. So open() and
 * submit() are used in pairs that share the request field. A stale userUK makes the backend refuse
 * a change, which must leave every copy of the old value in place.
 */
package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.EditCityActivity;
import com.dradato.activity.EditIntroActivity;
import com.dradato.activity.EditNameActivity;
import com.dradato.activity.EditSexActivity;
import com.dradato.activity.HomeActivity;
import com.dradato.activity.LoginActivity;
import com.dradato.fragment.LoginFragment;

import backend.Store;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J8 viewing and editing the profile: nickname, sex, city, intro. */
@RunWith(AppRunner.class)
public class ProfileTest {

	/**
	 * The intent from the last open(), which submit() needs to deliver the edit screen's result to
	 * the profile screen.
	 */
	private Intent request;

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	@Test
	public void menuHeaderOpensProfileAndEachRowEditsItsField() throws Exception {
		// Fields set on the backend user before login are what the profile screen must show.
		Store.User user = Store.get().users.get(Host.newUser("13610000001", "pass12"));
		user.nickname = "小红";
		user.gold = 12;
		user.sex = "2";
		user.intro = "旧简介";
		Activity home = openProfile("13610000001");
		Bitmap avatar;
		// Downloads the avatar from the URL that login stored, so the pixel at 32,32 of the shown
		// image can be compared with it once the view has loaded it.
		try (InputStream in = new URL(Host.prefs().getString("m_avatar", "")).openStream()) {
			avatar = BitmapFactory.decodeStream(in);
		}
		ImageView avatarView = home.findViewById(R.id.profile_avatar);
		Host.waitFor(() -> ((BitmapDrawable) avatarView.getDrawable()).getBitmap().getPixel(32, 32) == avatar.getPixel(32, 32));
		List<String> texts = Host.texts(home);
		assertTrue(texts.toString(), texts.containsAll(List.of("小红", "女", "x", "旧简介", "12")));
		// Gold 12 must also set the level of the gold icon's drawable to 12.
		assertEquals(12, ((ImageView) home.findViewById(R.id.profile_gold_icon)).getDrawable().getLevel());

		Activity edit = open(home, R.id.profile_name_layout, EditNameActivity.class);
		((EditText) edit.findViewById(R.id.name_input)).setText("小明");
		submit(home, edit, R.id.submit_button);
		assertEquals("小明", user.nickname);
		assertEquals("小明", Host.prefs().getString("m_name", ""));
		assertEquals("小明", text(home, R.id.profile_name));

		edit = open(home, R.id.profile_sex_layout, EditSexActivity.class);
		edit.findViewById(R.id.male).performClick();
		submit(home, edit, R.id.submit_button);
		assertEquals("1", user.sex);
		assertEquals("1", Host.prefs().getString("m_sex", ""));
		assertEquals("男", text(home, R.id.profile_sex));

		edit = open(home, R.id.profile_intro_layout, EditIntroActivity.class);
		assertEquals("旧简介", ((EditText) edit.findViewById(R.id.intro_input)).getText().toString());
		((EditText) edit.findViewById(R.id.intro_input)).setText("  爱学习  ");
		submit(home, edit, R.id.submit_button);
		assertEquals("爱学习", user.intro);
		assertEquals("爱学习", Host.prefs().getString("m_edit", ""));
		assertEquals("爱学习", text(home, R.id.profile_intro));

		// The wheels open on the default province 4 and city 5; a tap one row below the middle
		// moves each wheel on by one, and the province change refills the cities from city.db.
		edit = open(home, R.id.profile_city_layout, EditCityActivity.class);
		tapNextRow(edit.findViewById(R.id.province));
		tapNextRow(edit.findViewById(R.id.city));
		// The expected value is the province name, a dot and the city at index 2 of the refilled
		// list in _id order. Reopening must place both wheels back on these indexes.
		String city = cityDb("select name from provinces where _id=5") + "."
				+ cityDb("select name from citys where province_id=5 order by _id limit 1 offset 2");
		submit(home, edit, R.id.btn_confirm);
		assertEquals(city, user.city);
		assertEquals(city, Host.prefs().getString("m_city", ""));
		assertEquals(city, text(home, R.id.profile_city));

		edit = open(home, R.id.profile_city_layout, EditCityActivity.class);
		assertEquals(5, ((WheelView) edit.findViewById(R.id.province)).getCurrentItem());
		assertEquals(2, ((WheelView) edit.findViewById(R.id.city)).getCurrentItem());
	}

	@Test
	public void cityWheelOfFirstProvinceIsFilledOnReopen() throws Exception {
		Store.User user = Store.get().users.get(Host.newUser("13610000003", "pass12"));
		Activity home = openProfile("13610000003");
		// Stored Province 0 and City 1 make the wheels open on the first province and its second
		// city, so one tap moves the city to index 2.
		Host.prefs().edit().putString("Province", "0").putString("City", "1").commit();
		Activity edit = open(home, R.id.profile_city_layout, EditCityActivity.class);
		tapNextRow(edit.findViewById(R.id.city));
		submit(home, edit, R.id.btn_confirm);
		String city = cityDb("select name from provinces where _id=0") + "."
				+ cityDb("select name from citys where province_id=0 order by _id limit 1 offset 2");
		assertEquals(city, user.city);
	}

	@Test
	public void refusedChangeKeepsOldValue() throws Exception {
		Store.User user = Store.get().users.get(Host.newUser("13610000002", "pass12"));
		user.nickname = "小刚";
		Activity home = openProfile("13610000002");
		// A stale userUK makes the backend refuse the change.
		Host.prefs().edit().putString("userUK", "stale").commit();

		Activity edit = open(home, R.id.profile_name_layout, EditNameActivity.class);
		((EditText) edit.findViewById(R.id.name_input)).setText("改不了");
		edit.findViewById(R.id.submit_button).performClick();
		Host.waitFor(() -> "修改失败".equals(Host.toast()));
		// Advances the main looper two seconds, past the one-second delayed close used on success,
		// to show the screen stays open after a refusal.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(edit.isFinishing());
		assertEquals("小刚", user.nickname);
		assertEquals("小刚", Host.prefs().getString("m_name", ""));
		assertEquals("小刚", text(home, R.id.profile_name));
	}

	private static Activity openProfile(String phone) throws Exception {
		// Sets LoginFragment.targetClass before logging in. The avatar's parent is the clickable
		// menu header that opens HomeActivity.
		LoginFragment.targetClass = LoginActivity.class;
		Host.login(phone, "pass12");
		Host.prefs().edit().putBoolean("isNew", false).commit();
		Host.launch();
		Activity main = Host.next();
		((View) main.findViewById(R.id.imageViewAvatar).getParent()).performClick();
		Activity home = Host.next();
		assertTrue(home instanceof HomeActivity);
		return home;
	}

	/** Clicks a profile row and starts the screen it asks for, keeping the request for the result. */
	private Activity open(Activity home, int row, Class<?> screen) throws Exception {
		home.findViewById(row).performClick();
		request = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), request.getComponent().getClassName());
		return Host.start(request);
	}

	/** Submits, waits for the success toast and the delayed close, and hands the result back. */
	private void submit(Activity home, Activity edit, int button) throws Exception {
		// Edit screens close one second after the success toast, so the looper is advanced before
		// checking finish. The result is then delivered to the profile screen through its shadow.
		assertEquals("修改成功", Host.toastAfter(edit.findViewById(button)::performClick));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(edit.isFinishing());
		shadowOf(home).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		Host.idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void tapNextRow(View wheel) {
		// 4.5/7 of the height is the middle of the row below the centre row, assuming seven
		// visible rows. A drag that ends where it starts acts as a tap.
		float y = wheel.getHeight() * 4.5f / 7;
		Host.drag(wheel, wheel.getWidth() / 2f, y, wheel.getWidth() / 2f, y);
	}

	private static String cityDb(String sql) {
		// Opens city.db read-only and returns the first column of the first row, so the query must
		// yield at least one row.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "city.db");
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery(sql, null)) {
			c.moveToFirst();
			return c.getString(0);
		}
	}
}
