package com.dradato.model;

import java.io.Serializable;

/**
 * One answer option of a question: its text and its id, which Article's correct answer lists.
 * Callers read the text as getText, getName or getContent, and the id as getId, getOptionId or
 * getValue.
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

	public String getName() {
		return getText();
	}

	public String getContent() {
		return getText();
	}

	public String getId() {
		return id;
	}

	public String getOptionId() {
		return getId();
	}

	public String getValue() {
		return getId();
	}
}
