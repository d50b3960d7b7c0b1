/*
 * Lists the City entries of a State passed in as "dx" and, on a tap, stores the chosen city's name
 * in the static Utils.qu and closes. Back clears Utils.qu before closing. Shi_item opens this
 * screen after a state is picked.
 */
package com.renlator.game;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.lcx_used.choicearea.City;
import com.ab.lcx_used.choicearea.QuAdapter;
import com.ab.lcx_used.choicearea.State;
import com.example.chatdemo.R;

import java.util.ArrayList;

import util.Utils;

public class QuAddress extends BaseActivity implements OnClickListener {
	private ListView lv;
	private ArrayList<City> list;
	private QuAdapter<City> adapter;
	private QuAddress TAG=this;
	private String data=null;
	private ImageView back;
	private State  state;
	@Override
	protected void initView() {
		// The intent must carry a State under "dx". Without it, state is null and the getCity call
		// below throws.
		state=(State)getIntent().getSerializableExtra("dx");
		lv=(ListView)findViewById(R.id.lv);
		list=state.getCity();
		adapter=new QuAdapter<City>(TAG);
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(this);
		adapter.setData(list);
		lv.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_addressitem;
	}

	@Override
	protected void setListener() {
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// list is what initView handed to the adapter, so the tapped row position indexes
				// it directly.
				City ct=list.get(position);
				// The choice is passed on only through the static Utils.qu field, not through a
				// result intent.
				Utils.qu=ct.getName();
				if(Utils.quna!=null){
					finish();
				}else{
					finish();
				}
			}
		});
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			// Clearing Utils.qu on back means no earlier selection stays behind after the user
			// leaves without choosing.
			finish();
			Utils.qu=null;
			break;
		}
	}
}
