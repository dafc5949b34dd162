/*
 * Reads pet categories and pet details from a prebuilt SQLite file, which is copied from the app's
 * raw resources into the databases folder the first time it is needed. Every query or update opens
 * that file through openDatabase, runs one statement, and then closes the database, so no
 * connection is kept between calls. The category queries keep only the row with the highest id for
 * each name, so the newest entry for a name replaces older duplicates in the results. getPetByName
 * builds a Result from the first pet row with a matching name.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pet.byzxy.R;
import com.pet.byzxy.entity.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PetService {
	private  Context context;
	String DATABASE_PATH;
	String DATABASE_FILENAME;
	
	public PetService(Context context) {
        this.context = context;
        // Takes the parent of the files directory, which is the app's private data directory, and
        // appends "databases/".
        DATABASE_PATH = context.getFilesDir().getParentFile().getAbsolutePath() + "/databases/";
        DATABASE_FILENAME = "petdb.db";
    }
 
	/**
	 * Returns an open database, or null if the copy or the open throws; the exception is only
	 * printed to standard output.
	 */
	public SQLiteDatabase openDatabase() {
        try {
            File dir = new File(DATABASE_PATH);
            // mkdir creates only the last level of the path; its parent is the app data directory.
            if (!dir.exists())
                dir.mkdir();
                String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
                File dbf = new File(databaseFilename);
				// 判断数据库文件是否存在，不存在则执行导入，否则直接打开数据库
				if (!dbf.exists()) {
					// 获得欲导入的数据库
					InputStream is = this.context.getResources().openRawResource(
							R.raw.petdb);
					FileOutputStream fos = new FileOutputStream(databaseFilename);
					byte[] buffer = new byte[8192];
					int count = 0;
					// read returns -1 at end of stream, so the loop copies chunks of up to 8192
					// bytes until the resource is used up.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					fos.close();
					is.close();
				}
				// Opens the file that is now in place. The file is copied only once, so later runs
				// reuse whatever data earlier updates wrote into it.
				return SQLiteDatabase.openOrCreateDatabase(
						databaseFilename, null);
			} catch (Exception e) {
				System.out.println(e.toString());
			}
			return null;
        }
	
	public List<com.pet.byzxy.entity.List> getTypes() {
		List<com.pet.byzxy.entity.List> result = new ArrayList<com.pet.byzxy.entity.List>();
		SQLiteDatabase db = this.openDatabase();
		// The subquery keeps the largest id for each name. For example, rows named A with ids 3
		// and 7 yield only the row with id 7. No ORDER BY is given, so the order is whatever
		// SQLite returns.
		String sql = "select * from pettype where id In (Select Max(id) From pettype Group By name)";
		Cursor cursor = db.rawQuery(sql,null);   
		while(cursor.moveToNext()){   
			com.pet.byzxy.entity.List t = new com.pet.byzxy.entity.List();
			t.setName(cursor.getString(cursor.getColumnIndex("name")));
			t.setPic(cursor.getString(cursor.getColumnIndex("pic")));
			t.setType(cursor.getInt(cursor.getColumnIndex("type")));
			t.setIsCollect(cursor.getInt(cursor.getColumnIndex("isCollect")));
            result.add(t);
		}   
		cursor.close();
		db.close();
		return result;
	}
	
	public List<com.pet.byzxy.entity.List> getTypesByTypeId(int typeId) {
		List<com.pet.byzxy.entity.List> result = new ArrayList<com.pet.byzxy.entity.List>();
		SQLiteDatabase db = this.openDatabase();
		// Applies the same newest-per-name filter, then keeps only rows whose type equals typeId;
		// typeId is written into the SQL text directly.
		String sql = "select * from pettype where id In (Select Max(id) From pettype Group By name) and type=" + typeId;
		Cursor cursor = db.rawQuery(sql,null);   
		while(cursor.moveToNext()){   
			com.pet.byzxy.entity.List t = new com.pet.byzxy.entity.List();
			t.setName(cursor.getString(cursor.getColumnIndex("name")));
			t.setPic(cursor.getString(cursor.getColumnIndex("pic")));
			t.setType(cursor.getInt(cursor.getColumnIndex("type")));
			t.setIsCollect(cursor.getInt(cursor.getColumnIndex("isCollect")));
            result.add(t);
		}   
		cursor.close();
		db.close();
		return result;
	}
	
	public List<com.pet.byzxy.entity.List> getTypesByIsCollect(int isCollect) {
		List<com.pet.byzxy.entity.List> result = new ArrayList<com.pet.byzxy.entity.List>();
		SQLiteDatabase db = this.openDatabase();
		// Applies the same newest-per-name filter, narrowed to one isCollect value, for example 1
		// or 0 as stored by updateCollectByName's callers.
		String sql = "select * from pettype where id In (Select Max(id) From pettype Group By name) and isCollect=" + isCollect;
		Cursor cursor = db.rawQuery(sql,null);   
		while(cursor.moveToNext()){   
			com.pet.byzxy.entity.List t = new com.pet.byzxy.entity.List();
			t.setName(cursor.getString(cursor.getColumnIndex("name")));
			t.setPic(cursor.getString(cursor.getColumnIndex("pic")));
			t.setType(cursor.getInt(cursor.getColumnIndex("type")));
			t.setIsCollect(cursor.getInt(cursor.getColumnIndex("isCollect")));
            result.add(t);
		}   
		cursor.close();
		db.close();
		return result;
	}
	
	/**
	 * Updates every pettype row with this name, not just the newest one, so the per-name filter in
	 * the getters sees the new value. String.valueOf turns a null name into the text "null", which
	 * then matches only rows literally named that.
	 */
	public void updateCollectByName(String name, int isCollect) {
		SQLiteDatabase db = this.openDatabase();
		String sql = "update pettype set isCollect=" + isCollect + " where name=?";
		db.execSQL(sql, new Object[] { String.valueOf(name) });
		db.close();
	}
	
	public Result getPetByName(String name) {
		SQLiteDatabase db = this.openDatabase();
		String sql = "select * from pet where name=?";
		Result r = null;
		// Logs the SQL text at error level on every lookup.
		Log.e("result",sql);
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(name) });
		// Reads only the first matching row. If no row matches, r stays null and null is returned.
		if(cursor.moveToNext()){   
			r = new Result();
			r.setName(cursor.getString(cursor.getColumnIndex("name")));
			r.setEngname(cursor.getString(cursor.getColumnIndex("engname")));
			r.setNation(cursor.getString(cursor.getColumnIndex("nation")));
			r.setLife(cursor.getString(cursor.getColumnIndex("life")));
			r.setPrice(cursor.getString(cursor.getColumnIndex("price")));
			r.setPic(cursor.getString(cursor.getColumnIndex("pic")));
			r.setSticky(cursor.getInt(cursor.getColumnIndex("sticky")));
			r.setShout(cursor.getInt(cursor.getColumnIndex("shout")));
			r.setFriendly(cursor.getInt(cursor.getColumnIndex("friendly")));
			r.setLint(cursor.getInt(cursor.getColumnIndex("lint")));
			r.setBeauty(cursor.getInt(cursor.getColumnIndex("beauty")));
			r.setOdour(cursor.getInt(cursor.getColumnIndex("odour")));
			r.setSaliva(cursor.getInt(cursor.getColumnIndex("saliva")));
			r.setActive(cursor.getInt(cursor.getColumnIndex("active")));
			r.setMessage(cursor.getString(cursor.getColumnIndex("message")));
			r.setFeed(cursor.getString(cursor.getColumnIndex("feed")));
			r.setRelative(cursor.getString(cursor.getColumnIndex("relative")));
			r.setPick(cursor.getString(cursor.getColumnIndex("pick")));
        }   
		cursor.close();
		db.close();
		return r;
	}
}
