/*
 * Keeps integer values keyed by a string in an SQLite table, the key held in the column named by
 * shifoukai and the value in _score. save inserts a key and value, update rewrites the value of an
 * existing key, getTop lists rows by descending value and deleteAll clears the table. onUpgrade
 * discards all rows; save and update close the database after writing, getTop and deleteAll do
 * not.
 */
package com.fenroto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ScoreInfo2 extends SQLiteOpenHelper {
	public static final String TABLENAME = "kaiguanka";
	public static final String DATABASENAME = "gulut";
	public static final String shifoukai = "kai";
	public static final String SCORE = "_score";
	
	public ScoreInfo2(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The key column is the primary key, so each key has one row; the value defaults to 0.
		String sql = "CREATE TABLE IF NOT EXISTS " + TABLENAME + " ("
				+ shifoukai + " VARCHAR PRIMARY KEY NOT NULL," + SCORE + " int default 0"+")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
		onCreate(db);
	}
	
	public boolean save(String username,int score)
	{
		boolean bool = false;
		try{
			SQLiteDatabase sql = this.getWritableDatabase();
			ContentValues tcv = new ContentValues();
			tcv.put(shifoukai, username);
			tcv.put(SCORE, score);
			// A failed insert, such as a key already present, returns -1 without throwing, so save
			// still reports true; an existing key's value changes only through update.
			sql.insert(TABLENAME, null, tcv);
			sql.close();
			bool = true;
		}
		catch(Exception e)
		{
			
		}
		return bool;
	}
	

	public List<String[]> getTop(int count)
	{
		SQLiteDatabase sql = this.getWritableDatabase();
		// With an empty table moveToFirst leaves the cursor after the last row and an empty list
		// is returned; count 1 returns only the row with the largest value as {key, value as
		// text}.
		Cursor cur = sql.rawQuery("select "+shifoukai+","+SCORE+" from "+ TABLENAME+" order by "+SCORE+" desc limit "+count, null);
		List<String[]> rs = new ArrayList<String[]>();
		cur.moveToFirst();
		for(int i=0;!cur.isAfterLast() && i<count;i++)
		{
			int c = cur.getColumnIndex(shifoukai);
			String name = cur.getString(c);
			c = cur.getColumnIndex(SCORE);
			int sc = cur.getInt(c);
			String[] data = new String[]{name,sc+""};
			rs.add(data);
			cur.moveToNext();
		}
		cur.close();
		return rs;
	}
	
	public int deleteAll()
	{
		SQLiteDatabase sql = this.getWritableDatabase();
		// A null where clause removes all rows and returns how many were deleted.
		int i = sql.delete(TABLENAME, null, null);
		return i;
	}
	
	public boolean update(String username,int score)
	{
		boolean bool = false;
		try{
			SQLiteDatabase sql = this.getWritableDatabase();
			ContentValues tcv = new ContentValues();
				tcv.put(SCORE, score);
			// A key with no row updates zero rows, and true is still returned.
			sql.update(TABLENAME, tcv, shifoukai+"=?", new String[]{username});
			sql.close();
			bool = true;
		}
		catch(Exception e)
		{
			
		}
		return bool;		
	}
	
}
