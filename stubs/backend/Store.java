// Stands in for the app's backend: the stand-in server's in-memory state, seeded from seed.txt beside this file.
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Store {

	public static class User {
		public String uid, uk, phone, password, nickname, sex, city, intro;
		public int gold, learnTime, answers, correct, ctime;
		public final Set<String> days = new TreeSet<>(), lore = new HashSet<>();
		public final List<String> favourites = new ArrayList<>(), wrong = new ArrayList<>(); // question ids, newest first
		public final Map<String, String> added = new HashMap<>(); // "favourite:<id>" / "wrong:<id>" -> when it entered that list
	}

	public record Sms(String code, long time) {}
	public record Question(String id, String subject, String level, String qtype, String knowledge, String stem,
			String[] optionIds, String[] options, String answer, String description) {}
	public record Exam(String id, String kind, String subject, String date, List<String> qids, int integral) {}
	public record DayResult(String uid, String level, String examid, String date, int correct, int gold) {}
	public record Report(String uid, String qid, String kind, String description) {}
	public record Feedback(String uid, String message) {}
	public record Topic(String tid, String subject, String uid, String title, List<Reply> replies) {}
	public record Reply(String uid, String message, String dateline) {}
	public record Notice(String id, String subject, String description, String message, String created, String thumb) {}

	private static final Store STORE = load();

	public static Store get() {
		return STORE;
	}

	public final Map<String, User> users = new LinkedHashMap<>(); // by phone
	public final Map<String, Sms> sms = new HashMap<>(); // "reg:<phone>" / "reset:<phone>" -> latest code sent
	public final Map<String, String> resetTokens = new HashMap<>(); // phone -> token issued by `code`
	public final Map<String, String[]> subjects = new LinkedHashMap<>(); // exam code -> {name, level code}
	public final Map<String, int[]> daySets = new HashMap<>(); // level code -> {questions, gold per correct}
	public final Map<String, Question> questions = new LinkedHashMap<>(); // by id
	public final Map<String, Exam> exams = new HashMap<>(); // by examid
	public final List<DayResult> dayResults = new ArrayList<>();
	public final List<Report> errorReports = new ArrayList<>(); // fankui
	public final List<Feedback> feedback = new ArrayList<>();
	public final List<Topic> topics = new ArrayList<>(); // newest first
	public final List<Notice> notices = new ArrayList<>();
	public String version = "0";
	int nextExam = 1, nextTid = 1;

	private static Store load() {
		Store store = new Store();
		List<String[]> templates = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Store.class.getResourceAsStream("seed.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.isBlank() || line.startsWith("#"))
					continue;
				String[] fields = line.split("\\|");
				switch (fields[0]) {
				case "version": store.version = fields[1]; break;
				case "subject": store.subjects.put(fields[1], new String[] {fields[2], fields[3]}); break;
				case "day": store.daySets.put(fields[1], new int[] {Integer.parseInt(fields[2]), Integer.parseInt(fields[3])}); break;
				case "q": templates.add(fields); break;
				case "b": store.addQuestion(fields[1], fields[1].substring(0, 3), Arrays.copyOfRange(fields, 1, fields.length)); break;
				case "user": store.addUser(fields[1], fields[2], fields[3], fields[4], fields[5], fields[6]); break;
				case "topic":
					store.topics.add(0, new Topic(String.valueOf(store.nextTid++), fields[1], store.users.get(fields[2]).uid, fields[3], new ArrayList<>()));
					break;
				case "reply": store.topics.get(0).replies().add(new Reply(store.users.get(fields[1]).uid, fields[2], now())); break;
				case "notice":
					String id = String.valueOf(store.notices.size() + 1);
					store.notices.add(new Notice(id, fields[1], fields[2], fields[3], fields[4], fields[5].equals("1") ? StubServer.BASE + "static/thumb/" + id + ".png" : ""));
					break;
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		int id = 100001;
		for (String sub : store.subjects.keySet())
			for (String[] fields : templates)
				store.addQuestion(String.valueOf(id++), sub, fields);
		return store;
	}

	// fields as a q line: fields[1] type, fields[2] knowledge, fields[3] stem, then options, answer letters and explanation.
	private void addQuestion(String id, String subject, String[] fields) {
		boolean trueFalse = fields[1].equals("判断题");
		String[] names = trueFalse ? new String[] {"正确", "错误"} : Arrays.copyOfRange(fields, 4, 8);
		String letters = fields[trueFalse ? 4 : 8];
		String[] ids = new String[names.length];
		StringBuilder answer = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			ids[i] = id + (i + 1);
			if (letters.indexOf('A' + i) >= 0)
				answer.append(answer.length() > 0 ? "," : "").append(ids[i]);
		}
		questions.put(id, new Question(id, subject, subjects.get(subject)[1], fields[1], fields[2], fields[3], ids, names, answer.toString(),
				fields[trueFalse ? 5 : 9]));
	}

	User addUser(String phone, String password, String nickname, String sex, String city, String intro) {
		User u = new User();
		u.uid = String.valueOf(1001 + users.size());
		u.uk = token();
		u.phone = phone;
		u.password = password;
		u.nickname = nickname;
		u.sex = sex;
		u.city = city;
		u.intro = intro;
		users.put(phone, u);
		return u;
	}

	User byUid(String uid) {
		for (User u : users.values())
			if (u.uid.equals(uid))
				return u;
		return null;
	}

	List<Question> bank(String examCode) {
		List<Question> l = new ArrayList<>();
		for (Question q : questions.values())
			if (q.subject().equals(examCode))
				l.add(q);
		return l;
	}

	Topic topic(String tid) {
		for (Topic t : topics)
			if (t.tid().equals(tid))
				return t;
		return null;
	}

	boolean dayDone(String uid, String examid) {
		for (DayResult d : dayResults)
			if (d.uid().equals(uid) && d.examid().equals(examid))
				return true;
		return false;
	}

	static String token() {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom r = new SecureRandom();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 16; i++)
			b.append(chars.charAt(r.nextInt(chars.length())));
		return b.toString();
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
