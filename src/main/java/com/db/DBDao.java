/*
 * Saves pet category entries and pet detail records into the database managed by DBOpenHelper,
 * copying each entity getter into the column of the same name. Both write methods get a writable
 * database from the shared helper and call replace. No id is supplied, and the tables as
 * DBOpenHelper creates them have no other unique column, so each call adds a new row.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pet.byzxy.entity.List;
import com.pet.byzxy.entity.Result;

public class DBDao {
	Context context;
	/**
	 * Static field that each constructor reassigns. getInstance returns the same cached helper
	 * every time, so after the first construction the value stays the same.
	 */
	private static DBOpenHelper helper = null;
	public DBDao(Context context) {
		this.context = context;
		helper = DBOpenHelper.getInstance(context);
	}
	
	/**
	 * Saves one category entry; isCollect is stored as an int column.
	 */
	public synchronized void add(List list){

		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", list.getName());
		values.put("pic", list.getPic());
		values.put("type", list.getType());
		values.put("isCollect", list.getIsCollect());
		// If the database is not open, the write is skipped without an exception or any result
		// reaching the caller.
		if (db.isOpen()) {
			db.replace(DBOpenHelper.TABLE_NAME_PETTYPE, null, values);
		}
		
	}
	
	/**
	 * Saves one pet record. The seven trait fields from sticky to active go into int columns, and
	 * the rest go into TEXT columns.
	 */
	public synchronized void addPet(Result result) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", result.getName());
		values.put("engname", result.getEngname());
		values.put("nation", result.getNation());
		values.put("life", result.getLife());
		values.put("price", result.getPrice());
		values.put("pic", result.getPic());
		values.put("sticky", result.getSticky());
		values.put("shout", result.getShout());
		values.put("friendly", result.getFriendly());
		values.put("lint", result.getLint());
		values.put("beauty", result.getBeauty());
		values.put("odour", result.getOdour());
		values.put("saliva", result.getSaliva());
		values.put("active", result.getActive());
		values.put("message", result.getMessage());
		values.put("feed", result.getFeed());
		values.put("relative", result.getRelative());
		values.put("pick", result.getPick());
		if (db.isOpen()) {
			db.replace(DBOpenHelper.TABLE_NAME_PET, null, values);
		}

	}
}
