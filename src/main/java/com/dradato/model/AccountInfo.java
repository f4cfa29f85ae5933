/*
 * A Serializable value object whose string fields start as "" rather than null, so callers can use
 * them before any setter runs; sent starts false.
 */
package com.dradato.model;

import java.io.Serializable;

/**
 * One discussion reply: the author's uid, the message text, the author's name, the avatar URL and
 * the dateline. Sent is true once the reply is delivered.
 */
public class AccountInfo implements Serializable {

	private String uid = "";
	private String message = "";
	private String author = "";
	private String avatar = "";
	private String dateline = "";
	/**
	 * Holds the Java default of false until setSent is called.
	 */
	private boolean sent;

	public String getUid() {
		return uid;
	}

	/**
	 * The setters store what they are given, null included, which replaces the "" default.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public boolean isSent() {
		return sent;
	}

	public void setSent(boolean sent) {
		this.sent = sent;
	}
}
