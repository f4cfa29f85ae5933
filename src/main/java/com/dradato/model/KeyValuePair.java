/*
 * Holds two serializable strings, each "" until set, so a missing phone or uk reads as empty
 * instead of null.
 */
package com.dradato.model;

import java.io.Serializable;

/**
 * The verified account of a password reset: the phone and the user key (uk).
 */
public class KeyValuePair implements Serializable {

	private String phone = "";
	private String uk = "";

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUk() {
		return uk;
	}

	public void setUk(String uk) {
		this.uk = uk;
	}
}
