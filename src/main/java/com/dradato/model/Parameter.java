/*
 * Immutable name/value pair; requests take a list of these, so unlike a map the same name may
 * appear more than once.
 */
package com.dradato.model;

/**
 * One form field of a POST request.
 */
public class Parameter {

	private String name;
	private String value;

	public Parameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
