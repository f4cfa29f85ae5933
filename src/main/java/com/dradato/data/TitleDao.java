/*
 * Moves exam questions between Article objects and per-exam SQLite tables named title_ plus a
 * suffix the caller passes in. Rows are numbered by titleid from 1 upward: insertQuestion numbers
 * each new row one past the current count, and loadAllTitles fetches titleid 1 through that count
 * with one loadTitle query per row. Two-option questions fill the third and fourth option columns
 * with empty strings, and loading always yields four options. Every method takes an open database
 * and leaves it open.
 */
package com.dradato.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dradato.model.Article;
import com.dradato.model.Option;
import com.dradato.ui.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库访问数据访问层
 */
public class TitleDao {
	/**
	 * Only loadTitle uses these; countTitles declares locals with the same names.
	 */
	private static String sql;
	private static Cursor cursor;

	/**
	 * 统计所有的题目的数量
	 * 
	 * @param db
	 *            数据库
	 * @param tableindex
	 *            表前缀
	 * @return 题目的数量
	 */
	public static long countTitles(SQLiteDatabase db, String tableindex) {
		// The suffix is concatenated into the table name, so it must name an existing title_ table
		// or rawQuery throws.
		String sql = "select count(*) from title_" + tableindex;
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}

	/**
	 * 根据id得到题目实体
	 * 
	 * @param db
	 *            数据库
	 * @param titleid
	 *            题目ID
	 * @param tableindex
	 *            表前缀
	 * @return
	 */
	public static Article loadTitle(SQLiteDatabase db, Integer titleid,
			String tableindex) {
		Article title = null;

		sql = "select * from title_" + tableindex + " where titleid=?";
		cursor = db.rawQuery(sql, new String[] { titleid.toString() });
		// When no row matches the titleid the method returns null, and the cursor is closed on
		// both paths.
		if (cursor.moveToFirst()) {
			title = new Article();
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String a = cursor.getString(cursor.getColumnIndex("a"));
			String b = cursor.getString(cursor.getColumnIndex("b"));
			String c = cursor.getString(cursor.getColumnIndex("c"));
			String d = cursor.getString(cursor.getColumnIndex("d"));
			String a_id = cursor.getString(cursor.getColumnIndex("a_id"));
			String b_id = cursor.getString(cursor.getColumnIndex("b_id"));
			String c_id = cursor.getString(cursor.getColumnIndex("c_id"));
			String d_id = cursor.getString(cursor.getColumnIndex("d_id"));
			String answer = cursor.getString(cursor.getColumnIndex("answer"));
			String parse = cursor.getString(cursor.getColumnIndex("parse"));
			String style = cursor.getString(cursor.getColumnIndex("style"));
			String knowledge = cursor.getString(cursor
					.getColumnIndex("knowledge"));
			// Columns map to fields as id to id, name to subject, answer to answer, parse to
			// description, style to type and knowledge to knowledge. insertQuestion writes them back the
			// same way.
			title.setId(id);
			title.setSubject(name);
			// There are always four options, in column order a to d. A row stored from a
			// two-option question yields two options with empty text and ids.
			title.getOptions().add(new Option(a, a_id));
			title.getOptions().add(new Option(b, b_id));
			title.getOptions().add(new Option(c, c_id));
			title.getOptions().add(new Option(d, d_id));
			title.setAnswer(answer);
			title.setDescription(parse);
			title.setType(style);
			title.setKnowledge(knowledge);
			cursor.close();
		} else {
			cursor.close();
		}
		return title;
	}

	public static List saveQuestions(SQLiteDatabase db, String tableindex,
			ArrayList questions) {
		// Null or empty input returns null rather than an empty list. Otherwise the result has one
		// entry per question, in order, holding "true" or "false" from insertQuestion.
		List results = null;
		if (questions != null && questions.size() != 0) {
			results = new ArrayList();
			for (int i = 0; i < questions.size(); i++) {
				results.add(insertQuestion(db, (Article) questions.get(i),
						tableindex, i) + "");
			}
		}

		return results;
	}

