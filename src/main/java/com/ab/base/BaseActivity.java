/*
 * Gives every screen a fixed start-up order: onCreate sets the layout from getLayoutId and stores
 * the context, then calls initView, setListener and initData in that order, so views exist before
 * listeners are attached and data loads last. It also offers a waiting dialog, a shared background
 * thread pool, camera capture into a timestamped file, a lookup from gallery uri to file path, and
 * a way to size a GridView to its content.
 */
package com.ab.base;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ab.util.ShowUtil;

import util.Utils;

/**
 * 所有界面的基类：布局、初始化顺序、等待框、后台线程、拍照选图
 */
public abstract class BaseActivity extends Activity {
	/** 拍照的请求码 */
	protected static final int CAMERA_WITH_DATA = 3023;
	/**
	 * One cached pool shared by all screens, creating threads as needed and reusing idle ones.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	protected Context context;
	/** 照相的文件夹 */
	public File PHOTO_DIR = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
	/** 拍照的文件 */
	public File mCurrentPhotoFile;

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void setListener();

	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		context = this;
		initView();
		setListener();
		initData();
	}

	public void showWaiting1() {
		Utils.showWaiting1(this);
	}

	public void hideDialog() {
		Utils.hideDialog();
	}

	/** 在后台线程执行 */
	public void threadExecute(Runnable runnable) {
		EXECUTOR.execute(runnable);
	}

	/** 拍照获取图片 */
	public void doPickPhotoAction() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			doTakePhoto();
		} else {
			ShowUtil.showToast(this, "没有可用的存储卡");
		}
	}

	protected void doTakePhoto() {
		PHOTO_DIR.mkdirs();
		// Each call picks a new file named by the current milliseconds, so this field names only
		// the latest capture target.
		mCurrentPhotoFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	/** 图库返回的uri对应的文件路径 */
	public String getPath(Uri uri) {
		// A file uri already carries the path; any other uri is looked up through the DATA column,
		// giving null when there is no cursor or no row.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
		} finally {
			cursor.close();
		}
	}

	/** 按内容设置GridView的高度，numColumns为列数 */
	public void setListViewHeights(GridView gridView, int numColumns) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		// Measures only the first item of each row: with 7 items and 3 columns, i takes 0, 3 and
		// 6, so three row heights are summed. numColumns must be at least 1 for the loop to
		// advance.
		for (int i = 0; i < adapter.getCount(); i += numColumns) {
			View item = adapter.getView(i, null, gridView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		gridView.setLayoutParams(params);
	}
}
