/*
 * Carries one discussion thread as five serializable strings, each starting as "" so an unset
 * field reads back as empty text rather than null.
 */
package com.dradato.model;

import java.io.Serializable;

/**
 * One discussion thread.
 */
public class ChatModel implements Serializable {

	private String uid = "";
	private String title = "";
	private String tid = "";
	private String avatar = "";
	private String name = "";

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
