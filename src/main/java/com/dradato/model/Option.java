/*
 * Immutable pair of an option's display text and its id, both fixed at construction; Article's
 * answer lists the ids of the correct options.
 */
package com.dradato.model;

import java.io.Serializable;

/**
 * One answer option of a question: its text and its id, which Article's answer lists.
 */
public class Option implements Serializable {

	private String text;
	private String id;

	public Option(String text, String id) {
		this.text = text;
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public String getId() {
		return id;
	}
}
