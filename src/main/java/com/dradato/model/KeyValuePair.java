package com.dradato.model;

import java.io.Serializable;

/**
 * The verified account of a password reset: key is the phone, value the user key (uk).
 */
public class KeyValuePair implements Serializable {

	private String key = "";
	private String value = "";

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
