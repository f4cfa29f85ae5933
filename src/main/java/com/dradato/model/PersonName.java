/*
 * Carries one notice as six serializable strings, each "" until set, so an unset field reads as
 * empty rather than null.
 */
package com.dradato.model;

import java.io.Serializable;

/**
 * One notice: the message id, the subject, the thumb URL ("" or "null" for none), the created
 * date, the HTML message and the description.
 */
public class PersonName implements Serializable {

	private String messageId = "";
	private String subject = "";
	/**
	 * Both "" and the four-letter text "null" mean no picture, so an isEmpty test alone does not
	 * tell whether there is one to load.
	 */
	private String thumb = "";
	private String created = "";
	/**
	 * Holds HTML markup, so showing it as plain text would display the tags.
	 */
	private String message = "";
	private String description = "";

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
