/*
 * Creates and versions the "petdb" SQLite database with its pettype and pet tables, and hands out
 * one cached helper built on the application context. The framework calls onCreate when the file
 * is first created and onUpgrade when the stored version is below VERSION. Upgrading drops both
 * tables and recreates them empty, so any rows written through DBDao are lost.
 */
package com.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String DBNAME = "petdb";
	/**
	 * Raising this number makes existing installs run onUpgrade, which throws away every stored
	 * row.
	 */
	private static final int VERSION = 200;
	public static final String TABLE_NAME_PETTYPE = "pettype";
	public static final String TABLE_NAME_PET = "pet";
	private static final String CREATE_TABLE_PETTYPE = "create table if not exists pettype (id integer primary key autoincrement, name TEXT, type int, isCollect int, pic TEXT);";
	private static final String CREATE_TABLE_PET = "create table if not exists pet (id integer primary key autoincrement, name TEXT, engname TEXT, nation TEXT, life TEXT, price TEXT, pic TEXT, sticky int, shout int, friendly int, lint int, beauty int, odour int, saliva int, active int, message TEXT, feed TEXT, relative TEXT, pick TEXT);";
	private static DBOpenHelper instance = null;

	public DBOpenHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_PETTYPE);
		db.execSQL(CREATE_TABLE_PET);
	}
	
	/**
	 * Wraps the application context, so the cached helper does not keep a reference to the
	 * caller's context. Later calls return the first instance and ignore their argument.
	 */
	public static DBOpenHelper getInstance(Context context) {

		if (instance == null) {
			instance = new DBOpenHelper(context.getApplicationContext());
		}
		return instance;
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS pettype");
		db.execSQL("DROP TABLE IF EXISTS pet");
		onCreate(db);
	}
}
