/*
 * Static helpers that make tests act like a user on a device: start activities through
 * Robolectric, follow each activity the app asks to start, type, click and drag, and read back
 * toasts and shown texts. Background work runs on real threads, so waitFor alternates advancing
 * the main looper with real sleeps until a condition holds or 15 seconds pass. Account setup goes
 * over HTTP to the server behind backend.Store, whose SMS codes the helpers read directly.
 */
package com.dradato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradato.activity.MainActivity;
import com.dradato.data.AppPrefs;
import com.dradato.model.Parameter;
import com.dradato.ui.FormHttpClient;
import com.dradato.ui.AppManager;

import backend.Store;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as Android would: launches, follows started activities, lets the loopers run. */
public final class Host {

	private Host() {
	}

	/** Forgets what an earlier test's application left in the app's singletons. */
	public static void reset() throws Exception {
		// Clearing these static fields makes the next use rebuild them against the current test's
		// application instead of keeping a context from an earlier one.
		for (String name : new String[] {"prefs", "instance"}) {
			Field field = AppPrefs.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		Field manager = AppManager.class.getDeclaredField("instance");
		manager.setAccessible(true);
		manager.set(null, null);
	}

	public static SharedPreferences prefs() {
		// The app's shared preferences file; tests read and seed login state and flags such as
		// isNew here.
		return RuntimeEnvironment.getApplication().getSharedPreferences("duolian", Context.MODE_PRIVATE);
	}

	/** Registers a user on the stand-in server through its own SMS-code flow; returns the phone. */
	public static String newUser(String phone, String password) throws Exception {
		String base = "http://app.exam-service.example/exam/user/";
		// Requesting a code makes the server record one under "reg:" plus the phone, which the
		// next line reads back in place of an SMS.
		try (InputStream in = new URL(base + "duanxin?reset=&phone=" + phone).openStream()) {
			in.readAllBytes();
		}
		String code = Store.get().sms.get("reg:" + phone).code();
		try (InputStream in = new URL(base + "register?phone=" + phone + "&user_code=" + code + "&nickname=u" + phone
				+ "&password=" + password + "&city=x").openStream()) {
			in.readAllBytes();
		}
		return phone;
	}

	/** Logs in as a user would: the menu header of home, then the login screen; returns once stored. */
	public static void login(String phone, String password) throws Exception {
		Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		((View) main.findViewById(R.id.textViewUsername).getParent()).performClick();
		// Tapping the header starts the login screen; next() waits for that start and brings the
		// screen up.
		Activity login = next();
		((EditText) login.findViewById(R.id.et_login_username)).setText(phone);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		// Both must hold: the login flag is stored and the login screen has closed itself.
		waitFor(() -> "1".equals(prefs().getString("IsLogin", "")) && login.isFinishing());
		main.finish();
		// Drops any screen the login queued, so a later next() does not pick it up.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** Posts answers (question id -> answer) over https as the exam screens submit them; returns the reply. */
	public static String complete(Store.User user, String examid, Map<String, String> answers, String ctime) throws Exception {
		List<Parameter> form = new ArrayList<>();
		// One field per answer named answer[question id], followed by the account and exam fields;
		// ctime is sent only when given.
		answers.forEach((qid, answer) -> form.add(new Parameter("answer[" + qid + "]", answer)));
		form.addAll(List.of(new Parameter("uid", user.uid), new Parameter("uk", user.uk), new Parameter("examid", examid),
				new Parameter("plantform_id", "2")));
		if (ctime != null) {
			form.add(new Parameter("ctime", ctime));
		}
		return new FormHttpClient().postForm("https://app.study-portal.example/exam/api/complete", form);
	}

	/** The text of the last toast the app showed. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The toast the app shows after the action, waiting for background tasks. */
	public static String toastAfter(Runnable action) throws InterruptedException {
		// Counting toasts before the action lets a toast identical to the previous one still count
		// as new.
		int shown = ShadowToast.shownToastCount();
		action.run();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return toast();
	}

	/** A finger drag across the view between two points in its own pixels. */
	public static void drag(View view, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		// Five evenly spaced moves 40ms apart, so a 100px drag arrives as five 20px steps before
		// the release at 240ms.
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5,
					y0 + (y1 - y0) * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x1, y1, 0));
		idle();
	}

	/** The home screen, reached from the launcher. */
	public static Activity home() throws Exception {
		launch();
		return next();
	}

	/** Starts the activity the manifest names as launcher. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Resolves the manifest's launcher activity, so the test follows whatever screen the app
		// declares as its entry.
		ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
		main.setClassName(app, info.activityInfo.name);
		return start(main);
	}

	/** Creates, starts and resumes the activity an intent names. */
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume until it is visible, and the
		// looper is then drained so posted work has run.
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** Waits for the next activity the app starts, and starts it. */
	public static Activity next() throws Exception {
		Intent[] next = new Intent[1];
		// Polls because the start may come from a background task's callback rather than right
		// away.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return start(next[0]);
	}

	/**
	 * Runs the main looper until the condition holds, its clock going with the real one (background
	 * tasks run on their own threads).
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// A 15-second budget; each pass advances the looper clock by 50ms of virtual time, then
		// sleeps 50ms of real time for the other threads.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts a user sees on the activity's screen, in view order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	/** The shown view that carries a text, as a user finds a button by its label. */
	public static View view(Activity activity, String text) {
		List<View> found = new ArrayList<>();
		find(activity.getWindow().getDecorView(), text, found);
		if (found.isEmpty()) {
			throw new AssertionError("no view shows " + text + " in " + texts(activity));
		}
		// The first match in depth-first order, i.e. the earliest view in the tree showing that
		// exact text.
		return found.get(0);
	}

	private static void find(View view, String text, List<View> found) {
		if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view hides its whole subtree, so the walk stops here; empty texts are skipped
		// below.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
