package com.dradato.model;

import java.io.Serializable;

/**
 * The response envelope built by ApiClient: name is the status code ("1" = success), email the
 * server message, phone the "data" JSON text and remark the request tag.
 */
public class ContactDetails implements Serializable {

	private String name = "";
	private String email = "";
	private String phone = "";
	private String remark = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
