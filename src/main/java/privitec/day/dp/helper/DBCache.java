/*
 * Keeps a SQLite table of fetched results keyed by url, with an integer time stamp, used as a
 * response cache. Every query uses the database handle that open sets, so callers call open first
 * and close afterwards. insertRecords caps the table at Max rows by first deleting the row with
 * the lowest id. Rows for a url are read either newest-first by id or filtered by time.
 */
package privitec.day.dp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBCache {
	private SQLiteDatabase db;
	public static final String KEY_URL = "url";
	public static final String KEY_RESULT = "result";
	public static final String KEY_TIME = "time";
	public static final String TAG = "CacheDB";
	/**
	 * Row cap checked by insertRecords through isMax.
	 */
	public static final int Max = 200;
	private static final String DATABASE_NAME = "WebServices";
	private static final String DATABASE_TABLE = "Services";
	/**
	 * Raising this runs onUpgrade, which drops the table and every cached row.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_CREATE = "create table "
			+ DATABASE_TABLE + " (id integer primary key autoincrement, "
			+ KEY_URL + " text, " + KEY_RESULT + " text, " + KEY_TIME	+ " integer)";

	private DatabaseHelper dbhelper;
	Context cont;

	public DBCache(Context ctx) {
		this.cont = ctx;
		dbhelper = new DatabaseHelper(cont);
	}

	class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		/**
		 * A SQLException while creating the table is swallowed.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				db.execSQL(DATABASE_CREATE);
			} catch (SQLException e) {
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version oldVersion to "
					+ " newVersion , which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	public DBCache open() throws SQLException {
		db = dbhelper.getWritableDatabase();
		return this;
	}

	/**
	 * db is set only by open, so calling close before open throws NullPointerException.
	 */
	public void close() {
		db.close();
	}

	// drops the oldest record once the table holds Max records
	public long insertRecords(String url, String result, Integer time) {
		ContentValues newRec = new ContentValues();
		newRec.put(KEY_URL, url);
		newRec.put(KEY_RESULT, result);
		newRec.put(KEY_TIME, time);
		// Example: with 200 rows stored, the lowest-id row is deleted first, so the table still
		// holds 200 rows after the insert.
		if (isMax(Max))
		{
			deleteRecords(getMinId());
		}
		return db.insert(DATABASE_TABLE, null, newRec);
	}

	public long updateRecords(String url, String result, Integer time, int id) {
		ContentValues updRec = new ContentValues();
		updRec.put(KEY_URL, url);
		updRec.put(KEY_RESULT, result);
		updRec.put(KEY_TIME, time);
		// Matches the row by its id column and returns the count of rows changed.
		return db.update(DATABASE_TABLE, updRec, "id =" + id, null);
	}

	// ---deletes a particular record---
	public void deleteRecords(int id) {
		String sql = "delete from " + DATABASE_TABLE + " where id=" + id;
		db.execSQL(sql);
	}

	// ---deletes the records of a url---
	public void deleteRecordsByUrl(String url) {
		String sql = "delete from " + DATABASE_TABLE + " where url=?";
		db.execSQL(sql, new Object[] { String.valueOf(url) });
	}

	// ---retrieves all the records---
	public Cursor getRecords() {
		String sql = "select * from " + DATABASE_TABLE;
		return db.rawQuery(sql, null);
	}

	public int getMinId()
	{
		String sql = "select min(id) from " + DATABASE_TABLE;
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		int id = c.getInt(0);
		c.close();
		return id;
	}
	
	/**
	 * True when the row count has reached max; at 200 rows with max 200 it returns true.
	 */
	public boolean isMax(int max)
	{
		String sql = "select count(*) from " + DATABASE_TABLE;
		Cursor c = db.rawQuery(sql, null);	
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		return (count>=max);
	}
	
	// ---retrieves the records of a url, newest first---
	public Cursor getRecordsByUrl(String url) {
		String sql = "select * from " + DATABASE_TABLE + " where url=?"
				+ " order by id desc";
		return db.rawQuery(sql, new String[] { String.valueOf(url) });
	}
	

	// ---retrieves the records of a url newer than time---
	public Cursor getRecordsByTime(String url, Integer time) {
		String sql = "select * from " + DATABASE_TABLE
				+ " where url=? and time > " + time + "";
		return db.rawQuery(sql, new String[] { String.valueOf(url) });
	}
}
