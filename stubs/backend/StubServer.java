// Stands in for the app's backend (app.exam-service.example, app.study-portal.example, app.example): the JDK's
// HTTP server on 127.0.0.1:80 and, with -Dstubs.keystore, HTTPS on 127.0.0.1:443, working on backend.Store.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import backend.Store.DayResult;
import backend.Store.Exam;
import backend.Store.Question;
import backend.Store.Reply;
import backend.Store.Topic;
import backend.Store.User;

public class StubServer implements HttpHandler {
	static final String BASE = "http://app.exam-service.example/";
	private static boolean started;
	private final Store store = Store.get();
	private final SecureRandom random = new SecureRandom();

	public static synchronized void startOnce() {
		if (started)
			return;
		Exception[] failure = new Exception[1];
		// The servers' own threads inherit daemon from the thread that starts them.
		Thread t = new Thread(() -> {
			try {
				serve();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (failure[0] != null)
			throw new IllegalStateException("stand-in server did not start", failure[0]);
		started = true;
	}

	public static void main(String[] args) throws InterruptedException {
		startOnce();
		Thread.currentThread().join();
	}

	private static void serve() throws Exception {
		StubServer handler = new StubServer();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", handler);
		http.start();
		String keystore = System.getProperty("stubs.keystore");
		if (keystore == null) {
			System.out.println("[stub-server] no -Dstubs.keystore given: https not started");
			return;
		}
		char[] password = "changeit".toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(new File(keystore), password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", handler);
		https.start();
		// Robolectric's sandbox puts Conscrypt first among the security providers, with which the JDK's TLS
		// cannot set itself up: one handshake now, before any sandbox, sets up the server's side.
		try (javax.net.ssl.SSLSocket warm = (javax.net.ssl.SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket("127.0.0.1", 443)) {
			warm.startHandshake();
		} catch (IOException e) {
			// an untrusted certificate fails only the client's side
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			String path = ex.getRequestURI().getPath();
			if (path.endsWith(".png") || path.endsWith(".jpg")) {
				// Every .png or .jpg path, whether or not anything was stored for it, gets a
				// freshly drawn 64 by 64 single-colour PNG, labelled image/png even when a .jpg
				// was asked for. Its hue comes from the path's hash, so the same path always gets
				// the same colour, and no real avatar or thumbnail is ever sent.
				out = image(path);
				type = "image/png";
			} else {
				Map<String, String> params = params(ex);
				String route = path.equals("/") ? params.getOrDefault("action", "") : path.substring(path.lastIndexOf('/') + 1);
				Object reply;
				synchronized (store) {
					reply = route(route, params);
				}
				out = json(reply).getBytes(StandardCharsets.US_ASCII);
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = json(fail("0", "服务器错误")).getBytes(StandardCharsets.US_ASCII);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private Object route(String route, Map<String, String> params) throws Exception {
		User me = store.byUid(params.get("uid"));
		User auth = me != null && me.uk.equals(params.get("uk")) ? me : null;
		String phone = params.getOrDefault("phone", "");
		int page = Math.max(1, num(params.get("page"), 1));
		switch (route) {
		case "duanxin": {
			boolean reset = "1".equals(params.get("reset"));
			if (!reset && store.users.containsKey(phone))
				return fail("0", "该手机号已注册");
			if (reset && !store.users.containsKey(phone))
				return fail("0", "该手机号尚未注册");
			String code = String.format("%06d", random.nextInt(1000000));
			store.sms.put((reset ? "reset:" : "reg:") + phone, new Store.Sms(code, System.currentTimeMillis()));
			// Where the real service would send this code to the phone as a text message, this
			// stub only prints it to standard output and keeps it in store.sms, so a test has to
			// read it from the console or from the store.
			System.out.println("[stub-sms] " + phone + ": 您的验证码是" + code + "，10分钟内有效。");
			return ok("");
		}
		case "register":
			if (store.users.containsKey(phone))
				return fail("0", "该手机号已注册");
			if (!checkCode("reg:" + phone, params.get("user_code")))
				return fail("4", "验证码错误");
			store.addUser(phone, params.get("password"), params.get("nickname"), "1", params.getOrDefault("city", ""), "");
			return ok("");
		case "login": {
			User u = store.users.get(params.get("uname"));
			if (u == null || !md5(u.password).equals(params.get("passwd")))
				return fail("0", "用户名或密码错误");
			return ok(user(u));
		}
		case "code": {
			if (!checkCode("reset:" + phone, params.get("code")))
				return fail("0", "验证码错误");
			String token = Store.token();
			store.resetTokens.put(phone, token);
			return ok(map("phone", phone, "uk", token));
		}
		case "codePassword": {
			User u = store.users.get(phone);
			if (u == null || !params.getOrDefault("uk", "").equals(store.resetTokens.get(phone)))
				return fail("0", "验证已失效，请重新获取验证码");
			store.resetTokens.remove(phone);
			u.password = params.get("password");
			return ok("");
		}
		case "resetpassword":
			if (auth == null)
				return fail("-3", "请重新登录");
			if (!auth.password.equals(params.get("oldPassword")))
				return fail("-2", "原密码错误");
			auth.password = params.get("password");
			return ok("");
		case "info": {
			if (auth == null)
				return fail("0", "请先登录");
			String val = dec(params.getOrDefault("val", ""));
			switch (params.getOrDefault("type", "")) {
			case "nickname": auth.nickname = val; break;
			case "sex": auth.sex = val; break;
			case "intro": auth.intro = val; break;
			case "city": auth.city = val; break;
			default: return fail("0", "修改失败");
			}
			return ok(user(auth));
		}
		case "question": {
			String subject = params.getOrDefault("subjectid", "");
			if ("day".equals(params.get("type"))) {
				Exam e = dayExam(subject, LocalDate.now().toEpochDay());
				if (e == null)
					return fail("0", "没有该类目");
				if (me != null && store.dayDone(me.uid, e.id()))
					return fail("3", "该类目你今天已经抢答过了");
				return ok(exam(e));
			}
			List<Question> bank = store.bank(subject);
			Collections.shuffle(bank, random);
			List<String> ids = new ArrayList<>();
			for (Question q : bank.subList(0, Math.min(15, bank.size())))
				ids.add(q.id());
			Exam e = new Exam(String.valueOf(store.nextExam++), "rand", subject, LocalDate.now().toString(), ids, 0);
			store.exams.put(e.id(), e);
			return ok(exam(e));
		}
		case "getexam": {
			// maxid is the batch number (1, 2, ...) the app counts; the batches leave out the bundled questions (ids below 100001).
			List<Question> bank = store.bank(params.getOrDefault("subjectid", ""));
			bank.removeIf(q -> q.id().length() < 6);
			int size = num(params.get("num"), 10);
			List<Object> l = new ArrayList<>();
			for (Question q : slice(bank, (num(params.get("maxid"), 1) - 1) * size, size))
				l.add(question(q));
			return ok(l);
		}
		case "complete": {
			if (auth == null)
				return fail("0", "请先登录");
			Exam e = store.exams.get(params.getOrDefault("examid", ""));
			boolean day = e != null && e.kind().equals("day");
			if (day && store.dayDone(auth.uid, e.id()))
				return fail("3", "该类目你今天已经抢答过了");
			int answers = 0, right = 0;
			for (Map.Entry<String, String> a : params.entrySet()) {
				String k = a.getKey();
				Question q = k.startsWith("answer[") ? store.questions.get(k.substring(7, k.length() - 1)) : null;
				if (q == null)
					continue;
				answers++;
				if (!a.getValue().isEmpty())
					auth.lore.add(q.knowledge());
				if (q.answer().equals(a.getValue())) {
					right++;
				} else {
					auth.wrong.remove(q.id());
					auth.wrong.add(0, q.id());
					auth.added.put("wrong:" + q.id(), Store.now());
				}
			}
			auth.answers += answers;
			auth.correct += right;
			auth.ctime += Math.max(0, num(params.get("ctime"), 0));
			auth.days.add(LocalDate.now().toString());
			if (day) {
				auth.gold += right * e.integral();
				store.dayResults.add(new DayResult(auth.uid, e.subject(), e.id(), e.date(), right, right * e.integral()));
			}
			return ok("");
		}
		case "go_favorite": {
			String qid = params.getOrDefault("qid", "");
			if (me == null || !store.questions.containsKey(qid))
				return fail("0", "收藏失败");
			if (me.favourites.contains(qid))
				return fail("-1", "该题已经收藏");
			me.favourites.add(0, qid);
			me.added.put("favourite:" + qid, Store.now());
			return ok("");
		}
		case "remove_favorite":
			if (me == null || !me.favourites.remove(params.getOrDefault("qid", "")))
				return fail("0", "取消收藏失败");
			return ok("");
		case "get_favorite_question":
		case "get_cuoti_question": {
			if (me == null)
				return fail("0", "请先登录");
			List<Object> l = new ArrayList<>();
			boolean favourites = route.equals("get_favorite_question");
			for (String id : favourites ? me.favourites : me.wrong)
				if (store.questions.get(id).subject().equals(params.get("subject"))) {
					Map<String, Object> row = question(store.questions.get(id));
					row.put("created", me.added.get((favourites ? "favourite:" : "wrong:") + id));
					l.add(row);
				}
			int size = num(params.get("size"), 10);
			return ok(slice(l, (page - 1) * size, size));
		}
		case "error_move":
			if (auth == null || !auth.wrong.remove(params.getOrDefault("questionid", "")))
				return fail("0", "移除失败");
			return ok(map());
		case "fankui":
			store.errorReports.add(new Store.Report(params.getOrDefault("uid", ""), params.getOrDefault("qid", ""), params.getOrDefault("kffk", ""),
					params.getOrDefault("description", "")));
			return ok("");
		case "feedback":
			if (auth == null)
				return fail("0", "请先登录");
			store.feedback.add(new Store.Feedback(auth.uid, dec(params.getOrDefault("message", ""))));
			return ok("");
		case "learntime":
			if (auth == null)
				return fail("0", "请先登录");
			auth.learnTime += Math.max(0, num(params.get("ltime"), 0));
			auth.days.add(LocalDate.now().toString());
			return ok("");
		case "days":
			return auth == null ? fail("0", "请先登录") : ok(String.valueOf(auth.days.size()));
		case "report":
			if (auth == null)
				return fail("0", "请先登录");
			// learntime and ctime in minutes, correct as the percentage of answers that were right
			return ok(map("days", auth.days.size(), "learntime", auth.learnTime / 60, "answers", auth.answers, "ctime", auth.ctime / 60,
					"lore", auth.lore.size(), "correct", auth.answers == 0 ? 0 : auth.correct * 100 / auth.answers));
		case "rank": {
			String level = params.getOrDefault("subjectid", ""), month = LocalDate.now().toString().substring(0, 7);
			Map<String, Integer> gold = new HashMap<>();
			for (DayResult d : store.dayResults)
				if (d.level().equals(level) && d.date().startsWith(month))
					gold.merge(d.uid(), d.gold(), Integer::sum);
			List<String> order = new ArrayList<>(gold.keySet());
			order.sort((a, b) -> gold.get(b) - gold.get(a));
			List<Object> l = new ArrayList<>();
			for (int i = 0; i < Math.min(10, order.size()); i++)
				l.add(rankRow(order.get(i), gold, String.valueOf(i + 1)));
			if (!order.isEmpty() && auth != null)
				l.add(rankRow(auth.uid, gold, order.contains(auth.uid) ? String.valueOf(order.indexOf(auth.uid) + 1) : "false"));
			return ok(l);
		}
		case "discuss": {
			List<Object> l = new ArrayList<>();
			for (Topic t : store.topics)
				if (t.subject().equals(params.get("subjectid")))
					l.add(map("tid", t.tid(), "uid", t.uid(), "title", t.title(), "avatar", avatar(t.uid()), "name", store.byUid(t.uid()).nickname));
			return ok(slice(l, (page - 1) * 10, 10));
		}
		case "discuss_detail": {
			Topic t = store.topic(params.get("tid"));
			if (t == null)
				return fail("0", "话题不存在");
			List<Object> l = new ArrayList<>();
			for (int i = t.replies().size() - 1; i >= 0; i--) {
				Reply r = t.replies().get(i);
				l.add(map("uid", r.uid(), "message", r.message(), "author", store.byUid(r.uid()).nickname, "avatar", avatar(r.uid()),
						"dateline", r.dateline()));
			}
			int size = num(params.get("pagesize"), 10);
			return ok(map("replies", slice(l, (page - 1) * size, size)));
		}
		case "discuss_add": {
			if (auth == null)
				return fail("0", "请先登录");
			String message = dec(params.getOrDefault("message", ""));
			String tid = params.getOrDefault("tid", "");
			if (tid.isEmpty()) {
				store.topics.add(0, new Topic(String.valueOf(store.nextTid++), params.getOrDefault("subjectid", ""), auth.uid, message, new ArrayList<>()));
			} else {
				if (store.topic(tid) == null)
					return fail("0", "话题不存在");
				store.topic(tid).replies().add(new Reply(auth.uid, message, Store.now()));
			}
			return ok(map());
		}
		case "tongzhi": {
			List<Object> l = new ArrayList<>();
			for (Store.Notice n : store.notices)
				l.add(map("messageid", n.id(), "subject", n.subject(), "message", n.message(), "thumb", n.thumb(), "created", n.created(),
						"description", n.description()));
			int size = Math.max(1, num(params.get("pagesize"), 10));
			return ok(slice(l, (page - 1) * size, size));
		}
		case "category":
			return map("status", "1", "msg", "", "version", store.version);
		default:
			return fail("0", "未知接口");
		}
	}

	// The day set of one level for one day: a fixed draw from the level's questions, no stem twice.
	private Exam dayExam(String level, long epochDay) {
		int[] set = store.daySets.get(level);
		if (set == null)
			return null;
		String id = String.valueOf(epochDay * 1000 + Integer.parseInt(level));
		if (store.exams.containsKey(id))
			return store.exams.get(id);
		List<Question> pool = new ArrayList<>();
		for (Question q : store.questions.values())
			if (q.level().equals(level))
				pool.add(q);
		Collections.shuffle(pool, new Random(Long.parseLong(id)));
		Set<String> stems = new HashSet<>();
		List<String> ids = new ArrayList<>();
		for (Question q : pool)
			if (ids.size() < set[0] && stems.add(q.stem()))
				ids.add(q.id());
		Exam e = new Exam(id, "day", level, LocalDate.ofEpochDay(epochDay).toString(), ids, set[1]);
		store.exams.put(id, e);
		return e;
	}

	private boolean checkCode(String key, String code) {
		Store.Sms sent = store.sms.get(key);
		if (sent == null || !sent.code().equals(code) || System.currentTimeMillis() - sent.time() > 600000)
			return false;
		store.sms.remove(key);
		return true;
	}

	private Map<String, Object> exam(Exam e) {
		List<Object> l = new ArrayList<>();
		for (String id : e.qids())
			l.add(question(store.questions.get(id)));
		return map("examid", e.id(), "integral", e.integral(), "lists", l);
	}

	private static Map<String, Object> question(Question q) {
		List<Object> options = new ArrayList<>();
		for (int i = 0; i < q.options().length; i++)
			options.add(map("optionid", q.optionIds()[i], "name", q.options()[i]));
		return map("questionid", q.id(), "qtype", q.qtype(), "knowledge", q.knowledge(), "description", q.description(),
				"detail", map("subject", q.stem(), "answer", q.answer(), "option", options));
	}

	private static Map<String, Object> user(User u) {
		return map("uid", u.uid, "uk", u.uk, "nickname", u.nickname, "avatar", avatar(u.uid), "city", u.city, "glod", u.gold,
				"sex", u.sex, "intro", u.intro);
	}

	private Map<String, Object> rankRow(String uid, Map<String, Integer> gold, String position) {
		return map("uid", uid, "avatar", avatar(uid), "gold", gold.getOrDefault(uid, 0), "name", store.byUid(uid).nickname, "paiming", position);
	}

	private static String avatar(String uid) {
		return BASE + "static/avatar/" + uid + ".png";
	}

	private static Map<String, Object> ok(Object data) {
		return map("status", "1", "msg", "", "data", data);
	}

	private static Map<String, Object> fail(String status, String msg) {
		return map("status", status, "msg", msg, "data", "");
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static <T> List<T> slice(List<T> l, int from, int n) {
		from = Math.max(0, Math.min(from, l.size()));
		return l.subList(from, Math.min(l.size(), from + n));
	}

	private static int num(String v, int fallback) {
		try {
			return Integer.parseInt(v);
		} catch (Exception e) {
			return fallback;
		}
	}

	private static String dec(String v) {
		return URLDecoder.decode(v, StandardCharsets.UTF_8);
	}

	// What CommonUtil.encode sends on login: the MD5 of the UTF-8 password as 32 lowercase hex digits.
	private static String md5(String v) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))));
	}

	// Every scalar goes out as a string, every non-ASCII character as \\uXXXX.
	static String json(Object v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof Map<?, ?> m) {
			for (Map.Entry<?, ?> e : m.entrySet())
				b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return b.length() == 0 ? "{}" : b.append('}').toString();
		}
		if (v instanceof List<?> l) {
			for (Object e : l)
				b.append(b.length() == 0 ? "[" : ",").append(json(e));
			return b.length() == 0 ? "[]" : b.append(']').toString();
		}
		b.append('"');
		for (char c : String.valueOf(v).toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<>();
		form(params, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("multipart/")) {
			String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
			for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
				int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
				if (head < 0 || name < 0)
					continue;
				String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
				params.put(part.substring(name + 6, part.indexOf('"', name + 6)),
						new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else {
			form(params, new String(body, StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void form(Map<String, String> params, String query) {
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			params.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
		}
	}

	private static byte[] image(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[64 * 64];
		Arrays.fill(pixels, java.awt.Color.HSBtoRGB((path.hashCode() & 255) / 255f, 0.45f, 0.85f));
		img.setRGB(0, 0, 64, 64, pixels, 0, 64);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}
}
