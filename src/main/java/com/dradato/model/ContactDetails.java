/*
 * Holds one server reply as four serializable strings, each "" until set, so a field the reply
 * lacks reads as empty rather than null.
 */
package com.dradato.model;

import java.io.Serializable;

/**
 * The response envelope built by ApiClient: the status code ("1" = success), the server message,
 * the "data" JSON text and the request tag.
 */
public class ContactDetails implements Serializable {

	private String status = "";
	private String message = "";
	private String data = "";
	private String tag = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		// Kept as unparsed JSON text, so each reader decodes it into its own model.
		this.data = data;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
