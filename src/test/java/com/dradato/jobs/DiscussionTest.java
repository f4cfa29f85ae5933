/*
 * Drives the discussion screens end to end under Robolectric against the in-process backend Store:
 * a subject's topic list, a thread with its paged replies, and posting a new topic. Each test
 * seeds users and posts through KjApi.addDiscuss, then starts screens and waits on shown texts,
 * toasts or Store contents, because loading and posting finish asynchronously. Results between
 * activities are handed over by hand through shadowOf(...).receiveResult. The private helpers open
 * a thread from the list, log in and return to the screen that asked, send a reply, find a reply's
 * row and tap as a finger would.
 */
package com.dradato.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dradato.AppRunner;
import com.dradato.Host;
import com.dradato.R;
import com.dradato.activity.ChatActivity;
import com.dradato.activity.ChatDetailActivity;
import com.dradato.activity.LoginActivity;
import com.dradato.activity.NewChatActivity;
import com.dradato.fragment.MainFragment;
import com.dradato.net.KjApi;
import com.dradato.view.XListView;

import backend.Store;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J21 discussion topics, J22 a thread and its replies, J23 a new topic. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class DiscussionTest {

	@Before
	public void setUp() throws Exception {
		// Every test starts from Host.reset, since the tests create users with fixed phone numbers
		// and read Store lists by index.
		Host.reset();
	}

	@Test
	public void topicsLoadPageByPageReloadAndOpenThread() throws Exception {
		Store.User user = Store.get().users.get(Host.newUser("13660000001", "pass12"));
		// commit rather than apply, so the values are written before the launch reads them.
		Host.prefs().edit().putBoolean("isNew", false).putString("MSUB", "14").commit();
		Host.launch();
		Activity main = Host.next();
		main.findViewById(R.id.imgchat).performClick();
		Activity chat = Host.next();
		assertTrue(chat instanceof ChatActivity);
		// The subject has no topics yet, so the first load ends in the no-data toast; topics are
		// added only afterwards, and the pull below is what fetches them.
		Host.waitFor(() -> "未获取到相关数据".equals(Host.toast()));

		// Twelve topics: the checks after the refresh show a first page of ten, 话题12 down to 话题3,
		// leaving 话题2 and 话题1 for the next page.
		for (int i = 1; i <= 12; i++) {
			KjApi.addDiscuss("425", user.uid, user.uk, "", "话题" + i);
		}
		View list = chat.findViewById(R.id.chat_listview);
		// Dragging downwards from the top pulls the list to refresh.
		Host.drag(list, 50, 100, 50, 400);
		Host.waitFor(() -> Host.texts(chat).contains("话题12"));
		List<String> texts = Host.texts(chat);
		assertTrue(texts.contains("话题3"));
		assertFalse(texts.contains("话题2"));
		assertTrue(texts.contains("u13660000001"));

		// Dragging upwards loads the next page; 话题12 still being listed shows the page is
		// appended, not swapped in.
		Host.drag(list, 50, 400, 50, 100);
		Host.waitFor(() -> Host.texts(chat).contains("话题1"));
		assertTrue(Host.texts(chat).contains("话题12"));

		// The title's text view is not clickable itself, so tap climbs to its row.
		tap(Host.view(chat, "话题12"));
		Activity detail = Host.next();
		assertTrue(detail instanceof ChatDetailActivity);
		assertTrue(Host.texts(detail).contains("话题12"));
		assertTrue(Host.texts(detail).contains("u13660000001"));
	}

	@Test
	public void threadPagesRepliesAndPostsReplyOnceLoggedIn() throws Exception {
		Store.User user = Store.get().users.get(Host.newUser("13660000002", "pass12"));
		// An empty parent id creates the topic; the twelve calls below pass its tid and so add
		// replies to it.
		KjApi.addDiscuss("424", user.uid, user.uk, "", "回帖话题");
		Store.Topic topic = Store.get().topics.get(0);
		for (int i = 1; i <= 12; i++) {
			KjApi.addDiscuss("424", user.uid, user.uk, topic.tid(), "回复" + i);
		}
		// Set directly, as ChatActivity is started without the home screen; the third test shows
		// subject 12 posting under 423, matching 13 with 424 here.
		MainFragment.currentSubject = 13;
		Activity detail = openThread("回帖话题");
		Host.waitFor(() -> Host.texts(detail).contains("回复12"));
		assertTrue(Host.texts(detail).contains("回复3"));
		assertFalse(Host.texts(detail).contains("回复2"));
		XListView replies = (XListView) detail.findViewById(R.id.recommend_listview);
		// The list's first child is zero high at rest; waiting for zero again after the pull means
		// the refresh has ended.
		assertEquals(0, replies.getChildAt(0).getHeight());
		Host.drag(replies, 50, 100, 50, 400);
		Host.waitFor(() -> replies.getChildAt(0).getHeight() == 0);
		Host.drag(replies, 50, 400, 50, 100);
		Host.waitFor(() -> Host.texts(detail).contains("回复1"));

		// Sending while logged out opens LoginActivity, keeps the draft in the input and posts
		// nothing, so the Store still holds twelve replies.
		send(detail, "没登录的回复");
		Activity login = Host.next();
		assertTrue(login instanceof LoginActivity);
		assertEquals("没登录的回复", ((EditText) detail.findViewById(R.id.chat_input)).getText().toString());
		assertEquals(12, topic.replies().size());

		// After the cancelled result the same detail screen is reused, and its next send goes
		// through.
		loginAndReturn(login, detail, "13660000002");
		Activity mine = detail;
		send(mine, "我的回复");
		// The row is taken right after sending, before the backend answers; its progress bar hides
		// on success and stays shown on failure.
		View row = row(mine, "我的回复");
		Host.waitFor(() -> topic.replies().size() == 13);
		Host.waitFor(() -> row.findViewById(R.id.rightProgressBar).getVisibility() == View.GONE);
		assertEquals("我的回复", topic.replies().get(12).message());
		// Reopening the thread shows the reply came back from the Store, not only from the local
		// row.
		Activity again = openThread("回帖话题");
		Host.waitFor(() -> Host.texts(again).contains("我的回复"));

		// With a userUK the backend does not know, the send fails: a failure toast, the progress
		// bar stays and the Store keeps 13 replies.
		Host.prefs().edit().putString("userUK", "expired").commit();
		Activity stale = openThread("回帖话题");
		send(stale, "发不出去");
		View failed = row(stale, "发不出去");
		Host.waitFor(() -> "发送失败，请重新发送！".equals(Host.toast()));
		assertEquals(View.VISIBLE, failed.findViewById(R.id.rightProgressBar).getVisibility());
		assertEquals(13, topic.replies().size());
	}

	@Test
	public void newTopicNeedsLoginThenIsPostedAndListed() throws Exception {
		Store.User user = Store.get().users.get(Host.newUser("13660000003", "pass12"));
		MainFragment.currentSubject = 12;
		Activity chat = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
		Host.waitFor(() -> "未获取到相关数据".equals(Host.toast()));
		// Posting while logged out shows a toast and opens LoginActivity.
		chat.findViewById(R.id.chat_post).performClick();
		assertEquals("亲,登录后才能发布主题!", Host.toast());
		Activity login = Host.next();
		assertTrue(login instanceof LoginActivity);

		loginAndReturn(login, chat, "13660000003");
		Activity mine = chat;
		mine.findViewById(R.id.chat_post).performClick();
		Activity newChat = Host.next();
		assertTrue(newChat instanceof NewChatActivity);
		((EditText) newChat.findViewById(R.id.new_chat_content)).setText("新话题内容");
		// Five characters typed leave 25, so the counter counts down from 30.
		assertTrue(Host.texts(newChat).contains("你还可以输入25个字"));
		Host.view(newChat, "发送").performClick();
		Host.waitFor(() -> "话题创建成功，稍后刷新讨论列表".equals(Host.toast()));
		// The screen finishes some time after the success toast, so the clock is run on 300 ms
		// before checking.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(newChat.isFinishing());
		Store.Topic topic = Store.get().topics.get(0);
		assertEquals("新话题内容", topic.title());
		assertEquals("423", topic.subject());
		assertEquals(user.uid, topic.uid());

		// Robolectric does not pass NewChatActivity's result to the list by itself; handing it
		// over makes the list reload and show the new topic.
		shadowOf(mine).receiveResult(newChat.getIntent(), shadowOf(newChat).getResultCode(), shadowOf(newChat).getResultIntent());
		Host.waitFor(() -> Host.texts(mine).contains("新话题内容"));
	}

	/** Opens the current subject's topic list and, from it, the thread with the title. */
	private static Activity openThread(String title) throws Exception {
		Activity chat = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
		// The title can only be tapped once the list has loaded it.
		Host.waitFor(() -> Host.texts(chat).contains(title));
		tap(Host.view(chat, title));
		Activity detail = Host.next();
		assertTrue(detail instanceof ChatDetailActivity);
		return detail;
	}

	/** Logs in on the login screen, which opens the topic list, then returns to the screen that asked. */
	private static void loginAndReturn(Activity login, Activity asking, String phone) throws Exception {
		((EditText) login.findViewById(R.id.et_login_username)).setText(phone);
		((EditText) login.findViewById(R.id.et_login_password)).setText("pass12");
		// A successful login opens ChatActivity; the asking screen then gets RESULT_CANCELED with
		// no data, delivered by hand.
		login.findViewById(R.id.btn_login).performClick();
		Host.waitFor(login::isFinishing);
		assertTrue(Host.next() instanceof ChatActivity);
		shadowOf(asking).receiveResult(login.getIntent(), Activity.RESULT_CANCELED, null);
	}

	private static void send(Activity detail, String text) {
		((EditText) detail.findViewById(R.id.chat_input)).setText(text);
		Host.view(detail, "发送").performClick();
		// Runs the posted work so the send has started before the caller checks anything.
		Host.idle();
	}

	/** The reply row that shows the text. */
	private static View row(Activity detail, String text) {
		// The text view sits two levels below its row; the grandparent holds the row's progress
		// bar.
		return (View) Host.view(detail, text).getParent().getParent();
	}

	/** Clicks the view or, as a finger would, the nearest clickable view around it. */
	private static void tap(View view) {
		// A clickable ancestor must exist; otherwise the walk runs off the top of the view tree
		// and the cast or call throws.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		Host.idle();
	}
}
