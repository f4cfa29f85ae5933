/*
 * Stores exam questions in a local SQLite database, turning each Article with its options into a
 * flat 18-column row and rebuilding Articles from those rows. EveryDay and RandQuestion hold
 * question sets by subject id, EveryDay_OK records which days a user finished, and Enice and
 * Ewrong hold one user's favourite and wrong questions under the UserID read from the "duolian"
 * shared preferences. The batch methods call the single-row inserts in a loop and collect each
 * boolean result as a string, and the favourite and wrong batches first ask isNiceQuestion or
 * isWrongQuestion so that ids already stored for that user are skipped. The query methods return
 * four Option objects per question, and the EveryDay and RandQuestion queries also write the
 * shared static AppConfig.examId.
 */
package com.dradato.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dradato.data.AppConfig;
import com.dradato.model.Article;
import com.dradato.model.Option;
import com.dradato.ui.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method gets its database through getWritableDatabase, the read-only queries included. Each
 * query closes its own cursor before returning, but no method here closes the database.
 */
public class QuestionDatabaseHelper extends SQLiteOpenHelper {
	public QuestionDatabaseHelper(Context context) {
		// "Tk" is the database name and 3 the schema version. When a file with a lower version is
		// opened, SQLiteOpenHelper calls onUpgrade instead of onCreate.
		super(context, "Tk", null, 3);
	}

