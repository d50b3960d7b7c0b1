/*
 * Persists collected ABean posts in the msg table of the local msg.db and reads them back as ABean
 * lists. Each public operation opens the helper's writable database, runs its statement and closes
 * the helper before returning, so callers never hold an open connection. On insert the images are
 * flattened into a JSON array string of id/image objects, and on read they are parsed back into
 * AimageBean lists. SQLite assigns each row's integer px, and reads page through the rows by
 * descending px.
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
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.AimageBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectSQL {
	/**
	 * Used only to show the success toast in insertPoster.
	 */
	private Context context;
	private DUBtil helper;
	/**
	 * Set by open() and valid only until the next close(); every method below reopens it before
	 * use.
	 */
	private SQLiteDatabase db;

	public CollectSQL() {
		context = LocationApplication.getInstance();
		helper = new DUBtil(context);
	}

	public CollectSQL(Context context) {
		helper = new DUBtil(context);
		this.context = context;
	}

	// 打开数据库
	public CollectSQL open() {
		// On first use this creates the table through DUBtil.onCreate, or it runs onUpgrade when
		// the stored version is below 27. It returns this so calls can be chained.
		db = helper.getWritableDatabase();
		return this;
	}

	// 关闭数据库
	public void close() throws SQLException {
		// Closing the helper also closes the database that db points to, so db must not be used
		// again until open() runs.
		helper.close();
	}

	// 清除表所有内容
	public void clearData() {
		open();
		String sql = "delete from msg";
		db.execSQL(sql);
		close();
	}

	// 删除
	public void delete(int i) {
		open();
		// A px that matches no row deletes nothing and raises no error.
		String sql = "delete  from msg  where  px=" + i;
		db.execSQL(sql);
		close();
	}

	// 查询
	public void chaxun(int i) {
		open();
		String sql = "select * from msg where px=?";
		db.rawQuery(sql, new String[] { String.valueOf(i) }).close();
		close();
	}

	// 存入SQL
	public boolean insertPoster(ABean item) {
		open();
		Long rowId = 0l;
		ContentValues values = new ContentValues();
		// No px is put, so SQLite assigns the next integer key and the newest collection sorts
		// first in getdatas.
		values.put("id", item.getId());
		values.put("nickname", item.getDescription());
		values.put("friendid", item.getFriendid());
		values.put("headimage", item.getHeadimage());
		values.put("isCollect", item.getIsCollect());
		values.put("nickname", item.getNickname());
		values.put("username", item.getUsername());
		values.put("date", item.getDate());
		// 图片列表以 JSON 数组字符串保存
		JSONArray array = new JSONArray();
		// Example: two images become a string like
		// [{"id":1,"image":"a.jpg"},{"id":2,"image":"b.jpg"}]. An entry whose put throws is left
		// out of the array.
		for (int i = 0; i < item.getImage().size(); i++) {
			JSONObject jsonObject = new JSONObject();
			AimageBean mbean = item.getImage().get(i);
			try {
				jsonObject.put("id", mbean.getId());
				jsonObject.put("image", mbean.getImage());
				array.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		values.put("image", array.toString());
		rowId = db.insert("msg", null, values);

		// insert returns -1 when no row is stored, so the "已收藏" toast and a true return both
		// happen only for a stored row.
		if (rowId != -1) {
			Toast.makeText(context, "已收藏", Toast.LENGTH_LONG).show();
		}

		close();
		return rowId != -1;
	}

	/**
	 * LIMIT j,k skips j rows and returns at most k, so the cursor count is never above k. The
	 * first branch handles a short page and the second handles exactly k rows. An empty table
	 * gives a count of 0 and an empty list. Example: getdatas(0, 10, ...) on 3 rows takes the
	 * first branch and returns those 3, highest px first.
	 */
	public ArrayList<ABean> getdatas(int j, int k, String phone) {
		open();

		String sql = "select * from msg order by px desc limit " + j + "," + k;
		Cursor c = db.rawQuery(sql, null);
		ABean item1;
		ArrayList<ABean> arrayList = new ArrayList<ABean>();
		// The cursor must sit on the first row before either loop; each iteration reads the
		// current row and then advances.
		c.moveToFirst();
		if (c.getCount() < k) {
			for (int i = 0; i < c.getCount(); i++) {
				ABean item = new ABean();
				// id and px are read as strings and parsed, so a null or non-numeric id throws
				// NumberFormatException.
				item.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
				item.setPx(Integer.parseInt(c.getString(c.getColumnIndex("px"))));
				item.setIsCollect(c.getString(c.getColumnIndex("isCollect")));
				item.setDescription(c.getString(c.getColumnIndex("nickname")));
				item.setFriendid(c.getInt(c.getColumnIndex("friendid")));
				item.setHeadimage(c.getString(c.getColumnIndex("headimage")));
				item.setNickname(c.getString(c.getColumnIndex("nickname")));
				item.setDate(c.getLong(c.getColumnIndex("date")));
				item.setUsername(c.getString(c.getColumnIndex("username")));
				ArrayList<AimageBean> aimageBeans = new ArrayList<AimageBean>();
				String imageJson = c.getString(c.getColumnIndex("image"));
				try {
					// A malformed string is logged, and the item keeps whatever images were parsed
					// before the error, or none.
					JSONArray images = new JSONArray(imageJson);
					for (int s = 0; s < images.length(); s++) {
						AimageBean aimageBean = new AimageBean();
						JSONObject jb = images.getJSONObject(s);
						aimageBean.setId(jb.getInt("id"));
						aimageBean.setImage(jb.getString("image"));
						aimageBeans.add(aimageBean);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				item.setImage(aimageBeans);
				arrayList.add(item);
				c.moveToNext();
			}
		} else {
			for (int i = 0; i < k; i++) {
				item1 = new ABean();
				item1.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
				item1.setIsCollect(c.getString(c.getColumnIndex("isCollect")));
				item1.setPx(Integer.parseInt(c.getString(c.getColumnIndex("px"))));
				item1.setNickname(c.getString(c.getColumnIndex("nickname")));
				item1.setFriendid(c.getInt(c.getColumnIndex("friendid")));
				item1.setHeadimage(c.getString(c.getColumnIndex("headimage")));
				item1.setNickname(c.getString(c.getColumnIndex("nickname")));
				item1.setDate(c.getLong(c.getColumnIndex("date")));
				item1.setUsername(c.getString(c.getColumnIndex("username")));
				AimageBean aimageBean = null;
				JSONArray jsonArray = new JSONArray();
				ArrayList<AimageBean> aimageBeans = new ArrayList<AimageBean>();
				String imageJson = c.getString(c.getColumnIndex("image"));
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(imageJson);
					JSONArray images = new JSONArray();
					images = jsonObject.getJSONArray("image");
					for (int s = 0; s < images.length(); s++) {
						JSONObject jb = images.getJSONObject(s);
						aimageBean.setId(jb.getInt("id"));
						aimageBean.setImage(jb.getString("image"));
						aimageBeans.add(aimageBean);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				item1.setImage(aimageBeans);
				arrayList.add(item1);
				c.moveToNext();
			}
		}
		// Both the cursor and the helper are closed before returning, so the returned beans hold
		// no database resources.
		c.close();
		close();
		return arrayList;
	}

	/**
	 * Opens msg.db at schema version 27. Raising that number makes the next open drop and recreate
	 * msg, discarding every stored collection.
	 */
	class DUBtil extends SQLiteOpenHelper {

		public DUBtil(Context context) {
			super(context, "msg.db", null, 27);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// px as INTEGER PRIMARY KEY aliases the SQLite rowid and is filled in whenever an
			// insert omits it; id, date and friendid are declared as text.
			db.execSQL("create table if not exists msg (" + "px INTEGER PRIMARY KEY,"
					+ "id text," + "isCollect text," + "nickname text," + "date text,"
					+ "username text," + "headimage text," + "image text,"
					+ "friendid text," + "dateINTEGER" + ");");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS msg");
			onCreate(db);

		}
	}

}
