/*
 * Shows the images of one diary entry, passed as the Serializable "dx" extra, in a swipeable
 * ViewPager with a row of page dots. onCreate builds one ImageView and one dot per image up front,
 * starts each download, and hands the prebuilt views to MyPagerAdapter. MyOnPageChangeListener
 * moves the highlight as pages change. The two arrays share one index, so image i and dot i always
 * belong to the same page, and touches on rl_scroll are forwarded to the pager so swipes there
 * also turn pages.
 */
package com.renlator.myorchid;

import util.Path;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import util.Utils;
import util.allbean.DiaryAllsBean;

/**
 * ViewPager浏览日志图片
 */
public class SeeDetails extends AbActivity implements View.OnClickListener {
	private SeeDetails TAG=this;
	private ViewPager viewPager;
	private LinearLayout mViewPoints;
	private ImageView[] mImageViews;
	private ImageView iv_back;
	/**
	 * 总共的数量
	 */
	private int TOTAL_COUNT ;
	private ImageView iv_error;
	private RelativeLayout rl_scroll;
	private TextView tv_title;
	DiaryAllsBean dx;
	private ImageLoader imageLoader;
	private TextView tv_Top_title;
	private ImageView[] imagePointViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_viewpager);
		iv_back= (ImageView) findViewById(com.example.chatdemo.R.id.back);
		iv_error=(ImageView) findViewById(R.id.error);
		iv_back.setOnClickListener(this);
		iv_error.setOnClickListener(this);
		tv_Top_title=(TextView) findViewById(R.id.tv_Top_title);
		tv_title=(TextView) findViewById(R.id.tv_title);
		rl_scroll=(RelativeLayout) findViewById(R.id.rl_scroll);
		// 初始化界面
		viewPager = (ViewPager) findViewById(R.id.viewpaver);
		mViewPoints = (LinearLayout) findViewById(R.id.ll_mViewPoints);
		dx=(DiaryAllsBean)getIntent().getSerializableExtra("dx");
		// A missing entry or image list gives zero-length arrays, so the pager has no pages and
		// the dot loop never runs.
		int imageCount = (dx != null && dx.getDiaryimge() != null) ? dx.getDiaryimge().size() : 0;
		mImageViews = new ImageView[imageCount];
		imagePointViews=new ImageView[imageCount];
		if (dx!=null) {
			if (dx.getDescription()!=null) {
				tv_title.setText(dx.getDescription());
			}
			// A date of 0 is treated as no date and leaves the top title unchanged.
			if (dx.getDate()!=0) {
				tv_Top_title.setText(Utils.getTime(dx.getDate()));
			}
			if (dx.getDiaryimge() != null&&dx.getDiaryimge().size()>0) {
				showWaiting1();
				for (int i = 0; i < dx.getDiaryimge().size(); i++) {
					ImageView imageView = new ImageView(TAG);
					// Each dot is 15 by 15 with 5 on each side, in pixels. Example: three images
					// give a dot row 3 × (15 + 10) = 75 pixels wide.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
					layoutParams.setMargins(5, 0, 5, 0);
					imageView.setLayoutParams(layoutParams);
					imagePointViews[i] = imageView;
					// Dot 0 starts highlighted because the pager opens on page 0.
					if (i == 0) {
						imagePointViews[i]
								.setBackgroundResource(R.drawable.btn_pic2);
					} else {
						imagePointViews[i]
								.setBackgroundResource(R.drawable.btn_pic);
					}
					 mViewPoints.addView(imagePointViews[i]);
					ImageView iv=new ImageView(TAG);
					ViewGroup.LayoutParams	imageParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					iv.setLayoutParams(imageParams);
					mImageViews[i] =iv;
					// displayImage fills the view when the picture arrives, so the pages exist
					// before their images do.
					imageLoader = ImageLoader.getInstance();
					imageLoader.displayImage(Path.URL_Url+"/"+dx.getDiaryimge().get(i).getImage(), mImageViews[i]);
				}
			}
		}
		viewPager.setPageMargin(20);
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOffscreenPageLimit(TOTAL_COUNT);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		rl_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the pager's result reports whether it handled the gesture.
                return viewPager.dispatchTouchEvent(event);
            }
        });
		
		// The waiting dialog closes once the views are built, not when the downloads finish.
		hideDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		// The error view and the back button both close the screen.
		case R.id.error:
			finish();
			break;

		}
	}
	/**
	 * 滑动改变监听器
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Example: with 3 dots and position 1, dot 1 gets btn_pic2 and dots 0 and 2 get
			// btn_pic.
			for (int i = 0; i < imagePointViews.length; i++) {
				if (i == position) {
					imagePointViews[i]
							.setBackgroundResource(R.drawable.btn_pic2);
				} else {
					imagePointViews[i]
							.setBackgroundResource(R.drawable.btn_pic);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

			if (viewPager != null) {
				viewPager.invalidate();
			}
		}

	}

	/**
	 * 填充ViewPager的数据适配器
	 */
	class MyPagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return mImageViews.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page is its ImageView, so a view belongs to a page only when it is the same
			// object that instantiateItem returned.
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(mImageViews[position]);
			return mImageViews[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView( (ImageView) object ); 
		}

	}

}
