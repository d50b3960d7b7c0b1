/*
 * Shows a list of Bitmaps as image cells and substitutes the img_null drawable for null entries.
 * Each cell is inflated fresh. A static helper writes a bitmap as a JPEG under external storage
 * and returns its path.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.adapter.AdapterBase;
import com.ab.util.AbFileUtil;
import com.renlator.orchild1.R;

import java.io.File;
import java.io.FileOutputStream;

public class AddActionAdapter<T> extends AdapterBase<T> {
	private Activity act;

	public AddActionAdapter(Activity act) {
		super(act);
		this.act = act;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {

		 // Null items are allowed; they render as the img_null placeholder below.
		 Bitmap	item =	(Bitmap)  getItem(position);
		View view = inflater.inflate(R.layout.addactionadapter_item, null);
			ImageView	img=(ImageView) view.findViewById(R.id.img);

		if (item != null) {
			img.setImageBitmap(item);
		
		} else {
			
			// The placeholder is decoded from resources again on every bind of a null item.
			Bitmap bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.img_null);
			
			img.setImageBitmap(bitmap);
		}
		return view;
	}

	/**
	 * The path is the external storage root, then AbFileUtil's download dir, then
	 * "img-<imagename>.jpg", so imagename "a" ends in "img-a.jpg". The path is returned even when
	 * writing throws, because exceptions are only printed.
	 */
	@SuppressLint("NewApi")
	public static String saveBitmapToSDCard(Bitmap bitmap, String imagename) {
		File path = Environment.getExternalStorageDirectory();
		File image = new File(path.getAbsolutePath()
				+ AbFileUtil.getDownPathFileDir() + "img-" + imagename + ".jpg");
		boolean result = true;
		try {
			// An existing file is deleted first only when canExecute reports true.
			result = image.canExecute();
			if (result) {
				image.delete();
			}
		} catch (Exception e) {
			e.fillInStackTrace();
		}
		File file = new File(path.getAbsolutePath()
				+ AbFileUtil.getDownPathFileDir() + "img-" + imagename + ".jpg");
		String filePath = file.getPath();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filePath);
			if (null != fos) {
				// JPEG quality 90 out of 100. The stream is closed only after compress returns
				// without throwing.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}

}
