/*
 * Shows one of two fragments in a single container, switched by two tab labels, with a back image
 * that closes the screen. initView restores ActionCollect by tag or adds it, and each tab click
 * restyles both labels and swaps the visible fragment. Both paths first hide every fragment that
 * already exists through hideFragments. They then add the chosen fragment on its first use or show
 * the one kept in its field, so an existing fragment is reused and never replaced.
 */
package com.renlator.mine.mycollectframent;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.renlator.orchild1.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB) public class MycollectFramnent extends BaseActivity{

	
	/**
	 * Tab labels; the selected one gets the friends_color background and white text, the other a
	 * white background and black text.
	 */
	private TextView t1,t2;
	/**
	 * Tab fragments: null until found by tag or first added, then reused by hideFragments and the
	 * tab listeners.
	 */
	private ActionCollect frament;
	private LineFragment fragment2;
	private ImageView back;
	@Override
	protected int getLayoutId() {
		return R.layout.collectframent_layout;
	}

	@Override
	protected void initView() {
		t1=(TextView)findViewById(R.id.tv_1);
		t2=(TextView)findViewById(R.id.tv_2);
		back=(ImageView)findViewById(com.example.chatdemo.R.id.back);
		FragmentManager manager=getFragmentManager();
		@SuppressWarnings("deprecation")
		FragmentTransaction transaction=manager.beginTransaction();
		// A recreated screen gets back the fragments it had, so they are looked up before adding.
		frament=(ActionCollect)manager.findFragmentByTag("frament");
		fragment2=(LineFragment)manager.findFragmentByTag("fragment2");
		// Hiding first means a restored LineFragment does not stay visible while the first tab's
		// fragment is shown.
		hideFragments(transaction);
		// On a first start frament is still null, so the first tab's fragment is added.
		if(frament==null){
			frament=new ActionCollect();
			transaction.add(R.id.rl_2s, frament, "frament");
		}else{
			transaction.show(frament);
		}
		transaction.commit();
		
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MycollectFramnent.this.finish();
			}
		});
		// Selects the first tab: restyles both labels, then in a fresh transaction hides both
		// fragments before showing ActionCollect or adding it under the tag "frament".
		t1.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				t1.setBackgroundResource(com.ab.R.color.friends_color);
				t2.setBackgroundResource(com.ab.R.color.white);
				t1.setTextColor(Color.parseColor("#FFFFFFFF"));
				t2.setTextColor(Color.parseColor("#000000"));
				FragmentManager manager=getFragmentManager();
				FragmentTransaction transaction=manager.beginTransaction();
				hideFragments(transaction);
				if(frament==null){
					frament=new ActionCollect();
					transaction.add(R.id.rl_2s, frament, "frament");
				}else{
					transaction.show(frament);
				}
				transaction.commit();
			}
		});
		// Same steps for the second tab; LineFragment is added under the tag "fragment2" only on
		// the first click that finds the field null.
		t2.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				t2.setBackgroundResource(com.ab.R.color.friends_color);
				t1.setBackgroundResource(com.ab.R.color.white);
				t2.setTextColor(Color.parseColor("#FFFFFFFF"));
				t1.setTextColor(Color.parseColor("#000000"));
				FragmentManager manager=getFragmentManager();
				FragmentTransaction transaction=manager.beginTransaction();
				hideFragments(transaction);
				if(fragment2==null){
					fragment2=new LineFragment();
					transaction.add(R.id.rl_2s, fragment2, "fragment2");
				}else{
					transaction.show(fragment2);
				}
				transaction.commit();
			}
		});
	}

	@Override
	protected void initData() {
		
	}
	/**
	 * Only queues hide operations on the caller's transaction; nothing changes on screen until the
	 * caller shows one fragment and commits.
	 */
	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB) private void hideFragments(FragmentTransaction transaction){
		if (frament!=null) {
			transaction.hide(frament);
		}
		if (fragment2!=null) {
			transaction.hide(fragment2);
		}
	}

	

	
}
