/*
 * Holds one process-wide list of Article questions. init replaces the held instance with a new one
 * wrapping the given list, and getInstance returns null until init has run.
 */
package com.dradato.data;

import com.dradato.model.Article;

import java.util.ArrayList;

public class QuestionCache {
	private static QuestionCache instance = null;

	public static QuestionCache getInstance() {
		return instance;
	}

	public static void init(String cacheKey, ArrayList questions) {
		QuestionCache.instance = new QuestionCache(questions);
	}

	private ArrayList questions;

	private QuestionCache(ArrayList questions) {
		this.questions = questions;
	}

	public Article getQuestion(int index) {
		return (Article) questions.get(index);
	}

	public ArrayList<Article> getQuestions() {
		return this.questions;
	}
}