	/**
	 * 插入一条数据
	 */
	public boolean insertEverydayQuestion(String subjectid, String examid, Article bean) {
		// Stores one question in EveryDay, dated with AppManager.getToday(). A question with exactly
		// two items fills a and b and stores c, d, c_id and d_id as empty strings; any other item
		// count takes the four-item branch.
		try {
			// The 18 values bind by position to EveryDay's columns in the order onCreate declares
			// them: subjectid, examid, day, questionid, subject, a to d, a_id to d_id, answer,
			// description, qtype, knowledge and mGold. Changing that column order means changing
			// every VALUES list that writes to this table.
			SQLiteDatabase db = this.getWritableDatabase();
			if (bean.getOptions().size() == 2) {
				// Answer, description, type and knowledge go into the answer, description, qtype and
				// knowledge columns, and integral goes into mGold. The query methods read mGold back
				// through Integer.valueOf.
				db.execSQL("insert into EveryDay values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(subjectid), String.valueOf(examid), String.valueOf(AppManager.getToday()),
						String.valueOf(bean.getId()), String.valueOf(AppManager.formatText(bean.getSubject())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(0).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(1).getText())), "", "",
						String.valueOf(bean.getOptions().get(0).getId()), String.valueOf(bean.getOptions().get(1).getId()), "", "",
						String.valueOf(bean.getAnswer()), String.valueOf(AppManager.formatText(bean.getDescription())),
						String.valueOf(AppManager.formatText(bean.getType())), String.valueOf(AppManager.formatText(bean.getKnowledge())), String.valueOf(bean.getIntegral()) });
			} else {
				// The four options are read by index 0 to 3. A list with one or three options
				// throws IndexOutOfBoundsException, which the catch below turns into false, and
				// options after the fourth are not stored.
				db.execSQL("insert into EveryDay values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(subjectid), String.valueOf(examid), String.valueOf(AppManager.getToday()),
						String.valueOf(bean.getId()), String.valueOf(AppManager.formatText(bean.getSubject())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(0).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(1).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(2).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(3).getText())),
						String.valueOf(bean.getOptions().get(0).getId()), String.valueOf(bean.getOptions().get(1).getId()),
						String.valueOf(bean.getOptions().get(2).getId()), String.valueOf(bean.getOptions().get(3).getId()),
						String.valueOf(bean.getAnswer()), String.valueOf(AppManager.formatText(bean.getDescription())),
						String.valueOf(AppManager.formatText(bean.getType())), String.valueOf(AppManager.formatText(bean.getKnowledge())), String.valueOf(bean.getIntegral()) });
			}
			db.beginTransaction();
			db.setTransactionSuccessful();
			db.endTransaction();
			// True means only that the insert statement did not throw.
			return true;
		} catch (Exception ex) {
			// Any exception from building or running the insert is logged under the tag "kkkkkkk"
			// with the bean's toString, and the method returns false instead of passing the
			// exception on.
			Log.i("kkkkkkk", ex.toString());
			Log.i("kkkkkkk", "bean------------------------" + bean.toString());
		}
		return false;
	}
	public boolean insertNiceQuestion(Article bean,Context context,String time) {
		// The transaction starts before the insert and is marked successful only after execSQL
		// returns. The finally block always ends it, so an insert that throws is rolled back.
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			// The first column is filled from the "UserID" preference. If that key is missing, the
			// row is stored with an empty UserID and only a query for an empty userid will find
			// it.
			SharedPreferences sp = context.getSharedPreferences("duolian",Context.MODE_APPEND);
			if (bean.getOptions().size()==2) {
				// The last three values fill the nice, subjectid and time columns in that order.
				// The time argument therefore lands in subjectid and getCreated() lands in time,
				// so queryNiceQuestions matches its subjectid against whatever was passed here as
				// time.
				db.execSQL("insert into Enice values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(sp.getString("UserID", "")), String.valueOf(bean.getId()), String.valueOf(AppManager.formatText(bean.getSubject())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(0).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(1).getText())), "", "",
						String.valueOf(bean.getOptions().get(0).getId()), String.valueOf(bean.getOptions().get(1).getId()), "", "",
						String.valueOf(bean.getAnswer()), String.valueOf(AppManager.formatText(bean.getDescription())),
						String.valueOf(AppManager.formatText(bean.getType())), String.valueOf(AppManager.formatText(bean.getKnowledge())), String.valueOf(bean.getNice()),
						String.valueOf(time), String.valueOf(bean.getCreated()) });
			}else {
				// As in the EveryDay insert, this branch needs at least four options. Any other
				// count except two fails on get(2) or get(3) and returns false.
				db.execSQL("insert into Enice values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(sp.getString("UserID", "")), String.valueOf(bean.getId()), String.valueOf(AppManager.formatText(bean.getSubject())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(0).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(1).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(2).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(3).getText())),
						String.valueOf(bean.getOptions().get(0).getId()), String.valueOf(bean.getOptions().get(1).getId()),
						String.valueOf(bean.getOptions().get(2).getId()), String.valueOf(bean.getOptions().get(3).getId()),
						String.valueOf(bean.getAnswer()), String.valueOf(AppManager.formatText(bean.getDescription())),
						String.valueOf(AppManager.formatText(bean.getType())), String.valueOf(AppManager.formatText(bean.getKnowledge())), String.valueOf(bean.getNice()),
						String.valueOf(time), String.valueOf(bean.getCreated()) });
			}
			// This line is reached only when execSQL did not throw, so the insert is committed
			// when endTransaction runs.
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.i("kkkkkkk", ex.toString());
			Log.i("kkkkkkk", "bean------------------------" + bean.toString());
			// Returning from the catch still runs the finally block. The transaction ends without
			// being marked successful and the insert is rolled back.
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}


	/**
	 * Same flow as insertNiceQuestion, but writes to Ewrong and puts getWrong() into the wrong
	 * column.
	 */
	public boolean insertWrongQuestion(Article bean,Context context,String time) {
		// The transaction is held across the insert exactly as in insertNiceQuestion, so a throw
		// from either branch leaves Ewrong unchanged and returns false.
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			// A missing "UserID" preference stores the row under an empty user id, and a
			// wrong-question lookup for a real user will not find it.
			SharedPreferences sp = context.getSharedPreferences("duolian",Context.MODE_APPEND);
			if (bean.getOptions().size()==2) {
				// As in Enice, the last three values fill wrong, subjectid and time. The time
				// argument is stored as subjectid and getCreated() as time, so queryWrongQuestions
				// filters on the value passed here as time.
				db.execSQL("insert into Ewrong values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(sp.getString("UserID", "")), String.valueOf(bean.getId()), String.valueOf(AppManager.formatText(bean.getSubject())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(0).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(1).getText())), "", "",
						String.valueOf(bean.getOptions().get(0).getId()), String.valueOf(bean.getOptions().get(1).getId()), "", "",
						String.valueOf(bean.getAnswer()), String.valueOf(AppManager.formatText(bean.getDescription())),
						String.valueOf(AppManager.formatText(bean.getType())), String.valueOf(AppManager.formatText(bean.getKnowledge())), String.valueOf(bean.getWrong()),
						String.valueOf(time), String.valueOf(bean.getCreated()) });
			}else {
				// The four-option branch reads indices 0 to 3, so a question with one or three
				// options fails here and the method returns false.
				db.execSQL("insert into Ewrong values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(sp.getString("UserID", "")), String.valueOf(bean.getId()), String.valueOf(AppManager.formatText(bean.getSubject())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(0).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(1).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(2).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(3).getText())),
						String.valueOf(bean.getOptions().get(0).getId()), String.valueOf(bean.getOptions().get(1).getId()),
						String.valueOf(bean.getOptions().get(2).getId()), String.valueOf(bean.getOptions().get(3).getId()),
						String.valueOf(bean.getAnswer()), String.valueOf(AppManager.formatText(bean.getDescription())),
						String.valueOf(AppManager.formatText(bean.getType())), String.valueOf(AppManager.formatText(bean.getKnowledge())), String.valueOf(bean.getWrong()),
						String.valueOf(time), String.valueOf(bean.getCreated()) });
			}
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.i("kkkkkkk", ex.toString());
			Log.i("kkkkkkk", "bean------------------------" + bean.toString());
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

	/**
	 * Writes the same 18-column layout as insertEverydayQuestion into RandQuestion, with the day
	 * column set from AppManager.getToday(). Option-count rules and error handling are the same:
	 * exactly two options leave c and d empty, and any exception is logged and returns false.
	 */
	public boolean insertRandQuestion(String subjectid, String examid, Article bean) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			if (bean.getOptions().size() == 2) {
				db.execSQL("insert into RandQuestion values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(subjectid), String.valueOf(examid), String.valueOf(AppManager.getToday()),
						String.valueOf(bean.getId()), String.valueOf(AppManager.formatText(bean.getSubject())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(0).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(1).getText())), "", "",
						String.valueOf(bean.getOptions().get(0).getId()), String.valueOf(bean.getOptions().get(1).getId()), "", "",
						String.valueOf(bean.getAnswer()), String.valueOf(AppManager.formatText(bean.getDescription())),
						String.valueOf(AppManager.formatText(bean.getType())), String.valueOf(AppManager.formatText(bean.getKnowledge())), String.valueOf(bean.getIntegral()) });
			} else {
				db.execSQL("insert into RandQuestion values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(subjectid), String.valueOf(examid), String.valueOf(AppManager.getToday()),
						String.valueOf(bean.getId()), String.valueOf(AppManager.formatText(bean.getSubject())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(0).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(1).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(2).getText())),
						String.valueOf(AppManager.formatText(bean.getOptions().get(3).getText())),
						String.valueOf(bean.getOptions().get(0).getId()), String.valueOf(bean.getOptions().get(1).getId()),
						String.valueOf(bean.getOptions().get(2).getId()), String.valueOf(bean.getOptions().get(3).getId()),
						String.valueOf(bean.getAnswer()), String.valueOf(AppManager.formatText(bean.getDescription())),
						String.valueOf(AppManager.formatText(bean.getType())), String.valueOf(AppManager.formatText(bean.getKnowledge())), String.valueOf(bean.getIntegral()) });
			}
			db.beginTransaction();
			db.setTransactionSuccessful();
			db.endTransaction();
			return true;
		} catch (Exception ex) {
			Log.i("kkkkkkk", ex.toString());
			Log.i("kkkkkkk", "bean------------------------" + bean.toString());
		}
		return false;
	}

	/**
	 * 查询全部结果
	 * 
	 * @return 结果，用List封装的自定义的实体类
	 */
	public ArrayList queryWrongQuestions(String userid,String subjectid) {
		// Every row becomes an Article with exactly four options. A question stored with two
		// options comes back with c and d holding empty text and empty ids. Columns map as answer
		// to answer, description to description, qtype to type, knowledge to knowledge, wrong to wrong
		// and time to created.
		SQLiteDatabase db = this.getWritableDatabase();
		// The list is raw-typed, so callers cast each element back to Article.
		ArrayList questionBeans = new ArrayList<Article>();
		// 参数经 String.valueOf 绑定，null 仍按 "null" 匹配
		Cursor cursor = db.rawQuery("SELECT * FROM Ewrong Where UserID = ? and subjectid = ?",
				new String[] { String.valueOf(userid), String.valueOf(subjectid) });
		// Columns are looked up by name on every row, so the mapping does not depend on the column
		// order of the table.
		while (cursor.moveToNext()) {
			Article questionBean = new Article();
			questionBean.setId(cursor.getString(cursor.getColumnIndex("questionid")));
			questionBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
			questionBean.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
			questionBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			questionBean.setType(cursor.getString(cursor.getColumnIndex("qtype")));
			questionBean.setKnowledge(cursor.getString(cursor.getColumnIndex("knowledge")));
			questionBean.setWrong(cursor.getString(cursor.getColumnIndex("wrong")));
			questionBean.setCreated(cursor.getString(cursor.getColumnIndex("time")));
			Option oa = new Option(cursor.getString(cursor.getColumnIndex("a")),
					cursor.getString(cursor.getColumnIndex("a_id")));
			Option ob = new Option(cursor.getString(cursor.getColumnIndex("b")),
					cursor.getString(cursor.getColumnIndex("b_id")));
			Option oc = new Option(cursor.getString(cursor.getColumnIndex("c")),
					cursor.getString(cursor.getColumnIndex("c_id")));
			Option od = new Option(cursor.getString(cursor.getColumnIndex("d")),
					cursor.getString(cursor.getColumnIndex("d_id")));
			questionBean.getOptions().add(oa);
			questionBean.getOptions().add(ob);
			questionBean.getOptions().add(oc);
			questionBean.getOptions().add(od);
			questionBeans.add(questionBean);
		}
		if (cursor != null)
			cursor.close();
		// When no row matches, the result is an empty list, not null.
		return questionBeans;
	}
	/**
	 * Same row mapping as queryWrongQuestions, except the nice column goes into nice.
	 */
	public ArrayList queryNiceQuestions(String userid,String subjectid) {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList questionBeans = new ArrayList<Article>();
		// Rows match only when both UserID and the stored subjectid column equal the arguments.
		Cursor cursor = db.rawQuery("SELECT * FROM Enice Where UserID = ? and subjectid = ?",
				new String[] { String.valueOf(userid), String.valueOf(subjectid) });
		// Each matching row adds one Article with four options in a, b, c, d order. When nothing
		// matches, the returned list is empty.
		while (cursor.moveToNext()) {
			Article questionBean = new Article();
			questionBean.setId(cursor.getString(cursor.getColumnIndex("questionid")));
			questionBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
			questionBean.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
			questionBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			questionBean.setType(cursor.getString(cursor.getColumnIndex("qtype")));
			questionBean.setKnowledge(cursor.getString(cursor.getColumnIndex("knowledge")));
			questionBean.setNice(cursor.getString(cursor.getColumnIndex("nice")));
			questionBean.setCreated(cursor.getString(cursor.getColumnIndex("time")));
			Option oa = new Option(cursor.getString(cursor.getColumnIndex("a")),
					cursor.getString(cursor.getColumnIndex("a_id")));
			Option ob = new Option(cursor.getString(cursor.getColumnIndex("b")),
					cursor.getString(cursor.getColumnIndex("b_id")));
			Option oc = new Option(cursor.getString(cursor.getColumnIndex("c")),
					cursor.getString(cursor.getColumnIndex("c_id")));
			Option od = new Option(cursor.getString(cursor.getColumnIndex("d")),
					cursor.getString(cursor.getColumnIndex("d_id")));
			questionBean.getOptions().add(oa);
			questionBean.getOptions().add(ob);
			questionBean.getOptions().add(oc);
			questionBean.getOptions().add(od);
			questionBeans.add(questionBean);
		}
		if (cursor != null)
			cursor.close();
		return questionBeans;
	}
	/**
	 * Returns the EveryDay rows for one subject on one day. The day argument must be written
	 * exactly as AppManager.getToday() wrote it at insert time, because the two are compared as
	 * plain strings.
	 */
	public ArrayList queryEverydayQuestions(String subjectid, String day) {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList questionBeans = new ArrayList<Article>();
		Cursor cursor = db.rawQuery("SELECT * FROM EveryDay Where subjectid = ? and day = ?",
				new String[] { String.valueOf(subjectid), String.valueOf(day) });
		while (cursor.moveToNext()) {
			Article questionBean = new Article();
			// Each row overwrites AppConfig.examId, so after the loop it holds the examid of the
			// last row read. An examid that is not numeric, including the text "null" that
			// String.valueOf stores for a null value, throws NumberFormatException out of this
			// method.
			AppConfig.examId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("examid")));
			questionBean.setId(cursor.getString(cursor.getColumnIndex("questionid")));
			questionBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
			questionBean.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
			questionBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			questionBean.setType(cursor.getString(cursor.getColumnIndex("qtype")));
			questionBean.setKnowledge(cursor.getString(cursor.getColumnIndex("knowledge")));
			// mGold holds the integral value as text and is parsed back here. For example, a
			// stored "5" becomes setIntegral(5), while any non-numeric text throws
			// NumberFormatException out of the query.
			questionBean.setIntegral(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mGold"))));
			Option oa = new Option(cursor.getString(cursor.getColumnIndex("a")),
					cursor.getString(cursor.getColumnIndex("a_id")));
			Option ob = new Option(cursor.getString(cursor.getColumnIndex("b")),
					cursor.getString(cursor.getColumnIndex("b_id")));
			Option oc = new Option(cursor.getString(cursor.getColumnIndex("c")),
					cursor.getString(cursor.getColumnIndex("c_id")));
			Option od = new Option(cursor.getString(cursor.getColumnIndex("d")),
					cursor.getString(cursor.getColumnIndex("d_id")));
			questionBean.getOptions().add(oa);
			questionBean.getOptions().add(ob);
			questionBean.getOptions().add(oc);
			questionBean.getOptions().add(od);
			questionBeans.add(questionBean);
		}
		if (cursor != null)
			cursor.close();
		return questionBeans;
	}

	/**
	 * Rows match on subjectid alone, so every RandQuestion row for that subject is returned
	 * whatever day it was inserted. Calling clearRandQuestions is the only way shown here to drop
	 * older sets.
	 */
	public ArrayList queryRandQuestions(String subjectid, String day) {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList questionBeans = new ArrayList<Article>();
		Cursor cursor = db.rawQuery("SELECT * FROM RandQuestion Where subjectid = ?",
				new String[] { String.valueOf(subjectid) });
		while (cursor.moveToNext()) {
			Article questionBean = new Article();
			// As in queryEverydayQuestions, each row overwrites the static AppConfig.examId, so
			// afterwards it holds the examid of the last row read. A non-numeric examid throws
			// NumberFormatException.
			AppConfig.examId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("examid")));
			questionBean.setId(cursor.getString(cursor.getColumnIndex("questionid")));
			questionBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
			questionBean.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
			questionBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			questionBean.setType(cursor.getString(cursor.getColumnIndex("qtype")));
			questionBean.setKnowledge(cursor.getString(cursor.getColumnIndex("knowledge")));
			// A non-numeric mGold value stops the whole query with NumberFormatException, not just
			// the current row.
			questionBean.setIntegral(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mGold"))));
			Option oa = new Option(cursor.getString(cursor.getColumnIndex("a")),
					cursor.getString(cursor.getColumnIndex("a_id")));
			Option ob = new Option(cursor.getString(cursor.getColumnIndex("b")),
					cursor.getString(cursor.getColumnIndex("b_id")));
			Option oc = new Option(cursor.getString(cursor.getColumnIndex("c")),
					cursor.getString(cursor.getColumnIndex("c_id")));
			Option od = new Option(cursor.getString(cursor.getColumnIndex("d")),
					cursor.getString(cursor.getColumnIndex("d_id")));
			questionBean.getOptions().add(oa);
			questionBean.getOptions().add(ob);
			questionBean.getOptions().add(oc);
			questionBean.getOptions().add(od);
			questionBeans.add(questionBean);
		}
		if (cursor != null)
			cursor.close();
		return questionBeans;
	}

	/**
	 * 清空每日题目
	 */
	public void clearEveryday() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every EveryDay row for all subjects and days. The table itself remains and can
		// be filled again at once.
		db.execSQL("DELETE FROM EveryDay");
	}

	/**
	 * 清空随机试题
	 */
	public void clearRandQuestions() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every RandQuestion row for all subjects. Without this call, insertRandQuestions
		// adds to whatever rows are already stored.
		db.execSQL("DELETE FROM RandQuestion");
	}
	
	/**
	 * 收藏问题或题目
	 */
	public List saveEverydayQuestions(List questionBeans,Context context,String time) {
		// The user id is read once and used for the duplicate check on every question.
		// insertNiceQuestion reads it again for each row it writes.
		SharedPreferences sp = context.getSharedPreferences("duolian",Context.MODE_APPEND);
		List results = null;
		// Null or empty input returns null, not an empty list, so callers must check for null
		// before using the result.
		if (questionBeans == null || questionBeans.size() == 0)
			return results;
		results = new ArrayList();
		for (int i = 0; i < questionBeans.size(); i++) {
			// Questions already in Enice for this user are skipped, so the result can be shorter
			// than the input. Each insert commits before the next check, so an id repeated inside
			// the same list is also stored only once. For example, five questions, two of them
			// already saved, give three entries.
			if (!isNiceQuestion(sp.getString("UserID", ""),((Article) questionBeans.get(i)).getId())) {
				// Each entry is the string "true" or "false" from insertNiceQuestion, added in the
				// order the questions were written.
				results.add(insertNiceQuestion(((Article) questionBeans.get(i)),context,time) + "");
			}
		}
		return results;
	}


	/**
	 * 随机试题
	 */
	public List insertRandQuestions(String subjectid, String examid, ArrayList questionBeans) {
		List results = null;
		if (questionBeans == null || questionBeans.size() == 0)
			return results;
		results = new ArrayList();
		for (int i = 0; i < questionBeans.size(); i++) {
			// There is no duplicate check, so calling this twice with the same list stores every
			// question twice. The result holds one "true" or "false" per input question, in input
			// order.
			results.add(insertRandQuestion(subjectid, examid, (Article) questionBeans.get(i)) + "");
		}
		return results;
	}
	/**
	 * 批量插入
	 */
	public List insertEverydayQuestions(String subjectid, String examid, ArrayList questionBeans) {
		List results = null;
		if (questionBeans == null || questionBeans.size() == 0)
			return results;
		results = new ArrayList();
		for (int i = 0; i < questionBeans.size(); i++) {
			// Each question is inserted separately, so one that fails returns "false" while the
			// questions before and after it are still stored.
			results.add(insertEverydayQuestion(subjectid, examid, (Article) questionBeans.get(i)) + "");
		}
		return results;
	}
	
	/**
	 * 错题本
	 */
	public List saveWrongQuestions(List questionBeans,Context context,String time) {
		// Works like saveEverydayQuestions, but checks and writes Ewrong instead of Enice, and
		// returns null for null or empty input.
		SharedPreferences sp = context.getSharedPreferences("duolian",Context.MODE_APPEND);
		List results = null;
		if (questionBeans == null || questionBeans.size() == 0)
			return results;
		results = new ArrayList();
		for (int i = 0; i < questionBeans.size(); i++) {
			// Ids already in Ewrong for this user are skipped. An id that appears twice in the
			// list is written only once, because each insert commits before the next check runs.
			if (!isWrongQuestion(sp.getString("UserID", ""),((Article) questionBeans.get(i)).getId())) {
				results.add(insertWrongQuestion(((Article) questionBeans.get(i)),context,time) + "");
			}
		}
		return results;
	}

	/**
	 * 删除错题
	 */
	public boolean deleteWrongQuestion(String questionid,String userid) {
		// The arguments come in the order questionid, userid, which is the reverse of
		// isWrongQuestion. The statement binds userid first to match its WHERE clause.
		boolean deleted = false;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Every row with this user and question id is deleted, duplicates included. A delete
			// that matches no row still returns true.
			db.execSQL("DELETE FROM Ewrong Where UserID = ? and questionid = ?",
					new Object[] { String.valueOf(userid), String.valueOf(questionid) });
			db.beginTransaction();
			db.setTransactionSuccessful();
			db.endTransaction();
			deleted = true;
		} catch (Exception ex) {
			// The exception is discarded, and deleted stays false.
			ex.toString();
		}
		return deleted;
	}


	/**
	 * 查询是否已在错题本中
	 */
	public Boolean isWrongQuestion(String userid, String questionid) {
		// The result is a boxed Boolean, but it starts as false and is never null.
		Boolean found = false;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM Ewrong Where UserID = ? and questionid = ?",
				new String[] { String.valueOf(userid), String.valueOf(questionid) });
		// Any number of matching rows, one or more, counts as found. This is the check the save
		// methods use to skip duplicates.
		if (cursor.getCount() != 0)
			found = true;
		if (cursor != null)
			cursor.close();
		return found;
	}

	/**
	 * 查询收藏记录
	 */
	public Boolean isNiceQuestion(String userid, String questionid) {
		// Same lookup as isWrongQuestion, but against Enice. saveEverydayQuestions calls it with
		// the UserID preference before each insert.
		Boolean found = false;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM Enice Where UserID = ? and questionid = ?",
				new String[] { String.valueOf(userid), String.valueOf(questionid) });
		if (cursor.getCount() != 0)
			found = true;
		if (cursor != null)
			cursor.close();
		return found;
	}

	/**
	 * 删除收藏记录
	 */
	public boolean deleteNiceQuestion(String questionid,String userid) {
		// The arguments come in the order questionid, userid, while the SQL binds userid first.
		// All matching rows are removed, and true is returned even when none matched.
		boolean deleted = false;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM Enice Where UserID = ? and questionid = ?",
					new Object[] { String.valueOf(userid), String.valueOf(questionid) });
			db.beginTransaction();
			db.setTransactionSuccessful();
			db.endTransaction();
			deleted = true;
		} catch (Exception ex) {
			// A failed delete is swallowed here and reported only through the false return value.
			ex.toString();
		}
		return deleted;
	}
	
	/**
	 * 清空每日完成记录
	 */
	public void clearEverydayOk() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every finished-day record for every user, so isDayFinished returns false until
		// markDayFinished is called again.
		db.execSQL("DELETE FROM EveryDay_OK");
	}

	/**
	 * Values bind in EveryDay_OK's column order: UserID, examid, subjectid, day. There is no
	 * duplicate check, so marking the same day twice stores two rows, which isDayFinished still
	 * reports as true.
	 */
	public boolean markDayFinished(String userid, String examid, String subjectid, String day) {
		boolean inserted = false;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("insert into EveryDay_OK values (?,?,?,?)", new Object[] { String.valueOf(userid),
					String.valueOf(examid), String.valueOf(subjectid), String.valueOf(day) });
			db.beginTransaction();
			db.setTransactionSuccessful();
			db.endTransaction();
			inserted = true;
		} catch (Exception ex) {
			// Any insert failure is swallowed, and the method returns false.
			ex.toString();
		}
		return inserted;
	}

	/**
	 * The match uses user, examid and day but not subjectid, so a day finished under any subject
	 * with the same examid counts as finished.
	 */
	public boolean isDayFinished(String userid, String examid, String day) {
		Boolean found = false;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM EveryDay_OK Where UserID = ? and examid = ? and day = ?",
				new String[] { String.valueOf(userid), String.valueOf(examid), String.valueOf(day) });
		while (cursor.moveToNext()) {
			// A matched row counts only when its examid is not empty. For example, examid "12"
			// with a stored row gives true, while examid "" gives false even if rows were stored
			// with an empty examid.
			if (!cursor.getString(cursor.getColumnIndex("examid")).equals("")) {
				found = true;
			}
		}
		if (cursor != null)
			cursor.close();
		return found;
	}

	/**
	 * 创建数据库
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// All five tables use only varchar columns and have no keys or unique constraints.
		// Duplicate favourite and wrong rows are kept out only by the checks in the save methods,
		// and each insert's positional VALUES list must match the column order declared here.
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS EveryDay(subjectid varchar,examid varchar,day varchar,questionid varchar,subject varchar, a varchar,b varchar,c varchar,d varchar,a_id varchar,b_id varchar,c_id varchar,d_id varchar,answer varchar,description varchar ,qtype varchar,knowledge varchar,mGold varchar)");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS RandQuestion(subjectid varchar,examid varchar,day varchar,questionid varchar,subject varchar, a varchar,b varchar,c varchar,d varchar,a_id varchar,b_id varchar,c_id varchar,d_id varchar,answer varchar,description varchar ,qtype varchar,knowledge varchar,mGold varchar)");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS EveryDay_OK(UserID varchar,examid varchar,subjectid varchar,day varchar)");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS Ewrong(UserID varchar, questionid varchar, subject varchar, a varchar,b varchar,c varchar,d varchar,a_id varchar,b_id varchar,c_id varchar,d_id varchar,answer varchar,description varchar ,qtype varchar,knowledge varchar,wrong varchar,subjectid varchar,time varchar)");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS Enice(UserID varchar, questionid varchar, subject varchar, a varchar,b varchar,c varchar,d varchar,a_id varchar,b_id varchar,c_id varchar,d_id varchar,answer varchar,description varchar ,qtype varchar,knowledge varchar,nice varchar,subjectid varchar,time varchar)");
		db.beginTransaction();
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 数据库更新
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The same CREATE TABLE IF NOT EXISTS statements run again, so tables that are missing are
		// created and existing ones keep their old columns and rows. A column change made in
		// onCreate therefore does not reach an existing database through this method.
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS EveryDay(subjectid varchar,examid varchar,day varchar,questionid varchar,subject varchar, a varchar,b varchar,c varchar,d varchar,a_id varchar,b_id varchar,c_id varchar,d_id varchar,answer varchar,description varchar ,qtype varchar,knowledge varchar,mGold varchar)");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS RandQuestion(subjectid varchar,examid varchar,day varchar,questionid varchar,subject varchar, a varchar,b varchar,c varchar,d varchar,a_id varchar,b_id varchar,c_id varchar,d_id varchar,answer varchar,description varchar ,qtype varchar,knowledge varchar,mGold varchar)");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS EveryDay_OK(UserID varchar,examid varchar,subjectid varchar,day varchar)");

		db.execSQL(
				"CREATE TABLE IF NOT EXISTS Ewrong(UserID varchar, questionid varchar, subject varchar, a varchar,b varchar,c varchar,d varchar,a_id varchar,b_id varchar,c_id varchar,d_id varchar,answer varchar,description varchar ,qtype varchar,knowledge varchar,wrong varchar,subjectid varchar,time varchar)");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS Enice(UserID varchar, questionid varchar, subject varchar, a varchar,b varchar,c varchar,d varchar,a_id varchar,b_id varchar,c_id varchar,d_id varchar,answer varchar,description varchar ,qtype varchar,knowledge varchar,nice varchar,subjectid varchar,time varchar)");
		db.beginTransaction();
		db.setTransactionSuccessful();
		db.endTransaction();
	}
}
