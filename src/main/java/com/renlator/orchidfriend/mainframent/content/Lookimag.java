/*
 * Activity that shows one image: it appends the "imag" extra to Path.URL_Url and a slash and hands
 * that URL to the shared ImageLoader. A missing extra leaves the path ending in "null", since
 * string concatenation turns null into that text.
 */
package com.renlator.orchidfriend.mainframent.content;

import util.Path;
import android.widget.ImageView;

import com.ab.base.BaseActivity;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Lookimag extends BaseActivity {
	private ImageView img;ImageLoader imageLoader = null;
	@Override
	protected void initView() {
		img= (ImageView)findViewById(R.id.IMG);
		String imagePath=getIntent().getStringExtra("imag");
		  imageLoader = ImageLoader.getInstance();
		  imageLoader.displayImage(Path.URL_Url+"/" + imagePath
					, img);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lookimag;
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initData() {
		
	}

}
