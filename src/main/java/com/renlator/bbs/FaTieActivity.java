/*
 * Lets the user compose a forum topic with a title, a body and attached pictures, then publish it.
 * A grid of thumbnails ends with an add-picture tile. Tapping any tile records its position and
 * shows a camera or gallery panel. onActivityResult decodes the chosen image at reduced size,
 * scales it and writes it to a file. It then either replaces the tile at the recorded position or
 * adds the new picture at the add tile. The files list runs parallel to the picture tiles, index
 * for index, and publishTopic sends the form fields and those files in one upload.
 */
package com.renlator.bbs;

import util.Path;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.BitmapFileUtil;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.util.UploadNet;
import com.renlator.orchild1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.Utils;
import util.adapter.AddPictureAdapter;
import util.allbean.AllBean;

/**
 * Implements OnClickListener only for the publish button; the other views get their own listeners
 * in setListener.
 */
public class FaTieActivity extends BaseActivity implements OnClickListener {
	private LinearLayout ll_tv_title;
	private EditText et_title,et_text;
	private TextView title_add_diary;
	private GridView gv_photo;

	private ImageView ok, backDiary;

	/**
	 * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	private static final int CAMERA_CROP_DATA = 3022;

	/**
	 * files.get(i) is the file behind grid tile i; the trailing add tile has no file.
	 */
	private ArrayList<File> files;
	private AddPictureAdapter<Bitmap> addPictureAdapter;

	/**
	 * Grid position of the last tapped tile; onActivityResult compares it with the tile count to
	 * choose between replacing and appending.
	 */
	private int position = 0;
	private  FaTieActivity TAG = FaTieActivity.this;
	/**
	 * Stays null when the directory path comes out empty, and doTakePhoto then builds its target
	 * file from a null parent.
	 */
	private File PHOTO_DIR = null;
	private String mFileName;
	private File mCurrentPhotoFile;
	private TextView takephoto, photos;
	private LinearLayout cancelLayout;
	private RelativeLayout phone;
	/**
	 * Always has at least one element after initView, because the code in onActivityResult calls
	 * set(0, ...) without a size check.
	 */
	private ArrayList<Bitmap> bitmaps;

