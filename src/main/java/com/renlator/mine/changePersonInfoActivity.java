/*
 * Shows the signed-in user's profile, lets the user edit it and replace the head image, and
 * submits the changes to the server. initView binds the views and calls getPersonInfo, which
 * fetches the profile and fills each read-only TextView and its paired edit control. setListener
 * makes each row swap its TextView for the editable one. onActivityResult re-encodes a gallery
 * pick into file or a camera shot into file2; the submit button checks the fields and calls
 * sethead when either is set, otherwise uploadInfoWithoutHead. Both uploads send the same parallel
 * key and value lists, and on success they restore read-only mode and fetch the profile again.
 */
package com.renlator.mine;

import util.Path;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.CircleImageView.CircleImageView;
import com.ab.base.BaseActivity;
import com.ab.image.AbImageLoader;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.HttpNetRequest;
import com.ab.util.BitmapFileUtil;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.util.UploadNet;
import com.renlator.login.Login;
import com.renlator.orchild1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Userinfo;

public class changePersonInfoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * file holds the re-encoded gallery pick and file2 the re-encoded camera shot. When both are
	 * set, the submit branch sends file. Neither is reset after an upload, so a later submit sends
	 * the same image again.
	 */
	private File file,file2;
	private LinearLayout r1,r2,r3,r4,r5,cancel;
	private ImageView changuser,back;
	private CircleImageView touxiang;
	private TextView takephoto,photos,sexinfo,area,grade,love,name,xue,changePass,constellation,etarea;
	private EditText etsexinfo,etgrade,etlove,etxue,etconstellation,etname;
	private AbImageLoader abImageLoader = null;
	private RelativeLayout phone,changpass,changpass_tijiao;
	/**
	 * Alias for this activity, passed as the Context inside anonymous listeners and callbacks
	 * where a bare this would mean the listener.
	 */
	private changePersonInfoActivity TAG = changePersonInfoActivity.this;
	private ImageView iv_personinfo_changelogin;
	boolean changeinfo = true;
	private Userinfo userinfo;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The area picker uses
     * its own code, 998, which onActivityResult has no case for.
     */
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private SharedPreferences preferences;

	
	@Override
	protected void initView() {
		
		r1 = (LinearLayout)findViewById(R.id.r1);
		r2 = (LinearLayout)findViewById(R.id.r2);
		r3 = (LinearLayout)findViewById(R.id.r3);
		r4 = (LinearLayout)findViewById(R.id.r4);
		r5 = (LinearLayout)findViewById(R.id.r5);
		 iv_personinfo_changelogin = (ImageView)findViewById(R.id.iv_personinfo_changelogin);
		back = (ImageView)findViewById(R.id.back_info);
		touxiang = (CircleImageView)findViewById(R.id.touxiang);
		photos = (TextView)findViewById(R.id.photos);
		photos.setOnClickListener(this);
		takephoto = (TextView)findViewById(R.id.takephoto);
		takephoto.setOnClickListener(this);
		// preferences receives the head image URL inside getPersonInfo's callback, so it must be
		// assigned before getPersonInfo is called below.
		preferences = Utils.getSharedPreferences(TAG);
		abImageLoader = AbImageLoader.newInstance(this);
		
		//返回按钮
		back.setOnClickListener(this);
		
		//基本信息的一些控件初始化
		sexinfo = (TextView)findViewById(R.id.sex_info);
		area = (TextView)findViewById(R.id.address_info);
		grade = (TextView)findViewById(R.id.level_info);
		love = (TextView)findViewById(R.id.like_info);
		xue = (TextView)findViewById(R.id.xue_info);
		constellation = (TextView)findViewById(R.id.xingzuo_info);
		name = (TextView)findViewById(R.id.name_info);
		
		
		//修改时显示的隐藏控件
		etsexinfo = (EditText)findViewById(R.id.et_sex_info);
		etarea = (TextView)findViewById(R.id.tv_area);
		etgrade = (EditText)findViewById(R.id.et_level_info);
		etlove = (EditText)findViewById(R.id.et_like_info);
		etxue = (EditText)findViewById(R.id.et_xue_info);
		etconstellation = (EditText)findViewById(R.id.et_xingzuo_info);
		etname = (EditText)findViewById(R.id.et_name_info);
		
		cancel = (LinearLayout)findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		phone = (RelativeLayout)findViewById(R.id.phone);	
		phone.setOnClickListener(this);
		iv_personinfo_changelogin.setOnClickListener(this);
		
		//提交信息按钮
		changpass = (RelativeLayout)findViewById(R.id.changpass_info);
		changpass.setOnClickListener(this);
		
		//获得基础信息
		getPersonInfo();
		changpass.setVisibility(View.VISIBLE);
		
		//展示选取头像菜单
		touxiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// phone is the photo menu panel. It is hidden again by clicking the panel itself,
				// by cancel, and after an image is accepted in onActivityResult.
				phone.setVisibility(View.VISIBLE);
				
			}
		});
		
		TextView top_title = (TextView)findViewById(R.id.change_info);
		top_title.setText("修改信息");
		changePass = (TextView)findViewById(R.id.change_pass);
		changePass.setText("提交信息");
		
		//初始化图片目录
		File dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + AbFileUtil.getImageDownFullDir());
		
		if (!dir.exists()){
			dir.mkdirs();
		}
		
		// PHOTO_DIR is assigned only when the built directory path is non-empty; otherwise only
		// the toast is shown.
		if(AbStrUtil.isEmpty(dir.getPath())){
			AbToastUtil.showToast(this, "存储卡不存在");
		}else{
			PHOTO_DIR = dir;
		}
		
	
	}

	
	@Override
	protected int getLayoutId() {
		return R.layout.person_info;
	}

	/**
	 * Each row click follows the same steps: hide the display TextView, show its editor filled
	 * with the trimmed displayed text, focus it and toggle the soft keyboard. The editors stay
	 * visible until a successful upload hides them again.
	 */
	@Override
	protected void setListener() {
			
		//修改个人信息,点击每一项可以修改个人信息
		r1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				sexinfo.setVisibility(View.GONE);
				etsexinfo.setVisibility(View.VISIBLE);
				etsexinfo.setText(sexinfo.getText().toString().trim());
				etsexinfo.requestFocus();
				//对键盘进行操作
				InputMethodManager manager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
				// toggleSoftInput shows the keyboard when it is hidden and hides it when it is
				// shown, so clicking a second row while the keyboard is open closes it.
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		
		r2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				area.setVisibility(View.GONE);
				etarea.setVisibility(View.VISIBLE);
				etarea.setText(area.getText().toString().trim());
				etarea.requestFocus();
				InputMethodManager manager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				
				//打开地区选择页面
				Intent diqu = new Intent(TAG, com.renlator.mine.diqu.class);
				diqu.putExtra("isarea", "isarea");
                Utils.per_sheng = null;
                Utils.per_shi = null;
                startActivityForResult(diqu, 998);
				
			}
		});
		r3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				love.setVisibility(View.GONE);
				etlove.setVisibility(View.VISIBLE);
				etlove.setText(love.getText().toString().trim());
				etlove.requestFocus();
				InputMethodManager manager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				
			}
		});
		r4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				xue.setVisibility(View.GONE);
				etxue.setVisibility(View.VISIBLE);
				etxue.setText(xue.getText().toString().trim());
				etxue.requestFocus();
				InputMethodManager manager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				
			}
		});
		r5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				constellation.setVisibility(View.GONE);
				etconstellation.setVisibility(View.VISIBLE);
				etconstellation.setText(constellation.getText().toString().trim());
				etconstellation.requestFocus();
				InputMethodManager manager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		
		
		// Unlike the other fields, the name is edited by clicking the name TextView itself rather
		// than a row layout.
		name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				name.setVisibility(View.GONE);
				etname.setVisibility(View.VISIBLE);
				etname.setText(name.getText().toString().trim());
				etname.requestFocus();
				InputMethodManager manager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				
			}
		});
		


	}

	@Override
	protected void initData() {
		
	}

	/**
	 * 获取个人资料
	 */
	private void getPersonInfo() {
		
		showWaiting1();
		// callData posts the user id to the profile URL and returns the response text. OptData
		// parses that text as AllBean and passes it to showData, which fills both the display and
		// edit controls, so a field the user never touches is submitted with its loaded value.
		new OptData<AllBean>(this).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				
				
				hideDialog();
				
				if(t!=null&&t.getData()!=null){
					
					if(t.getData().getUserinfo()!=null){
						userinfo = t.getData().getUserinfo();
						if(userinfo.getNickname()!=null){
							name.setText(userinfo.getNickname());
							etname.setText(userinfo.getNickname());
						}

						// Sex codes 0, 1 and 2 map to the three labels. sethead and
						// uploadInfoWithoutHead map the labels back to the same codes and send any
						// other text as 2.
						if (t.getData().getUserinfo().getSex()==0) {
							
							sexinfo.setText("男");
							etsexinfo.setText("男");
							
						}else if(t.getData().getUserinfo().getSex()==1){
							
							sexinfo.setText("女");
							etsexinfo.setText("女");
							
						}else if(t.getData().getUserinfo().getSex()==2){
							
							sexinfo.setText("保密");
							etsexinfo.setText("保密");
							
						}else{
							if(userinfo.getArea()!=null){
								area.setText(userinfo.getArea());
								etarea.setText(userinfo.getArea());
							}
							
						}
						if(userinfo.getArea()!=null){
							area.setText(userinfo.getArea());
							etarea.setText(userinfo.getArea());
						}
						if(userinfo.getHobby()!=null){
							love.setText(userinfo.getHobby());
							etlove.setText(userinfo.getHobby());
						}
						if(userinfo.getBloodtype()!=null){
							xue.setText(userinfo.getBloodtype());
							etxue.setText(userinfo.getBloodtype());
						}
						
						if(userinfo.getConstellation()!=null){
							constellation.setText(userinfo.getConstellation());
							etconstellation.setText(userinfo.getConstellation());
						}
						if(userinfo.getHeadimage()!=null){
							SharedPreferences.Editor editor = preferences.edit();
							// The full URL is stored in preferences under Utils.image and also
							// displayed; for example, headimage "a.jpg" becomes Path.URL_Url +
							// "/a.jpg".
							editor.putString(Utils.image, Path.URL_Url+"/"+ userinfo.getHeadimage());
							editor.commit();
							abImageLoader.display(touxiang, Path.URL_Url+"/"+ userinfo.getHeadimage());
					}
					
				
				}
					// The grade is shown only when it is positive. This check sits outside the
					// userinfo check, so it runs even when userinfo is null. The grade is not part
					// of either upload.
					if(t.getData().getGrade()>0){
						grade.setText(t.getData().getGrade()+"");
					}
					
				}
				
				
			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				// This is the same id that onResume treats as logged out when it is 0.
				values.put("input_id", Utils.getUserId(TAG));
				return nc.connect(Path.URL_PERSON_INFO_STRING, values);
			}
		},AllBean.class);
	}
	
	
	
	@Override
	public void onClick(View v) {
		
	
		switch ( v.getId()) {
		case R.id.phone:
			phone.setVisibility(View.GONE);
			break;
		case R.id.takephoto:
			doPickPhotoAction();
			break;
		case R.id.photos:
			try {
				// 选择图片的返回值
				Intent picture = new Intent(
						Intent.ACTION_GET_CONTENT, null);
				picture.setType("image/*");
				startActivityForResult(picture,
						PHOTO_PICKED_WITH_DATA);
			} catch (ActivityNotFoundException e) {
				AbToastUtil.showToast(TAG, "没有找到照片");
			}
			break;
		case R.id.cancel:
			phone.setVisibility(View.GONE);
			break;
		case R.id.back_info:
			finish();
			break;
		case R.id.iv_personinfo_changelogin:
			// Opens Login with the islogin extra and closes this screen.
			Intent intent = new Intent(TAG,Login.class);
			intent.putExtra("islogin", "islogin");
			startActivity(intent);
			finish();
				break;
		// Name, sex, area, hobby and constellation must be non-empty, and only the name is trimmed
		// before its check. xue is not checked. With no new image the profile goes through
		// uploadInfoWithoutHead; otherwise the gallery file is preferred over the camera file.
		case R.id.changpass_info:
			if(etname.getText().toString().trim().length()==0){
				ShowUtil.showToast(TAG, "请补全名字");	
			}else if(etsexinfo.getText().toString().length()==0){
				ShowUtil.showToast(TAG, "请补全性别");	
			}else if(etarea.getText().toString().length()==0){
				ShowUtil.showToast(TAG, "请补全地区");
			}else if(etlove.getText().toString().length()==0){
				ShowUtil.showToast(TAG, "请补全爱好");
			}else if(etconstellation.getText().toString().length()==0){
				ShowUtil.showToast(TAG, "请补全星座");
			}else if(file==null&&file2==null){
				uploadInfoWithoutHead();
			}else{
				sethead(file != null ? file : file2);
			}
			break;
	
		default:
			break;
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled or failed result leaves file, file2 and the displayed image unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case PHOTO_PICKED_WITH_DATA: {
			Uri uri = data.getData();
			String currentFilePath = getPath(uri);
			if (!AbStrUtil.isEmpty(currentFilePath)) {
				
				Bitmap bitmap = BitmapFactory.decodeFile(currentFilePath);
				file = new File(currentFilePath);
				long length = file.length(); 
				// The scale factor depends on the source size in whole KiB from integer division.
				// A 2,048,000-byte file gives 2000, which is not above 2000, so 0.7 is used.
				// 3,000,000 bytes gives 2929 and 0.6. Files of 1000 KiB or less keep 1.0.
				if(length/1024>2000){
					bitmap = AbImageUtil.scaleImg(bitmap, 0.6f);
					
				}else if(length/1024>1000){
					bitmap = AbImageUtil.scaleImg(bitmap, 0.7f);
					
				}else{
					bitmap = AbImageUtil.scaleImg(bitmap, 1.0f);
				
				}
				
				// The scaled bitmap is written to a new JPEG in the app cache, named by timestamp,
				// so the picked image is left untouched and file now points at the copy that will
				// be uploaded.
				file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
				if(file.canRead()){
					file.delete();
				}
				BitmapFileUtil.compressBmpToFile(bitmap, file);
				touxiang.setImageBitmap(bitmap);
				phone.setVisibility(View.GONE);
			} else {
				
				AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
			}
		}
			break;
		case CAMERA_CROP_DATA: {
			data.getStringExtra("PATH");
		}
			break;
		case CAMERA_WITH_DATA:

			// With no capture file there is nothing to read, so a toast is shown and file2 keeps
			// its earlier value.
			if(mCurrentPhotoFile==null){
				AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
				return;
			}
			String  cPath = mCurrentPhotoFile.getPath();

			
			BitmapFactory.Options options=new BitmapFactory.Options();     
	        options.inSampleSize=2;  //图片长宽各缩小二分之一
			// An inSampleSize of 2 decodes at half the width and half the height, a quarter of the
			// pixels, before the further 0.1f scaling; for example, a 4000x3000 shot decodes as
			// 2000x1500.
			Bitmap bmscale = BitmapFactory.decodeFile(cPath,options);
			
			file2 = new File(cPath);

			bmscale = AbImageUtil.scaleImg(bmscale, 0.1f);
			// Unlike the gallery path, the result overwrites the captured file at cPath, so file2
			// has the same path as mCurrentPhotoFile.
			if(file2.canRead()){
				file2.delete();
			}
			BitmapFileUtil.compressBmpToFile(bmscale, file2);
			touxiang.setImageBitmap(bmscale);
			phone.setVisibility(View.GONE);

			break;
		}
	}
	/**
	 * 根据uri获取路径
	 */
	@Override
	public String getPath(Uri uri) {
		String filePath = null;
		// A Uri with no authority, such as a plain file Uri, returns null, which onActivityResult
		// reports as a file not found.
		if (AbStrUtil.isEmpty(uri.getAuthority())) {
			return filePath;
		}

		String projection[] = { MediaStore.Images.Media.DATA };
		// managedQuery reads the DATA column, the image's file-system path. The result is null
		// when the cursor is null or empty, or when that column is absent.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			if (columnIndex >= 0) {
				filePath = cursor.getString(columnIndex);
			}
		}
		return filePath;
	}
	
	
	
	/**
	 * 上传头像+基础信息
	 */
	public void sethead(File f) {
		
		// key and value are matched by index, so entries must be added to both lists in the same
		// order; the sex label becomes its code in the third position.
		ArrayList<String> key = new ArrayList<String>();
		key.add("ctrl_business");
		key.add("input_sign");
		key.add("input_sex");
		key.add("input_constellation");
		key.add("input_bloodtype");
		key.add("input_hobby");
		key.add("input_area");
		key.add("input_nickname");
		key.add("input_id");
		key.add("input_md_input_headimage");
		
		ArrayList<String> value = new ArrayList<String>();
		value.add("upUserInfo");
		value.add("dddd");
		if(etsexinfo.getText().toString().trim().equals("男")){
			value.add("0");
		}else if(etsexinfo.getText().toString().trim().equals("女")){
			value.add("1");
		}else{
			value.add("2");
		}
		value.add(etconstellation.getText().toString().trim());
		value.add(etxue.getText().toString().trim());
		value.add(etlove.getText().toString().trim());
		value.add(etarea.getText().toString().trim());
		value.add(etname.getText().toString().trim());
		value.add(Utils.getUserId(this)+"");
		value.add("uplaod/headimage");
		// The file list and the photo list are paired the same way, so the image f is sent under
		// the name input_headimage.
		List<File> file = new ArrayList<File>();
		file.add(f);

		List<String> photo = new ArrayList<String>();
		photo.add("input_headimage");
		showWaiting1();
		// On a positive result the screen returns to read-only mode and getPersonInfo reloads the
		// profile and head image. On any other result only the waiting dialog is closed, and the
		// editors stay open with their text.
		new OptData<AllBean>(this).readData(
				new QueryData<AllBean>() {

					@Override
					public void showData(AllBean t) {
						hideDialog();
						if (t != null&&t.getData()!=null&&t.getData().getResult()>0) {
							
							ShowUtil.showToast(TAG, "上传成功");
							changpass.setVisibility(View.VISIBLE);
							sexinfo.setVisibility(View.VISIBLE);
							area.setVisibility(View.VISIBLE);
							love.setVisibility(View.VISIBLE);
							xue.setVisibility(View.VISIBLE);
							constellation.setVisibility(View.VISIBLE);
							name.setVisibility(View.VISIBLE);
							
							etsexinfo.setVisibility(View.GONE);
							etarea.setVisibility(View.GONE);
							etlove.setVisibility(View.GONE);
							etxue.setVisibility(View.GONE);
							etconstellation.setVisibility(View.GONE);
							etname.setVisibility(View.GONE);
							
							getPersonInfo();
							hideDialog();
						}
					}

					@Override
					public String callData() {
						return UploadNet.net(Path.URL_Url+"/opt.do", key,
								value, photo, file);
					}
				}, AllBean.class);

	}
	/**
	 * Sends the same fields in the same order as sethead, with the same success handling, but with
	 * empty photo and file lists, so no image part is attached.
	 */
	public void uploadInfoWithoutHead() {
	
		ArrayList<String> key = new ArrayList<String>();
		key.add("ctrl_business");
		key.add("input_sign");
		key.add("input_sex");
		key.add("input_constellation");
		key.add("input_bloodtype");
		key.add("input_hobby");
		key.add("input_area");
		key.add("input_nickname");
		key.add("input_id");
		key.add("input_md_input_headimage");
		
		ArrayList<String> value = new ArrayList<String>();
		value.add("upUserInfo");
		value.add("dddd");
		if(etsexinfo.getText().toString().trim().equals("男")){
			value.add("0");
		}else if(etsexinfo.getText().toString().trim().equals("女")){
			value.add("1");
		}else{
			value.add("2");
		}
		value.add(etconstellation.getText().toString().trim());
		value.add(etxue.getText().toString().trim());
		value.add(etlove.getText().toString().trim());
		value.add(etarea.getText().toString().trim());
		value.add(etname.getText().toString().trim());
		value.add(Utils.getUserId(this)+"");
		value.add("uplaod/headimage");
		List<File> file = new ArrayList<File>();
		List<String> photo = new ArrayList<String>();
		showWaiting1();
		new OptData<AllBean>(this).readData(
				new QueryData<AllBean>() {

					@Override
					public void showData(AllBean t) {
						hideDialog();
						if (t != null&&t.getData()!=null&&t.getData().getResult()>0) {
							
							ShowUtil.showToast(TAG, "上传成功");
							changpass.setVisibility(View.VISIBLE);
							sexinfo.setVisibility(View.VISIBLE);
							area.setVisibility(View.VISIBLE);
							love.setVisibility(View.VISIBLE);
							xue.setVisibility(View.VISIBLE);
							constellation.setVisibility(View.VISIBLE);
							name.setVisibility(View.VISIBLE);
							
							etsexinfo.setVisibility(View.GONE);
							etarea.setVisibility(View.GONE);
							etlove.setVisibility(View.GONE);
							etxue.setVisibility(View.GONE);
							etconstellation.setVisibility(View.GONE);
							etname.setVisibility(View.GONE);
							
							getPersonInfo();
							hideDialog();
						}
					}

					@Override
					public String callData() {
						return UploadNet.net(Path.URL_Url+"/opt.do", key,
								value, photo, file);
					}
				}, AllBean.class);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A user id of 0 sends the user to Login and closes this screen. This runs on every return
		// to the activity, including after the area picker.
		if(Utils.getUserId(this)==0){
			Intent intent = new  Intent(this,Login.class);
			startActivity(intent);
			finish();
		}else{
			// A non-null Utils.per_sheng replaces etarea's text; Utils.per_shi is not read here.
			if(Utils.per_sheng!=null){
				etarea.setText(Utils.per_sheng);
			}
		}
	}
	
}
