/*
 * Immutable city entry tied to its province by position: provinceId 2 means the third province of
 * the province list.
 */
package com.dradato.model;

/**
 * One city; provinceId is the 0-based index of its province.
 */
public class CityModel {

	private int id;
	private int provinceId;
	private String cityName;

	public CityModel(int id, int provinceId, String cityName) {
		this.id = id;
		this.provinceId = provinceId;
		this.cityName = cityName;
	}

	public String getCityName() {
		return cityName;
	}

	public int getProvinceId() {
		return provinceId;
	}
}
