/*
 * Hosts a four-tab forum screen. Tapping t1 to t4 restyles the tab strip and changes which of four
 * fragments is visible in the rl_2s container, while the header buttons close the screen, open a
 * posting screen or open GongGao. Each tab's fragment is created on its first tap and added under
 * the tag "1" to "4". After that it is only shown or hidden, so the four fragment fields and the
 * FragmentManager's tags must stay in step. initView sends one hit report through recordModuleHit
 * and shows the first tab, and setListener relies on the text views that initView has already
 * looked up.
 */
package com.renlator.bbs;

import util.Path;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.login.Login;
import com.renlator.orchild1.R;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;

/**
 * 论坛
 */
@SuppressLint("NewApi")
public class BBsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The activity itself, passed wherever a Context or Activity is needed: OptData, Intents,
	 * toasts and Utils.getUserId.
	 */
	private BBsActivity TAG = BBsActivity.this;

	private TextView t1, t2, t3, t4;
	private ImageView iv_line;
	private TextView tv_fatie;
	private ImageView back;
	/**
	 * ll_seegg and iv_line are made visible only when the first tab is tapped; every other tab
	 * hides them.
	 */
	private LinearLayout ll_seegg;

	/**
	 * Each stays null until its tab is first opened or is restored by tag in initView;
	 * hideFragments skips the null ones.
	 */
	private BBs_One_Fragement fragment1;
	private BBs_Two_Fragement fragment2;
	private BBs_Three_Fragement fragment3;
	private BBs_Four_Fragement fragment4;

	@Override
	protected void initView() {

		ll_seegg = (LinearLayout) findViewById(R.id.ll_seegg);
		ll_seegg.setOnClickListener(this);
		iv_line = (ImageView) findViewById(R.id.iv_line);
		tv_fatie = (TextView) findViewById(R.id.tv_fatie);
		tv_fatie.setOnClickListener(this);
		t1 = (TextView) findViewById(R.id.tv_1);
		t2 = (TextView) findViewById(R.id.tv_2);
		t3 = (TextView) findViewById(R.id.tv_3);
		t4 = (TextView) findViewById(R.id.tv_4);
		// The back button's id comes from a different R class, so onClick also matches it through
		// com.example.chatdemo.R.
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);

		// Runs every time initView runs, including after the activity is recreated.
		recordModuleHit();

		FragmentManager fm = getFragmentManager();
		// After a recreation the system has already restored the tabs added before: take them back.
		fragment1 = (BBs_One_Fragement) fm.findFragmentByTag("1");
		fragment2 = (BBs_Two_Fragement) fm.findFragmentByTag("2");
		fragment3 = (BBs_Three_Fragement) fm.findFragmentByTag("3");
		fragment4 = (BBs_Four_Fragement) fm.findFragmentByTag("4");
		FragmentTransaction transaction = fm.beginTransaction();
		// Hides any restored tab first, so that whichever tab was open before recreation, only the
		// first one ends up visible.
		hideFragments(transaction);

		if (fragment1 == null) {
			fragment1 = new BBs_One_Fragement();
			// The tag must match the one findFragmentByTag looks for above, or a recreated
			// activity would add a second copy of this tab.
			transaction.add(R.id.rl_2s, fragment1, "1");
		} else {
			transaction.show(fragment1);
		}
		transaction.commit();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void hideFragments(FragmentTransaction transaction) {
		if (fragment1 != null) {
			transaction.hide(fragment1);
		}
		if (fragment2 != null) {
			transaction.hide(fragment2);
		}
		if (fragment3 != null) {
			transaction.hide(fragment3);
		}
		if (fragment4 != null) {
			transaction.hide(fragment4);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_bbs;
	}

	@Override
	protected void setListener() {
		// The four listeners share one pattern: give the chosen tab a green background and white
		// text, give the others gray with black text, then hide all fragments and show or create
		// the chosen one. For example, tapping t3 while fragments 1 and 2 exist hides both,
		// creates fragment3 and adds it as "3". A second tap on t3 hides 1, 2 and 3, then shows 3
		// again in the same transaction.
		t1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Only the first tab shows the divider line and the GongGao entry.
				iv_line.setVisibility(View.VISIBLE);
				ll_seegg.setVisibility(View.VISIBLE);
				t1.setBackgroundResource(R.drawable.bbs_left_green);
				t2.setBackgroundResource(R.drawable.bbs_middle_gray);
				t3.setBackgroundResource(R.drawable.bbs_middle_gray);
				t4.setBackgroundResource(R.drawable.bbs_right_gray);

				t1.setTextColor(Color.parseColor("#FFFFFFFF"));
				t2.setTextColor(Color.parseColor("#000000"));
				t3.setTextColor(Color.parseColor("#000000"));
				t4.setTextColor(Color.parseColor("#000000"));

				FragmentManager fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				hideFragments(transaction);
				if (fragment1 == null) {
					fragment1 = new BBs_One_Fragement();
					transaction.add(R.id.rl_2s, fragment1, "1");
				} else {
					transaction.show(fragment1);
				}
				transaction.commit();
			}
		});
		t2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				iv_line.setVisibility(View.GONE);
				ll_seegg.setVisibility(View.GONE);
				t1.setBackgroundResource(R.drawable.bbs_leftgray);
				t2.setBackgroundResource(R.drawable.bbs_middle_green);
				t3.setBackgroundResource(R.drawable.bbs_middle_gray);
				t4.setBackgroundResource(R.drawable.bbs_right_gray);

				t1.setTextColor(Color.parseColor("#000000"));
				t2.setTextColor(Color.parseColor("#FFFFFFFF"));
				t3.setTextColor(Color.parseColor("#000000"));
				t4.setTextColor(Color.parseColor("#000000"));

				FragmentManager fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				hideFragments(transaction);
				if (fragment2 == null) {
					fragment2 = new BBs_Two_Fragement();
					transaction.add(R.id.rl_2s, fragment2, "2");
				} else {
					transaction.show(fragment2);
				}
				transaction.commit();
			}
		});
		t3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				iv_line.setVisibility(View.GONE);
				ll_seegg.setVisibility(View.GONE);
				t1.setBackgroundResource(R.drawable.bbs_leftgray);
				t2.setBackgroundResource(R.drawable.bbs_middle_gray);
				t3.setBackgroundResource(R.drawable.bbs_middle_green);
				t4.setBackgroundResource(R.drawable.bbs_right_gray);

				t1.setTextColor(Color.parseColor("#000000"));
				t2.setTextColor(Color.parseColor("#000000"));
				t3.setTextColor(Color.parseColor("#FFFFFFFF"));
				t4.setTextColor(Color.parseColor("#000000"));

				FragmentManager fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				hideFragments(transaction);
				if (fragment3 == null) {
					fragment3 = new BBs_Three_Fragement();
					transaction.add(R.id.rl_2s, fragment3, "3");
				} else {
					transaction.show(fragment3);
				}
				transaction.commit();
			}
		});
		t4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				iv_line.setVisibility(View.GONE);
				ll_seegg.setVisibility(View.GONE);

				t1.setBackgroundResource(R.drawable.bbs_leftgray);
				t2.setBackgroundResource(R.drawable.bbs_middle_gray);
				t3.setBackgroundResource(R.drawable.bbs_middle_gray);
				t4.setBackgroundResource(R.drawable.bbs_right_green);

				t1.setTextColor(Color.parseColor("#000000"));
				t2.setTextColor(Color.parseColor("#000000"));
				t3.setTextColor(Color.parseColor("#000000"));
				t4.setTextColor(Color.parseColor("#FFFFFFFF"));

				FragmentManager fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				hideFragments(transaction);
				if (fragment4 == null) {
					fragment4 = new BBs_Four_Fragement();
					transaction.add(R.id.rl_2s, fragment4, "4");
				} else {
					transaction.show(fragment4);
				}
				transaction.commit();
			}
		});
	}

	/**
	 * Nothing is loaded here; the hit report is sent from initView.
	 */
	@Override
	protected void initData() {

	}

	/**
	 * Reports a visit to this screen. callData posts input_type 4 to Path.tongji and returns the
	 * response text, and readData is given AllBean.class as the type that showData receives. Only
	 * a result of 1 is logged; anything else, including a null bean or null data, is ignored.
	 */
	public void recordModuleHit() {
		OptData<AllBean> optdata = new OptData<AllBean>(TAG);
		optdata.readData(new QueryData<AllBean>() {
			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_type", 4);
				return nc.connect(Path.tongji, values);
			}

			@Override
			public void showData(AllBean t) {
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() == 1) {
						System.out.println("统计数据88");
					}
				}
			}
		}, AllBean.class);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		case R.id.tv_fatie:
			// A user id of 0 is treated as not logged in. The user gets a "please log in first"
			// toast and is sent to Login with the bbs_fatie extra, and the posting screen is not
			// opened.
			if (Utils.getUserId(TAG) == 0) {
				ShowUtil.showToast(TAG, "请先登录");
				Intent intent = new Intent(TAG, Login.class);
				intent.putExtra("bbs_fatie", "bbs_fatie");
				startActivity(intent);
				return;
			}
			Intent intent = new Intent(TAG, FaTieActivity.class);
			intent.putExtra("goPhoto", 12);
			startActivity(intent);
			break;
		case R.id.ll_seegg:
			// Opens GongGao; this entry is hidden whenever tab 2, 3 or 4 is selected.
			Intent intent_gg = new Intent(TAG, GongGao.class);
			startActivity(intent_gg);
			break;
		}
	}
}
