/*
 * The grid lists the chosen pictures followed by one add-picture cell, and tapping any cell
 * records its index and shows the phone panel with gallery, camera and cancel choices.
 * onActivityResult decodes the returned image at reduced size and writes a compressed file. It
 * then either replaces the picture at the tapped index or, for the add cell, appends the file and
 * refreshes the grid data. files stays index-aligned with the pictures, so a long press removes
 * both together. The ok button sends everything through adddiary and closes the screen when the
 * server reports a positive result.
 */
package com.renlator.myorchid;

import util.Path;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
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
 * Diary entry screen for flower f_id. Pictures come from the gallery or the camera, are shrunk and
 * written out again (a gallery picture to a new file in the app's cache), then uploaded with the
 * text.
 */
public class AddDiaryActivity extends BaseActivity implements View.OnClickListener{

	private TextView takephoto, photos;
	private LinearLayout cancelLayout;
	private RelativeLayout phone;
	/**
	 * The activity itself, used as the Context for requests, toasts and the user id lookup.
	 */
	private AddDiaryActivity TAG = this;
	private GridView gv_photo;// 显示图片的GridView
	/**
	 * Request codes that onActivityResult switches on; they must stay distinct.
	 */
	private static final int CAMERA_WITH_DATA = 3023;// 照相设置成功标识
	private static final int PHOTO_PICKED_WITH_DATA = 3021;// 图库设置成功标识
	private static final int CAMERA_CROP_DATA = 3022;// 裁剪
	/**
	 * Set only when the storage path is non-empty; doTakePhoto creates the camera output file
	 * inside it.
	 */
	private File PHOTO_DIR = null;// 照相的文件夹
	private File mCurrentPhotoFile;//拍照的文件名
	private String mFileName;// 照相的文件夹下存储的图片的名字
	/**
	 * Tapped grid index; onActivityResult compares it with the add-button index to choose between
	 * replacing and appending.
	 */
	private int position = 0;// 当前显示图片的位置
	private AddPictureAdapter<Bitmap> addPictureAdapter;// 图片显示适配器
	private ArrayList<Bitmap> bitmaps;// 显示的图片的Bitmap
	/**
	 * Files to upload, in the same order as the pictures in the adapter; the trailing add-button
	 * cell has no entry.
	 */
	private ArrayList<File> files;// 显示的图片的文件名
	private EditText et_text;
	private ImageView ok, backDiary;
	/**
	 * Flower id from the launching intent, 0 if the extra is missing; sent as input_flowerid.
	 */
	private int f_id;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_adddiary;
	}

	@Override
	protected void initView() {
		f_id = getIntent().getIntExtra("f_id", 0);
		et_text = (EditText) findViewById(R.id.et_text);
		ok = (ImageView) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		phone = (RelativeLayout) findViewById(R.id.phone);
		cancelLayout = (LinearLayout) findViewById(R.id.cancel);
		photos = (TextView) findViewById(R.id.photos);
		takephoto = (TextView) findViewById(R.id.takephoto);
		backDiary=(ImageView)findViewById(R.id.back_diary);
		addPictureAdapter = new AddPictureAdapter<Bitmap>(this);
		gv_photo.setAdapter(addPictureAdapter);

		// 初始化图片保存路径
		File fileRoot = Environment.getExternalStorageDirectory();
		// External storage root plus the library's image download directory; mkdirs also creates
		// missing parents.
		File dirFile = new File(fileRoot.getAbsolutePath()
				+ AbFileUtil.getImageDownloadDir(context));
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		String photo_dir = dirFile.getPath();
		if (AbStrUtil.isEmpty(photo_dir)) {
			AbToastUtil.showToast(this, "请放入内存卡");
		} else {
			PHOTO_DIR = dirFile;
		}
		// files starts empty and bitmaps holds only the add-button bitmap, so the grid begins with
		// a single cell at index 0.
		if (files == null) {
			files = new ArrayList<File>();

		} else {
			files.clear();
		}
		if (bitmaps == null) {
			bitmaps = new ArrayList<Bitmap>();
		}
		if (bitmaps.size() == 0) {
			bitmaps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.btn_add_picture));
		}
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo, 3);
	}

	@Override
	protected void setListener() {
		backDiary.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AddDiaryActivity.this.finish();
			}
		});
		cancelLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
			}
		});
		takephoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				doPickPhotoAction();
			}
		});
		photos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				try {
					// Lets any app able to return an image answer; its content Uri comes back
					// under PHOTO_PICKED_WITH_DATA.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
					intent.setType("image/*");
					startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
				} catch (ActivityNotFoundException e) {
					AbToastUtil.showToast(AddDiaryActivity.this, "未找到图片");
				}
			}
		});

		gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long id) {
				position = i;
				phone.setVisibility(View.VISIBLE);
			}
		});

		gv_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int i, long id) {
				// The last cell is the add button, so only indexes below count - 1 delete.
				// Example: two pictures give a count of 3, so a long press on index 2 removes
				// nothing. Returning true still consumes it, so the tap does not also open the
				// picture panel.
				if (i < addPictureAdapter.getCount() - 1) {
					// 长按删除
					addPictureAdapter.removeAt(i);
					// Removing the same index keeps files aligned with the adapter's pictures.
					files.remove(i);
				}
				return true;
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void doTakePhoto() {
		try {
			// Launch camera to take a photo
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,
					null);
			// With EXTRA_OUTPUT the camera writes the full picture to mCurrentPhotoFile rather
			// than returning it in the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (Exception e) {
			e.fillInStackTrace();
			AbToastUtil.showToast(this, "没有找到图片");
		}
	}

	public void adddiary() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// Only a positive result counts as saved; any other response just hides the dialog
				// and leaves the screen open for another try.
				if (t != null && t.getData() != null
						&& t.getData().getResult() > 0) {
					ShowUtil.showToast(TAG, "保存成功");
					finish();
				}

			}

			@Override
			public String callData() {
				// attrs and values are parallel lists: the n-th value belongs to the n-th field
				// name, so their add order must match.
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_business");
				attrs.add("input_description");
				attrs.add("input_userid");
				attrs.add("input_flowerid");
				attrs.add("input_md_input_image");
				List<String> values = new ArrayList<String>();
				values.add("adddiary");
				if (et_text.getText().toString().trim() == "") {
					values.add(et_text.getText().toString().trim());
				} else {
					values.add(et_text.getText().toString().trim());
				}
				values.add(Utils.getUserId(TAG) + "");
				values.add(f_id + "");
				values.add("upload/diary");
				List<String> fileAttrs = new ArrayList<String>();
				// One "input_image" field name per file, so fileAttrs and files have equal
				// length.
				for (int i = 0; i < files.size(); i++) {
					fileAttrs.add("input_image");
				}
				return UploadNet.net(Path.URL_Url+"/opt.do",
						attrs, values, fileAttrs, files);
			}
		}, AllBean.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent mIntent) {
		// Cancelled or failed picks are ignored.
		if (resultCode == Activity.RESULT_OK) { // 获取图片
			switch (requestCode) {
			case PHOTO_PICKED_WITH_DATA:// 如果是直接从相册获取
				Uri uri = mIntent.getData();
				String currentFilePath = getPath(uri);
				if (!AbStrUtil.isEmpty(currentFilePath)) {
					//从本地
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inSampleSize 2 decodes at half width and half height, a quarter of the
					// pixels, before any further scaling.
					options.inSampleSize = 2;

					Bitmap bitmap = BitmapFactory.decodeFile(currentFilePath,options);
					File file = new File(currentFilePath);
					// Example: a 1,500 KB file gives kb 1500, which is above 1000 but not 2000, so
					// the scale is 0.7; files of 1000 KB or less keep scale 1.
					long kb = file.length() / 1024;
					// 如果图片大于1M 再次进行压缩
					Bitmap scaledBitmap = null;
					if (kb > 2000) {
						scaledBitmap = AbImageUtil.scaleImg(bitmap, 0.6f);
					} else if (kb > 1000) {
						scaledBitmap = AbImageUtil.scaleImg(bitmap, 0.7f);
					} else {
						scaledBitmap = AbImageUtil.scaleImg(bitmap, 1f);
					}
					// The compressed image goes to a new file in the app's cache, so the picked
					// file stays as it is and the upload sends the smaller version.
					file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
					// If a file with the same timestamp name already exists, it is deleted first
					// so the compressed output takes its place.
					if (file.canRead()) {// 判断文件是否可以读
						file.delete();
					} // 删除文件
					BitmapFileUtil.compressBmpToFile(scaledBitmap, file);
					bitmaps.set(0, bitmap);
					// A position before the last cell replaces an existing picture and its file in
					// place; tapping the add cell appends the file and rebuilds the grid data
					// instead.
					if (position < addPictureAdapter.getCount() - 1) {
						addPictureAdapter.setT(position, scaledBitmap);
						files.set(position, file);
						addPictureAdapter.notifyDataSetChanged();

					} else {
						files.add(file);
						addPictureAdapter.setT(position, scaledBitmap);
						
						bitmaps.set(0, BitmapFactory.decodeResource(getResources(),R.drawable.btn_add_picture));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					}
					
				}
				break;
			case CAMERA_WITH_DATA:// 如果是调用相机拍照
				// Only doTakePhoto sets mCurrentPhotoFile, so it is null if no camera shot was
				// started by this activity instance.
				if (mCurrentPhotoFile == null) {
					AbToastUtil.showToast(this, "内存卡不存在");
				} else {
					String currentFilePath2 = mCurrentPhotoFile.getPath();
					BitmapFactory.Options options2 = new BitmapFactory.Options();
					options2.inSampleSize = 2;
					Bitmap bitmap2 = BitmapFactory.decodeFile(currentFilePath2,options2);
					bitmaps.set(0, bitmap2);
					// Unlike a gallery pick, the camera's own file is overwritten with its
					// compressed version instead of being copied to the cache.
					File file2 = new File(currentFilePath2);
					Bitmap scaledBitmap2 = AbImageUtil.scaleImg(bitmap2, 1f);
					if (file2.canRead()) {// 判断文件是否可以读
						file2.delete();
					} // 删除文件
					BitmapFileUtil.compressBmpToFile(scaledBitmap2, file2);
					if (position < addPictureAdapter.getCount() - 1) {
						addPictureAdapter.setT(position, scaledBitmap2);
						files.set(position, file2);
						addPictureAdapter.notifyDataSetChanged();
					} else {
						files.add(file2);
						addPictureAdapter.setT(position, scaledBitmap2);
						bitmaps.set(0, BitmapFactory.decodeResource(getResources(),R.drawable.btn_add_picture));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					}
				}
				break;
			case CAMERA_CROP_DATA:
				mIntent.getStringExtra("PATH");
				break;
			}
		}
	}

	@Override
	public String getPath(Uri uri) {
		String path = null;
		// Only URIs with an authority are looked up through their _data column; any other Uri
		// gives null, and the gallery pick is then skipped.
		if (!AbStrUtil.isEmpty(uri.getAuthority())) {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			// A provider without the _data column, or no row, leaves path null.
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				if (column_index >= 0) {
					path = cursor.getString(column_index);
				}
			}
		}
		return path;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ok:
			// At least one picture is required; isFastDoubleClick blocks a second send started too
			// soon after the previous tap.
			if(files.size()<=0){
				ShowUtil.showToast(TAG, "请上传图片");
			}else{
				if (Utils.isFastDoubleClick()) {
					ShowUtil.showToast(TAG, "你点击频率太快，请重新发送");
				} else {
					adddiary(); 
				}
				
			}
			break;
		}
	}

}
