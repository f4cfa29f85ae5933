/*
 * Reads province and city rows from a SQLite database handed in by the caller, either as a total
 * count or as one page ordered by _id. Each method runs one raw query and closes its cursor before
 * returning, while the database itself stays open and owned by the caller.
 */
package com.dradato.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dradato.model.CityModel;
import com.dradato.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市信息数据访问
 */
public class RegionDao {
	private SQLiteDatabase db;

	public RegionDao(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * 统计所有的省数量
	 * 
	 * @return 省数量
	 */
	public long countProvinces() {
		// A count(*) query always yields exactly one row, so moveToFirst lands on it.
		String sql = "select count(*) from provinces";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}

	/**
	 * 分页获取省信息
	 * 
	 * @param offset
	 *            从第几条开始
	 * @param limit
	 *            取多少条
	 * @return 一组省信息对象
	 */
	public List listProvinces(int offset, int limit) {
		List result = new ArrayList();

		// SQLite reads LIMIT a,b as offset a, then row count b. With offset 10 and limit 5 the
		// query returns the 11th to 15th provinces by _id.
		String sql = "select * from provinces order by _id asc limit ?,?";

		String[] paramValues = new String[] { String.valueOf(offset),
				String.valueOf(limit) };
		Cursor cursor = db.rawQuery(sql, paramValues);
		// An offset past the end yields no rows and an empty list, never null.
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			ProvinceModel province = new ProvinceModel( id, name );
			result.add(province);
		}
		cursor.close();

		return result;
	}

	/**
	 * 统计所有的城市数量
	 * 
	 * @return 城市数量
	 */
	public long countCities() {
		String sql = "select count(*) from citys";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}

	/**
	 * 分页获取城市信息
	 * 
	 * @param offset
	 *            从第几条开始
	 * @param limit
	 *            取多少条
	 * @return 一组城市对象
	 */
	public List listCities(int offset, int limit) {
		List result = new ArrayList();

		// Paging works the same as in listProvinces, and each row also carries province_id.
		String sql = "select * from citys order by _id asc limit ?,?";

		String[] paramValues = new String[] { String.valueOf(offset),
				String.valueOf(limit) };
		Cursor cursor = db.rawQuery(sql, paramValues);
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			int provinceId = cursor.getInt(cursor
					.getColumnIndex("province_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));

			CityModel city = new CityModel(id, provinceId, name);
			result.add(city);
		}
		
		cursor.close();

		return result;
	}
}
