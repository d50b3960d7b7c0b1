/*
 * Fetches an award list once in initData and shows it through List_Adapter. It has a back button
 * and reuses the aty_scoreduihuan layout.
 */
package com.renlator.game;

import util.Path;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.example.chatdemo.R;

import java.util.HashMap;

import util.allbean.AllBean;
import util.allbean.Award;

public class DaiJinJuanItem extends BaseActivity {
	private DaiJinJuanItem TAG=this;
	private ListView lv;
	private List_Adapter<Award> adapter;
	private ImageView back;


	@Override
	protected void initView() {
		lv=(ListView) findViewById(R.id.lv);
		adapter=new List_Adapter<Award>(TAG);
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.aty_scoreduihuan;
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initData() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// With a null response, data or award list, the list view gets no adapter and
				// stays empty.
				if(t==null||t.getData()==null||t.getData().getAward()==null){
					return;
				}
				adapter.setData(t.getData().getAward());
				lv.setAdapter(adapter);
			}

			@Override
			public String callData() {
				// The request is built without a Context or user id, and input_type 3 is its only
				// parameter.
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				HashMap<String, Object> values=new HashMap<String, Object>();
				values.put("input_type", 3);
				return httpNetRequest.connect(Path.Flower_item,values);
			}
		}, AllBean.class);
	}
	

}