	@Override
	protected void initView() {
		ll_tv_title = (LinearLayout) findViewById(R.id.ll_tv_title);
		ll_tv_title.setVisibility(View.VISIBLE);
		et_title = (EditText) findViewById(R.id.et_title);
		title_add_diary = (TextView) findViewById(R.id.title_add_diary);
		title_add_diary.setText("发表帖子");
		et_text = (EditText) findViewById(R.id.et_text);
		et_text.setHint("请写出你要发表帖子的内容");
		ok = (ImageView) findViewById(R.id.ok);
		ok.setOnClickListener(this);

		gv_photo = (GridView) findViewById(R.id.gv_photo);

		phone = (RelativeLayout) findViewById(R.id.phone);

		cancelLayout = (LinearLayout) findViewById(R.id.cancel);

		photos = (TextView) findViewById(R.id.photos);

		takephoto = (TextView) findViewById(R.id.takephoto);
		backDiary = (ImageView) findViewById(R.id.back_diary);
		addPictureAdapter = new AddPictureAdapter<Bitmap>(this);
		gv_photo.setAdapter(addPictureAdapter);

		// Picture directory under external storage, created when it is missing.
		File fileRoot = Environment.getExternalStorageDirectory();
		File dirFile = new File(fileRoot.getAbsolutePath()
				+ AbFileUtil.getImageDownloadDir(context));
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		String photo_dir = dirFile.getPath();

		if (AbStrUtil.isEmpty(photo_dir)) {
			AbToastUtil.showToast(FaTieActivity.this, "请放入内存卡");
		} else {
			/**
			 * 图片存储的目录
			 */
			PHOTO_DIR = dirFile;
		}
		// Cleared on every initView, so the files always start empty, matching a grid that holds
		// only the add tile.
		if (files == null) {
			files = new ArrayList<File>();
		} else {
			files.clear();
		}
		if (bitmaps == null) {
			bitmaps = new ArrayList<Bitmap>();
		}
		// Seeds the grid with the add-picture tile only when no bitmap is present yet.
		if (bitmaps.size() == 0) {
			bitmaps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.btn_add_picture));
		}
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo, 3);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_adddiary;
	}

	@Override
	protected void setListener() {
		backDiary.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FaTieActivity.this.finish();
			}
		});
		cancelLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
			}
		});
		takephoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
				doPickPhotoAction();
			}
		});
		photos.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
				try {
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
					intent.setType("image/*");
					startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
				} catch (ActivityNotFoundException e) {
					AbToastUtil.showToast(FaTieActivity.this, "没有找到照片");
				}
			}
		});
		gv_photo.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				FaTieActivity.this.position = position;
				phone.setVisibility(View.VISIBLE);
			}
		});
		gv_photo.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView,
					View view, int position, long id) {
				// Only tiles before the last one (the add tile) can be removed, and the matching
				// file goes with them. With two photos (count 3), positions 0 and 1 are removed
				// and position 2 is ignored. The long press is reported as not consumed.
				if (position < addPictureAdapter.getCount() - 1) {
					addPictureAdapter.removeAt(position);
					files.remove(position);
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {

	}

	
	@Override
	protected void doTakePhoto() {
		try {
			// A millisecond timestamp names the capture file, and EXTRA_OUTPUT tells the camera
			// app to write the photo there. CAMERA_WITH_DATA later reads it back through
			// mCurrentPhotoFile.
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);

			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);

		} catch (Exception e) {
			e.fillInStackTrace();
			AbToastUtil.showToast(FaTieActivity.this, "没有找到图片");
		}
	}

	/**
	 * Shows a waiting dialog, then posts the topic; showData closes the topic screen only when the
	 * server's result is greater than zero.
	 */
	public void publishTopic() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(
				new QueryData<AllBean>() {

					@Override
					public void showData(AllBean t) {
						hideDialog();
						// A null response or missing data only closes the dialog, with no toast.
						if (t != null && t.getData() != null) {
							if (t.getData().getResult() > 0) {
								ShowUtil.showToast(TAG, "发布成功");
								finish();
							} else {
								ShowUtil.showToast(TAG, "发布失败,请检查内容是否有敏感字符");
							}
						}
					}

					@Override
					public String callData() {
						// attrs and values are parallel lists: each name pairs with the value at
						// the same index, for example ctrl_business with topic. The title is
						// trimmed, but the body is sent as typed.
						List<String> attrs = new ArrayList<String>();
						attrs.add("ctrl_business");
						attrs.add("input_name");
						attrs.add("input_userid");
						attrs.add("input_content");
						attrs.add("input_md_input_image");

						List<String> values = new ArrayList<String>();
						values.add("topic");
						values.add(et_title.getText().toString().trim());
						values.add(Utils.getUserId(TAG) + "");
						values.add(et_text.getText().toString());
						values.add("upload/topic");

						List<String> fileAttrs = new ArrayList<String>();
						List<String> fileNames = new ArrayList<String>();
						// Adds one input_image field name per file, and only when the grid holds
						// more than the add tile.
						if (addPictureAdapter.getCount() > 1) {
							for (int i = 0; i < files.size(); i++)
								fileAttrs.add("input_image");
						}
						return UploadNet.net(
								Path.URL_Url+"/opt.do",
								attrs, values, fileAttrs, files);
					}
				}, AllBean.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent mIntent) {
		// A cancelled or failed picker leaves the grid and files unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}// if
		switch (requestCode) {
		case PHOTO_PICKED_WITH_DATA:
			Uri uri = mIntent.getData();
			// getPath returns null when the URI has no authority or the query gives no row; the
			// empty check below then shows a toast instead of decoding.
			String currentFilePath = getPath(uri);
			if (!AbStrUtil.isEmpty(currentFilePath)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at half width and half height, so about a quarter of the pixels.
				options.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(currentFilePath,
						options);
				File file = new File(currentFilePath);
				Bitmap bm = null;
				long fileLength = file.length();
				// Chooses a scale from the source size in whole KB (integer division). For
				// example, 1,500,000 bytes gives 1464 KB, which falls in the over-1000 branch and
				// uses 0.7.
				if (fileLength / 1024 > 2000) {
					bm = AbImageUtil.scaleImg(bitmap, 0.6f);
				} else if (fileLength / 1024 > 1000) {
					bm = AbImageUtil.scaleImg(bitmap, 0.7f);
				} else {
					bm = AbImageUtil.scaleImg(bitmap, 1f);
				}
				// The scaled copy is written to a new timestamp-named file in the app cache; the
				// source image is left as it is.
				file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
				if (file.canRead()) {
					file.delete();
				}
				BitmapFileUtil.compressBmpToFile(bm, file);
				bitmaps.set(0, bitmap);
				// A tile before the add tile is replaced in place along with its file. For
				// example, with count 3, position 1 is replaced, while position 2 (the add tile)
				// is appended.
				if (position < addPictureAdapter.getCount() - 1) {
					addPictureAdapter.setT(position, bm);
					files.set(position, file);
					addPictureAdapter.notifyDataSetChanged();
				} else {
					// Appending: the file is added, the add tile's slot takes the photo, and
					// bitmaps, reset to the add icon, is passed to setData again before the grid
					// height is recomputed.
					files.add(file);
					addPictureAdapter.setT(position, bm);
					bitmaps.set(
							0,
							BitmapFactory.decodeResource(getResources(),
									R.drawable.btn_add_picture));
					addPictureAdapter.setData(bitmaps);
					setListViewHeights(gv_photo, 3);
				}
			} else {
				AbToastUtil.showToast(FaTieActivity.this, "内存卡不存在");
			}
			break;
		case CAMERA_CROP_DATA:
			mIntent.getStringExtra("PATH");
			break;
		case CAMERA_WITH_DATA:
			// Null when no capture file was prepared, so there is nothing to read back.
			if (mCurrentPhotoFile == null) {
				AbToastUtil.showToast(this, "内存卡不存在");
			} else {
				String currentFilePath1 = mCurrentPhotoFile.getPath();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(currentFilePath1,
						options);
				bitmaps.set(0, bitmap);
				// The camera's own output file is overwritten in place with the recompressed
				// bitmap at scale 1.
				File file = new File(currentFilePath1);
				Bitmap bm = null;
				bm = AbImageUtil.scaleImg(bitmap, 1f);
				if (file.canRead()) {
					file.delete();
				}
				BitmapFileUtil.compressBmpToFile(bm, file);
				// Same replace-or-append rule as for gallery picks.
				if (position < addPictureAdapter.getCount() - 1) {
					addPictureAdapter.setT(position, bm);
					files.set(position, file);
					addPictureAdapter.notifyDataSetChanged();
				} else {
					files.add(file);
					addPictureAdapter.setT(position, bm);
					bitmaps.set(
							0,
							BitmapFactory.decodeResource(getResources(),
									R.drawable.btn_add_picture));
					addPictureAdapter.setData(bitmaps);
					setListViewHeights(gv_photo, 3);
				}
			}
			break;
		}
	}

	@Override
	public String getPath(Uri uri) {
		String path = null;
		if (!AbStrUtil.isEmpty(uri.getAuthority())) {
			String[] projection = { MediaStore.Images.Media.DATA };
			// managedQuery ties the cursor to the activity's lifecycle.
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (column_index >= 0) {
					path = cursor.getString(column_index);
				}
			}
		}
		return path;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			// The body is checked before the title; both are trimmed, and publishing starts only
			// when both are non-empty.
			if (et_text.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "请写日记内容");
			} else if (et_title.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "请输入帖子标题");
			}else{
				publishTopic();
			}
			break;

		default:
			break;
		}

	}
}
