/*
 * Lets the user write a dynamic, attach pictures picked from the gallery and upload both in one
 * multipart request. Each picked image is decoded at half size into the bitmaps list. showPictures
 * rebuilds the grid from that list plus a trailing null entry, so the grid has one more cell than
 * there are pictures, and tapping that last cell opens the picker. On send, empty text is
 * rejected. Otherwise addaction shows a wait dialog; its callData writes each bitmap to a file and
 * posts the fields and files, and its showData hides the dialog and closes the screen on a
 * positive result.
 */
package com.renlator.orchidfriend.mainframent.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.util.UploadNet;
import com.renlator.orchidfriend.mainframent.adapter.AddActionAdapter;
import com.renlator.orchild1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.Path;
import util.Utils;
import util.allbean.AllBean;

/**
 * 发表动态：文字和图片。点最后的空白格从图库选图，发表时图片存成文件，和发帖一样用UploadNet上传
 */
public class AddAction extends BaseActivity {
	/**
	 * Ties the picker's reply to this screen in onActivityResult, which ignores any other request
	 * code.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private AddAction TAG = this;
	private ImageView back;
	private TextView send;
	private EditText content;
	private GridView gridView;
	private AddActionAdapter<Bitmap> adapter;
	/**
	 * The one source of the chosen pictures: the grid, the add-cell position check and the upload
	 * all read it, so add to it only together with a call to showPictures.
	 */
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	protected int getLayoutId() {
		return R.layout.addaction_layout;
	}

	@Override
	protected void initView() {
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		send = (TextView) findViewById(R.id.tv_send);
		content = (EditText) findViewById(R.id.et_content);
		gridView = (GridView) findViewById(R.id.gv_photo);
		adapter = new AddActionAdapter<Bitmap>(this);
		showPictures();
		gridView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The add cell sits at index bitmaps.size(). With 2 pictures, positions 0 and 1
				// are pictures and position 2 opens the picker; taps on pictures do nothing.
				if (position == bitmaps.size()) {
					try {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
						intent.setType("image/*");
						startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
					} catch (ActivityNotFoundException e) {
						ShowUtil.showToast(TAG, "没有找到照片");
					}
				}
			}
		});
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// trim makes text of only spaces count as empty, but the untrimmed text is what
				// gets sent.
				if (content.getText().toString().trim().equals("")) {
					ShowUtil.showToast(TAG, "请输入动态内容");
				} else {
					addaction();
				}
			}
		});
	}

	@Override
	protected void initData() {
	}

	/** 已选的图片，最后是添加图片的空白格 */
	private void showPictures() {
		// Cleared first because setData appends, as the two calls below rely on.
		adapter.clearData();
		adapter.setData(bitmaps);
		// The single null entry appends the blank add cell after the pictures; the cast keeps the
		// list typed as Bitmap.
		adapter.setData(Arrays.asList((Bitmap) null));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, a missing intent or any other request code leaves the grid untouched.
		if (requestCode != PHOTO_PICKED_WITH_DATA || resultCode != RESULT_OK || data == null) {
			return;
		}
		String path = getPath(data.getData());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 halves both sides: a 4000x3000 photo decodes as 2000x1500, a quarter of
		// the pixels. This limits the memory held by the bitmaps kept in the list.
		options.inSampleSize = 2;
		// A null path from getPath skips decoding and ends in the same toast as a failed decode.
		Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			ShowUtil.showToast(TAG, "没有找到照片");
			return;
		}
		bitmaps.add(bitmap);
		showPictures();
	}

	private void addaction() {
		showWaiting1();
		// The text is read here, before the request, so callData does not touch the EditText.
		final String text = content.getText().toString();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public String callData() {
				// attrs and values are paired by index: ctrl_business gets adddynamic,
				// input_userid the user id, input_description the text and input_md_input_image
				// the value upload/dynamic.
				List<String> attrs = Arrays.asList("ctrl_business", "input_userid", "input_description",
						"input_md_input_image");
				List<String> values = Arrays.asList("adddynamic", Utils.getUserId(TAG) + "", text, "upload/dynamic");
				List<String> fileAttrs = new ArrayList<String>();
				List<File> files = new ArrayList<File>();
				// Every picture is sent under the same field name, input_image. Each file name
				// joins the current time and the index, so pictures saved within the same
				// millisecond T still get distinct names, T-0 and T-1.
				for (int i = 0; i < bitmaps.size(); i++) {
					fileAttrs.add("input_image");
					files.add(new File(AddActionAdapter.saveBitmapToSDCard(bitmaps.get(i),
							System.currentTimeMillis() + "-" + i)));
				}
				// The raw reply is returned for OptData to parse into AllBean.
				return UploadNet.net(Path.URL_Url + "/opt.do", attrs, values, fileAttrs, files);
			}

			@Override
			public void showData(AllBean t) {
				// The dialog is hidden first so it closes even when the reply is null; a null
				// reply shows no toast and keeps the screen open.
				hideDialog();
				if (t != null && t.getData() != null) {
					// Only a result above 0 counts as success and closes the screen.
					if (t.getData().getResult() > 0) {
						ShowUtil.showToast(TAG, "发表成功");
						finish();
					} else {
						ShowUtil.showToast(TAG, "发表失败");
					}
				}
			}
		}, AllBean.class);
	}
}
