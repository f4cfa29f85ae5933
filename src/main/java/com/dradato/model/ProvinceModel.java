/*
 * Immutable province entry; CityModel.provinceId refers to a province by its 0-based position in
 * the list, not by this id.
 */
package com.dradato.model;

public class ProvinceModel {

	private int id;
	private String provinceName;

	public ProvinceModel(int id, String provinceName) {
		this.id = id;
		this.provinceName = provinceName;
	}

	public String getProvinceName() {
		return provinceName;
	}
}
