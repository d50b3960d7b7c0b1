/*
 * Stores collected forum posts in a local SQLite table named bbbs and reads them back in pages,
 * newest first. Each public operation opens the writable database through the nested helper, runs
 * its statement and closes the helper again, so callers never call open or close themselves.
 * insertPoster fills a row from a BBS_List, and getdatas rebuilds BBS_List objects from rows,
 * marking each one as collected.
 */
package com.renlator.bbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.renlator.main.LocationApplication;

import java.util.ArrayList;

import util.allbean.BBS_List;

public class BBSCollectSQL {
	DatabaseHelper helper;
	private Context context;

	/**
	 * Without a context the application singleton is used, so the toast shown by insertPoster goes
	 * through the application context.
	 */
	public BBSCollectSQL() {
		context = LocationApplication.getInstance();
		helper = new DatabaseHelper(context);
	}
	public BBSCollectSQL(Context context) {
		helper = new DatabaseHelper(context);
		this.context = context;
	}

	class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			// Version 28: raising this number runs onUpgrade, which drops the table, so every
			// collected post is lost on an upgrade.
			super(context, "bbbs.db", null, 28);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// The id column is an INTEGER PRIMARY KEY, so SQLite assigns it on insert, and
			// getdatas orders by it to put the latest collected post first.
			db.execSQL("create table if not exists bbbs (id INTEGER PRIMARY KEY,topicid INTEGER,nickname text,content text,ding INTEGER,datecc text,jing INTEGER);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS bbbs");
			onCreate(db);
		}
	}

	private SQLiteDatabase db;

	/**
	 * Fetches a new writable handle on each call; close() closes the helper and this handle with
	 * it, so db must be reopened before every use.
	 */
	public BBSCollectSQL open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() throws SQLException {
		helper.close();
	}
	/**
	 * 清空数据
	 */
	public void clearData() {
		open();
		String sql = "delete from bbbs";
		db.execSQL(sql);
		close();
	}

	// 删除功能的实现
	public void delete(int id) {
		open();
		// The id is the local row id that getdatas puts into each item, not the topic id.
		String sql = "delete  from bbbs  where  id=" + id;
		db.execSQL(sql);
		close();
	}

	// 查询功能
	public void chaxun(int id) {
		open();
		String sql = "select * from bbbs  where  id=?";
		db.rawQuery(sql, new String[] { id + "" }).close();
		close();
	}

	// 插入数据
	public boolean insertPoster(BBS_List item) {
		open();
		Long rowNo = 0L;
		ContentValues values = new ContentValues();
		values.put("topicid", item.getTopicid());
		values.put("nickname", item.getNickname());
		// The post title from getName is stored in content and getHit in jing; getdatas maps them
		// back through setName and setHit.
		values.put("content", item.getName());
		values.put("ding", item.getTop());
		values.put("jing", item.getHit());

		// The date long is stored as its decimal text and parsed back with Long.parseLong when
		// read.
		values.put("datecc", item.getDate() + "");
		// insert returns the new row id, or -1 when the insert fails, which decides both the toast
		// and the returned flag.
		rowNo = db.insert("bbbs", null, values);

		if (rowNo != -1) {
			Toast.makeText(context, "已收藏", Toast.LENGTH_LONG).show();
		}
		boolean flag = false;
		if (rowNo != -1l) {
			flag = true;
		} else {
			flag = false;
		}
		close();
		return flag;
	}

	public ArrayList<BBS_List> getdatas(int next, int PAGE_SIZE) {
		open();
		// Example: next 20 and PAGE_SIZE 10 give "limit 20,10", which skips the 20 newest rows and
		// returns up to 10 more.
		String sql = "select * from bbbs order by id desc limit " + next + "," + PAGE_SIZE;
		Cursor c = db.rawQuery(sql, null);

		BBS_List binfo = null;

		ArrayList<BBS_List> arrayList = new ArrayList<BBS_List>();
		// 将游标移动到头部
		c.moveToFirst();

		// LIMIT caps the row count at PAGE_SIZE, so the first branch reads a short last page and
		// the second a full one; both read every returned row in order.
		if (c.getCount() < PAGE_SIZE) {
			for (int i = 0; i < c.getCount(); i++) {
				binfo = new BBS_List();
				binfo.setTopicid(Integer.parseInt(c.getString(c.getColumnIndex("topicid"))));
				binfo.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
				binfo.setName(c.getString(c.getColumnIndex("content")));
				binfo.setTop(Integer.parseInt(c.getString(c.getColumnIndex("ding"))));
				binfo.setHit(Integer.parseInt(c.getString(c.getColumnIndex("jing"))));
				binfo.setCat(true);// 判断是删除还是收藏
				binfo.setDate(Long.parseLong(c.getString(c.getColumnIndex("datecc"))));
				binfo.setNickname(c.getString(c.getColumnIndex("nickname")));
				arrayList.add(binfo);
				c.moveToNext();
			}
		} else {
			for (int i = 0; i < PAGE_SIZE; i++) {
				binfo = new BBS_List();
				binfo.setTopicid(Integer.parseInt(c.getString(c.getColumnIndex("topicid"))));
				binfo.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
				binfo.setName(c.getString(c.getColumnIndex("content")));
				binfo.setTop(Integer.parseInt(c.getString(c.getColumnIndex("ding"))));
				binfo.setHit(Integer.parseInt(c.getString(c.getColumnIndex("jing"))));
				binfo.setCat(true);// 判断是删除还是收藏
				binfo.setDate(Long.parseLong(c.getString(c.getColumnIndex("datecc"))));
				binfo.setNickname(c.getString(c.getColumnIndex("nickname")));
				arrayList.add(binfo);
				c.moveToNext();
			}
		}

		c.close();
		close();
		return arrayList;
	}

}
