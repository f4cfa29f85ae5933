/*
 * Exercises the account screens end to end against the server behind backend.Store: each test
 * starts from reset singletons, drives the screens through Host, and checks both the toasts a user
 * sees and what the Store and shared preferences hold afterwards. Every test uses its own phone
 * number, so tests do not depend on one another.
 */
package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.ForgetPasswordActivity;
import com.dradato.activity.ForgetPasswordNextActivity;
import com.dradato.activity.HomeActivity;
import com.dradato.activity.LoginActivity;
import com.dradato.activity.RegistrationActivity;
import com.dradato.activity.RegistrationNextActivity;
import com.dradato.activity.SettingPasswordActivity;
import com.dradato.activity.StudyReportActivity;
import com.dradato.fragment.LoginFragment;

import backend.Store;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J3 register, J4 log in, J5 reset a forgotten password, J6 change password, J7 log out. */
@RunWith(AppRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		// Each test gets a new application, so the singletons must not keep the previous one.
		Host.reset();
	}

	@Test
	public void registerBySmsCodeWithCountdownAndResend() throws Exception {
		String phone = "13600000001";
		Activity reg = openFromLogin(R.id.register_link);
		assertTrue(reg instanceof RegistrationActivity);
		type(reg, R.id.registration_name_input, "小明");
		type(reg, R.id.registration_tel_input, phone);
		// The &, space and + check that the form encoding carries the password through unchanged;
		// the Store must later hold it exactly.
		type(reg, R.id.registration_pw_input, "ab&c 1+2");
		reg.findViewById(R.id.registration_register).performClick();
		Activity next = Host.next();
		assertTrue(next instanceof RegistrationNextActivity);
		assertTrue(Host.texts(next).contains(phone));
		Store.Sms first = Store.get().sms.get("reg:" + phone);
		// Right after the code is sent the countdown shows 59 and the resend link stays hidden.
		assertTrue(Host.texts(next).contains("59"));
		assertFalse(next.findViewById(R.id.registration_next_resend).isShown());

		// 61 seconds of looper time runs the whole countdown out, which hides the timer and shows
		// the resend link.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertFalse(next.findViewById(R.id.registration_next_timer).isShown());
		assertEquals("亲!已经为您重新发送短信到该手机号", Host.toastAfter(() -> Host.view(next, "重新发送").performClick()));
		assertTrue(next.findViewById(R.id.registration_next_timer).isShown());
		// Resending replaces the stored SMS record, so the code has to be read again below.
		assertNotSame(first, Store.get().sms.get("reg:" + phone));
		String code = Store.get().sms.get("reg:" + phone).code();

		// Picks a code that surely differs from the real one: 111111 if the real one happens to be
		// 000000, else 000000.
		type(next, R.id.registration_next_code_input, code.equals("000000") ? "111111" : "000000");
		// The expected toast ends with a space, and assertEquals compares exactly.
		assertEquals("验证码错误 ", Host.toastAfter(() -> next.findViewById(R.id.registration_next_confirm_code).performClick()));
		// A wrong code must not create the user.
		assertNull(Store.get().users.get(phone));

		type(next, R.id.registration_next_code_input, code);
		assertEquals("亲!您已经注册成功，欢迎使用题库APP",
				Host.toastAfter(() -> next.findViewById(R.id.registration_next_confirm_code).performClick()));
		// Success closes both registration screens.
		assertTrue(next.isFinishing() && reg.isFinishing());
		Store.User user = Store.get().users.get(phone);
		assertEquals("小明", user.nickname);
		assertEquals("ab&c 1+2", user.password);
		// With no location available, the city is sent as the fallback text.
		assertEquals("未获取到地址", user.city);
	}

	@Test
	public void registrationRefusesBadInputAndKnownPhone() throws Exception {
		Host.newUser("13600000002", "pass12");
		Activity reg = openFromLogin(R.id.register_link);
		View register = reg.findViewById(R.id.registration_register);
		// Each row: nickname, phone, password, expected toast. The limits shown are an
		// 11-character nickname (12 refused), an 11-digit phone (10 refused) and a password of 6
		// to 12 characters (5 and 13 refused); the last row is refused only because 13600000002
		// was registered above.
		String[][] cases = {
				{"", "13600000012", "abc123", "亲!昵称不能为空"},
				{"123456789012", "13600000012", "abc123", "亲!昵称长度不能超过11个字"},
				{"小明", "1360000001", "abc123", "亲!请输入正确的手机号码"},
				{"小明", "13600000012", "", "亲!密码不能为空"},
				{"小明", "13600000012", "abc12", "亲!密码长度要大于6位"},
				{"小明", "13600000012", "abcdefghi1234", "亲!密码长度不能大于12位"},
				{"小明", "13600000002", "abc123", "亲!您当前手机号已经注册过，请勿重复注册"}};
		for (String[] c : cases) {
			type(reg, R.id.registration_name_input, c[0]);
			type(reg, R.id.registration_tel_input, c[1]);
			type(reg, R.id.registration_pw_input, c[2]);
			assertEquals(c[3], Host.toastAfter(register::performClick));
		}
		// No row may lead on to the code screen, and no code may be sent for the otherwise valid
		// phone.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNull(Store.get().sms.get("reg:13600000012"));
	}

	@Test
	public void loginStoresUserAndOpensTheScreenThatAsked() throws Exception {
		String phone = Host.newUser("13600000003", "pass12");
		// isNew is stored as false before launch, so the launcher leads to the main screen this
		// test clicks on.
		Host.prefs().edit().putBoolean("isNew", false).commit();
		Host.launch();
		Activity main = Host.next();
		// The report button while logged out goes to login first; after a successful login the
		// report screen follows.
		main.findViewById(R.id.imgreport).performClick();
		Activity login = Host.next();
		assertTrue(login instanceof LoginActivity);
		View button = login.findViewById(R.id.btn_login);
		assertEquals("用户名不能为空！", Host.toastAfter(button::performClick));
		type(login, R.id.et_login_username, phone);
		assertEquals("密码不能为空！", Host.toastAfter(button::performClick));
		type(login, R.id.et_login_password, "wrong1");
		assertEquals("用户名或密码错误", Host.toastAfter(button::performClick));
		// A wrong password must leave the login flag unset.
		assertFalse("1".equals(Host.prefs().getString("IsLogin", "")));

		type(login, R.id.et_login_password, "pass12");
		assertEquals("登录成功", Host.toastAfter(button::performClick));
		Store.User user = Store.get().users.get(phone);
		assertEquals("1", Host.prefs().getString("IsLogin", ""));
		assertEquals(user.uid, Host.prefs().getString("UserID", ""));
		assertEquals(user.uk, Host.prefs().getString("userUK", ""));
		assertEquals(phone, Host.prefs().getString("name", ""));
		// m_name holds the nickname, which newUser sets to u plus the phone.
		assertEquals("u" + phone, Host.prefs().getString("m_name", ""));
		assertTrue(Host.next() instanceof StudyReportActivity);
		assertTrue(login.isFinishing());

		// Even a cancelled result makes the main screen read the stored nickname into its header.
		shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals("u" + phone, ((TextView) main.findViewById(R.id.textViewUsername)).getText().toString());
	}

	@Test
	public void forgottenPasswordIsResetBySmsCode() throws Exception {
		String phone = Host.newUser("13600000004", "pass12");
		Activity forget = openFromLogin(R.id.forget_password_link);
		assertTrue(forget instanceof ForgetPasswordActivity);
		View send = forget.findViewById(R.id.tv_send_code);
		View submit = forget.findViewById(R.id.btn_submit_code);
		// Ten digits, refused before any code is requested.
		type(forget, R.id.et_phone, "1360000000");
		assertEquals("亲!请输入正确的手机号码", Host.toastAfter(send::performClick));
		type(forget, R.id.et_phone, phone);
		// Submitting with no code typed is refused.
		assertEquals("亲!请输入验证码", Host.toastAfter(submit::performClick));
		assertEquals("亲!已经为您重新发送短信到该手机号", Host.toastAfter(send::performClick));
		// The send link turns into a countdown label right after sending.
		assertEquals("59秒后可重发", ((TextView) send).getText().toString());
		String code = Store.get().sms.get("reset:" + phone).code();
		type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证不通过，请检查手机号和验证码是否匹配", Host.toastAfter(submit::performClick));
		type(forget, R.id.et_code, code);
		assertEquals("验证通过，您可以重置密码", Host.toastAfter(submit::performClick));

		Activity next = Host.next();
		assertTrue(next instanceof ForgetPasswordNextActivity);
		View ok = next.findViewById(R.id.ButtonLogin);
		type(next, R.id.EditTextPassword, "newpw1");
		type(next, R.id.EditTextPassword2, "newpw2");
		assertEquals("亲!两个密码不相同~", Host.toastAfter(ok::performClick));
		type(next, R.id.EditTextPassword, "newpw");
		type(next, R.id.EditTextPassword2, "newpw");
		assertEquals("亲!密码长度要大于6位", Host.toastAfter(ok::performClick));
		((CheckBox) next.findViewById(R.id.CheckBoxShowPassword)).setChecked(true);
		// Checking show-password above switches the field from a password input to the plain text
		// class.
		assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) next.findViewById(R.id.EditTextPassword)).getInputType() & InputType.TYPE_MASK_CLASS);
		type(next, R.id.EditTextPassword, "new&pw 1");
		type(next, R.id.EditTextPassword2, "new&pw 1");
		assertEquals("重置密码成功，请登录", Host.toastAfter(ok::performClick));
		assertTrue(next.isFinishing());

		// The old password must now fail, and the new one, with its &, space and +, must succeed.
		assertEquals("用户名或密码错误", loginToast(phone, "pass12"));
		// targetClass is static and outlives earlier logins; clearing it leaves no screen for this
		// login to open afterwards.
		LoginFragment.targetClass = null;
		assertEquals("登录成功", loginToast(phone, "new&pw 1"));
		// Lets delayed main-looper work from the successful login run before the test ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void changePasswordLogsOutAndOpensLogin() throws Exception {
		String phone = Host.newUser("13600000005", "pass12");
		Activity home = openHomeLoggedIn(phone, "pass12");
		((View) Host.view(home, "密码").getParent()).performClick();
		Activity setting = Host.next();
		assertTrue(setting instanceof SettingPasswordActivity);
		View button = setting.findViewById(R.id.pwdSettingButton);
		type(setting, R.id.password_old_input, "wrong1");
		type(setting, R.id.password_new_input, "newpw1");
		type(setting, R.id.password_confirm_input, "newpw2");
		assertEquals("亲!两个密码不相同~", Host.toastAfter(button::performClick));
		type(setting, R.id.password_confirm_input, "newpw1");
		// With matching new passwords the server is asked and refuses the wrong old one; the
		// stored password stays pass12.
		assertEquals("原密码错误", Host.toastAfter(button::performClick));
		assertEquals("pass12", Store.get().users.get(phone).password);

		((CheckBox) setting.findViewById(R.id.password_show_check)).setChecked(true);
		assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) setting.findViewById(R.id.password_new_input)).getInputType() & InputType.TYPE_MASK_CLASS);
		type(setting, R.id.password_old_input, "pass12");
		type(setting, R.id.password_new_input, "new&pw 1");
		type(setting, R.id.password_confirm_input, "new&pw 1");
		assertEquals("密码修改成功,请重新登录~", Host.toastAfter(button::performClick));
		assertEquals("new&pw 1", Store.get().users.get(phone).password);
		// A password change logs the user out: IsLogin becomes "0", both screens close and login
		// opens.
		assertEquals("0", Host.prefs().getString("IsLogin", ""));
		assertTrue(setting.isFinishing() && home.isFinishing());
		assertTrue(Host.next() instanceof LoginActivity);
	}

	@Test
	public void logoutAfterConfirmOpensLogin() throws Exception {
		String phone = Host.newUser("13600000006", "pass12");
		Activity home = openHomeLoggedIn(phone, "pass12");
		Host.view(home, "注销登录").performClick();
		// The confirmation is a PopupWindow, so the latest one the application showed is taken
		// from the shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		assertEquals("你确定要注销帐户吗？", ((TextView) content.findViewById(R.id.confirm_message)).getText().toString());
		content.findViewById(R.id.confirm_yes).performClick();
		// Runs the work posted by the confirm click before preferences are read.
		Host.idle();
		assertEquals("0", Host.prefs().getString("IsLogin", ""));
		assertEquals("", Host.prefs().getString("UserID", ""));
		// m_name falls back to the login label once logged out.
		assertEquals("登录", Host.prefs().getString("m_name", ""));
		assertTrue(home.isFinishing());
		assertTrue(Host.next() instanceof LoginActivity);
	}

	/** Home through the menu header of the main screen, as a logged-in user reaches it. */
	private static Activity openHomeLoggedIn(String phone, String password) throws Exception {
		Host.prefs().edit().putBoolean("isNew", false).commit();
		Host.login(phone, password);
		Host.launch();
		Activity main = Host.next();
		// Clicks the subject label first; only then is the row with the nickname found among the
		// shown views.
		Host.view(main, "科目").performClick();
		((View) Host.view(main, "u" + phone).getParent()).performClick();
		Activity home = Host.next();
		assertTrue(home instanceof HomeActivity);
		return home;
	}

	private static Activity openFromLogin(int link) throws Exception {
		// A fresh login screen on each call, so state left by an earlier attempt does not carry
		// over.
		Activity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		login.findViewById(link).performClick();
		return Host.next();
	}

	private static String loginToast(String phone, String password) throws Exception {
		Activity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		type(login, R.id.et_login_username, phone);
		type(login, R.id.et_login_password, password);
		return Host.toastAfter(login.findViewById(R.id.btn_login)::performClick);
	}

	/**
	 * setText replaces the field's content, so a second call overwrites rather than appends.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
