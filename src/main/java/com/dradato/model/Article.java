/*
 * Holds one question as a serializable bean. Every text field starts as "" and integral as 0, so a
 * freshly built question never yields null from its getters. The options list is created once and
 * has no setter, so callers fill it through getOptions, and setFlags writes the wrong-book and
 * favourite flags together.
 */
package com.dradato.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question: its id, the question HTML (subject), the correct option id(s) joined by commas
 * (answer), the analysis (description), the question type, the knowledge point, the points
 * (integral), the user's answer ("" = unanswered), the created time, the wrong-book and favourite
 * flags ("1" or "0") and the options.
 */
public class Article implements Serializable {

	private String id = "";
	private String subject = "";
	/**
	 * Several correct ids share this one string, e.g. "a,c" for a question with two right options,
	 * so a single option id is found by splitting on commas.
	 */
	private String answer = "";
	private String description = "";
	private String type = "";
	private String knowledge = "";
	private int integral;
	/**
	 * Stays "" until an answer is recorded, which is what tells an unanswered question apart from
	 * a wrongly answered one.
	 */
	private String userAnswer = "";
	private String created = "";
	private String wrong = "";
	private String nice = "";
	private List<Option> options = new ArrayList<Option>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getWrong() {
		return wrong;
	}

	public void setWrong(String wrong) {
		this.wrong = wrong;
	}

	public String getNice() {
		return nice;
	}

	public void setNice(String nice) {
		this.nice = nice;
	}

	/**
	 * Returns the list itself, not a copy: adding to it changes this question's options.
	 */
	public List<Option> getOptions() {
		return options;
	}

	/**
	 * Sets both the wrong-book and the favourite flag; "0" once the user removes the question.
	 */
	public void setFlags(String flag) {
		setWrong(flag);
		setNice(flag);
	}

	@Override
	public String toString() {
		// Options appear only as their count, e.g. options=4, so this string stays short even when
		// option texts are long.
		return "Article [id=" + id + ", subject=" + subject + ", answer=" + answer
				+ ", description=" + description + ", type=" + type + ", knowledge=" + knowledge
				+ ", integral=" + integral + ", userAnswer=" + userAnswer + ", created=" + created
				+ ", wrong=" + wrong + ", nice=" + nice + ", options=" + options.size() + "]";
	}
}
