package com.dradato.model;

import java.io.Serializable;

/**
 * One discussion reply: alias is the author's uid, token the message text, account the author's
 * name, photo the avatar URL and group the time. Selected means delivered.
 */
public class AccountInfo implements Serializable {

	private String alias = "";
	private String token = "";
	private String account = "";
	private String photo = "";
	private String group = "";
	private boolean selected;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
