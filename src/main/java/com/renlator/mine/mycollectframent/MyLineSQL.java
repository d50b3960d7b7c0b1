/*
 * Stores saved line entries in the mycolect table of the local mycolect.db and pages them back as
 * MyLineBean lists, with content, name, touxiang and username per entry. Every public method opens
 * the writable database, runs one statement and closes the helper before returning. SQLite assigns
 * each row's integer px, and reads return the newest rows first by descending px.
 */
package com.renlator.mine.mycollectframent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.renlator.main.LocationApplication;

import java.util.ArrayList;

import util.allbean.MyLineBean;

public class MyLineSQL {
	// 数据库封装
	private Context context;
	/**
	 * Owns the connection; closing it also closes db.
	 */
	private DUBtil helper;
	private SQLiteDatabase db;

	public MyLineSQL() {
		context = LocationApplication.getInstance();
		helper = new DUBtil(context);
	}

	public MyLineSQL(Context context) {
		helper = new DUBtil(context);
		this.context = context;
	}

	// 打开数据库
	public MyLineSQL open() {
		// Creates the table on first use, or drops and recreates it when the stored version is
		// below 25.
		db = helper.getWritableDatabase();
		return this;
	}

	// 关闭数据库
	public void close() throws SQLException {
		helper.close();
	}

	// 清除表所有内容
	public void clearData() {
		open();
		String sql = "delete from mycolect";
		db.execSQL(sql);
		close();
	}

	// 删除
	public void delete(int i) {
		open();
		String sql = "delete  from mycolect  where  px=" + i;
		db.execSQL(sql);
		close();
	}

	// 查询
	public void chaxun(int i) {
		open();
		String sql = "select * from mycolect where px=?";
		db.rawQuery(sql, new String[] { String.valueOf(i) }).close();
		close();
	}

	// 存入SQL
	public boolean insertPoster(MyLineBean item) {
		open();
		Long rowId = 0l;
		ContentValues values = new ContentValues();
		values.put("content", item.getContent());
		values.put("name", item.getName());
		values.put("touxiang", item.getTouxiang());
		values.put("username", item.getUsername());
		// No px is supplied, so SQLite assigns the next key and the new entry sorts first in
		// getdatas.
		rowId = db.insert("mycolect", null, values);

		// -1 means the insert failed, so the toast and the true return happen only for a stored
		// row.
		if (rowId != -1) {
			Toast.makeText(context, "已收藏", Toast.LENGTH_LONG).show();
		}

		close();
		return rowId != -1;
	}

	/**
	 * LIMIT j,k returns at most k rows from offset j, so the first loop covers a short page and
	 * the second exactly k rows, each reading the same five columns. Example: with 25 rows,
	 * getdatas(10, 10, ...) returns the 11th to 20th rows counted from the highest px.
	 */
	public ArrayList<MyLineBean> getdatas(int j, int k, String phone) {
		open();
		String sql = "select * from mycolect order by px desc limit " + j + "," + k;
		Cursor c = db.rawQuery(sql, null);
		ArrayList<MyLineBean> arrayList = new ArrayList<MyLineBean>();
		c.moveToFirst();
		if (c.getCount() < k) {
			for (int i = 0; i < c.getCount(); i++) {
				MyLineBean item1 = new MyLineBean();
				item1.setTouxiang(c.getString(c.getColumnIndex("touxiang")));
				// px is read as a string and parsed; being the INTEGER PRIMARY KEY, it is never
				// null.
				item1.setPx(Integer.parseInt(c.getString(c.getColumnIndex("px"))));
				item1.setName(c.getString(c.getColumnIndex("name")));
				item1.setContent(c.getString(c.getColumnIndex("content")));
				item1.setUsername(c.getString(c.getColumnIndex("username")));
				arrayList.add(item1);
				c.moveToNext();
			}
		} else {
			for (int i = 0; i < k; i++) {
				MyLineBean item1 = new MyLineBean();
				item1.setTouxiang(c.getString(c.getColumnIndex("touxiang")));
				item1.setPx(Integer.parseInt(c.getString(c.getColumnIndex("px"))));
				item1.setName(c.getString(c.getColumnIndex("name")));
				item1.setContent(c.getString(c.getColumnIndex("content")));
				item1.setUsername(c.getString(c.getColumnIndex("username")));
				arrayList.add(item1);
				c.moveToNext();
			}
		}
		c.close();
		close();
		return arrayList;
	}

	class DUBtil extends SQLiteOpenHelper {

		public DUBtil(Context context) {
			// Version 25; raising it drops mycolect and every saved entry on the next open.
			super(context, "mycolect.db", null, 25);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// px INTEGER PRIMARY KEY aliases the rowid; every other column is nullable text.
			db.execSQL("create table if not exists mycolect ("
					+ "px INTEGER PRIMARY KEY," + "name text," + "username text,"
					+ "content text," + "touxiang text" + ");");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS mycolect");
			onCreate(db);

		}
	}

}