	public static boolean insertQuestion(SQLiteDatabase db, Article question,
			String tableindex, int index) {
		boolean inserted = false;
		// The count is read before the insert, so with 3 rows already present the new row's
		// leading value becomes 4.
		long titleCount = countTitles(db, tableindex);
		try {
			// Exactly two options selects the short form. Any other count reads options 0 to 3, so
			// a question with one or three options throws an index error, which the catch turns
			// into false.
			if (question.getOptions().size() == 2) {
				// Values are positional and must follow the table's column order. Text fields go
				// through AppManager.escape; id, option ids and type are bound.
				db.execSQL("insert into title_" + tableindex + " values ('"
						+ ((int) titleCount + 1)
						+ "',?,'"
						+ AppManager.escape(question.getSubject())
						+ "','"
						+ AppManager.escape(question.getOptions().get(0)
								.getText())
						+ "','"
						+ AppManager.escape(question.getOptions().get(1)
								.getText())
						+ "','','',?,?,'','','"
						+ AppManager.escape(question.getAnswer()) + "','"
						+ AppManager.escape(question.getDescription()) + "',?,'"
						+ AppManager.escape(question.getKnowledge()) + "')",
						new Object[] {
								String.valueOf(question.getId()),
								String.valueOf(question.getOptions().get(0)
										.getId()),
								String.valueOf(question.getOptions().get(1)
										.getId()),
								String.valueOf(question.getType()) });
			} else {
				db.execSQL("insert into title_"
						+ tableindex
						+ "  values ('"
						+ ((int) titleCount + 1)
						+ "',?,'"
						+ AppManager.escape(question.getSubject())
						+ "','"
						+ AppManager.escape(question.getOptions().get(0)
								.getText())
						+ "','"
						+ AppManager.escape(question.getOptions().get(1)
								.getText())
						+ "','"
						+ AppManager.escape(question.getOptions().get(2)
								.getText())
						+ "','"
						+ AppManager.escape(question.getOptions().get(3)
								.getText())
						+ "',?,?,?,?,'"
						+ AppManager.escape(question.getAnswer())
						+ "','"
						+ AppManager.escape(question.getDescription())
						+ "',?,'"
						+ AppManager.escape(question.getKnowledge()) + "')",
						new Object[] {
								String.valueOf(question.getId()),
								String.valueOf(question.getOptions().get(0)
										.getId()),
								String.valueOf(question.getOptions().get(1)
										.getId()),
								String.valueOf(question.getOptions().get(2)
										.getId()),
								String.valueOf(question.getOptions().get(3)
										.getId()),
								String.valueOf(question.getType()) });
			}
			db.beginTransaction();
			db.setTransactionSuccessful();
			db.endTransaction();
			// This line is reached only when execSQL did not throw.
			inserted = true;
		} catch (Exception e) {
			// Any exception from building or running the insert is logged with the question and
			// reported as false instead of propagating.
			Log.i("kkkkkkk", question.toString());
		}

		return inserted;
	}

	/**
	 * 得到所有通过表前缀得到表中的所有数据
	 * 
	 * @param db
	 *            数据库
	 * @param tableindex
	 *            表前缀
	 * @return
	 */
	public static ArrayList loadAllTitles(SQLiteDatabase db, String tableindex) {
		// An empty table returns null. An entry is null where a titleid between 1 and the count
		// has no row; for example, ids 1, 2 and 4 give a count of 3 and a null third entry.
		int count = (int) countTitles(db, tableindex);
		if (count > 0) {
			ArrayList questions = new ArrayList();
			count = (int) countTitles(db, tableindex);
			for (int i = 0; i < count; i++) {
				questions.add(loadTitle(db, i + 1, tableindex));
			}
			return questions;
		} else {
			return null;
		}
	}
}
