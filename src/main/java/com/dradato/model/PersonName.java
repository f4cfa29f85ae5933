package com.dradato.model;

import java.io.Serializable;

/**
 * One notice: firstName is the message id, middleName the subject, lastName the thumb URL ("" or
 * "null" for none), prefix the created date, suffix the HTML body and nickname the description.
 */
public class PersonName implements Serializable {

	private String firstName = "";
	private String middleName = "";
	private String lastName = "";
	private String prefix = "";
	private String suffix = "";
	private String nickname = "";

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
