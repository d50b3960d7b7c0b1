/*
 * Lists notices: initData calls goInitData, which requests the notice list with no parameters.
 * When the response carries a list, goInitData replaces the adapter's contents and attaches the
 * adapter to the list view. Tapping a row passes that Notice to GongGaoDetials under the extra
 * "dx"; the back button finishes the activity.
 */
package com.renlator.bbs;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.example.chatdemo.R;

import java.util.HashMap;

import util.allbean.AllBean;
import util.allbean.Notice;

public class GongGao extends BaseActivity implements OnClickListener{
    /**
     * The activity itself, used wherever a Context is needed.
     */
    private GongGao TAG=this;
	private ListView lv_gg;
	private GongGaoAdapter<Notice> ggAdapter;
     private ImageView back; 
	@Override
	protected void initView() {
		back =(ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		ggAdapter=new GongGaoAdapter<Notice>(TAG);
		lv_gg=(ListView) findViewById(com.renlator.orchild1.R.id.lv_gg);
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.aty_gonggao_show;
	}

	@Override
	protected void setListener() {
		lv_gg.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent=new Intent(TAG,GongGaoDetials.class);
				// Sent as an extra that GongGaoDetials reads with getSerializableExtra, so Notice
				// must be Serializable.
				intent.putExtra("dx", ggAdapter.getItem(position));
				startActivity(intent);
			}
		});
		
	}
	private void goInitData() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// The list changes only when the full chain (response, data and notice list) is
				// present; otherwise the dialog closes and the current list stays.
				if (t != null && t.getData() != null&&t.getData().getNotice()!=null) {
					if (t.getData().getNotice()!=null) {
						// Clears before setting, so each load replaces the list rather than adding
						// to it.
						ggAdapter.clearData();
						ggAdapter.setData(t.getData().getNotice());
						lv_gg.setAdapter(ggAdapter);
					}else{
						lv_gg.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				// An empty map: the notice list request carries no parameters.
				HashMap<String, Object> values = new HashMap<String, Object>();
				return httpNetRequest.connect(Path.gonggao_list, values);
			}
		}, AllBean.class);
	}

	@Override
	protected void initData() {
		goInitData();
	}

	@Override
	public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back:
		finish();
		break;
	default:
		break;
	}		
	}

}
