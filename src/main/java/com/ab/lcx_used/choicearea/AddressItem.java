/*
 * Loads a three-level region hierarchy from a bundled raw JSON resource, shows the top level in a
 * list, and passes the tapped Region to the next-level screen. initView builds the adapter, fills
 * list through goReadJson, and binds that list to the ListView. setListener then indexes the same
 * list by the tapped position. At each level, Region, State and City get their values by setters
 * from the "name" and "code" fields.
 */
package com.ab.lcx_used.choicearea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.R;
import com.ab.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressItem extends BaseActivity implements
		View.OnClickListener {
	private AddressAdapter<Region> adapter;
	private ImageView back;
	private ListView lv;
	private ArrayList<Region> list;
	private AddressItem TAG = this;
	private String data = null;
	@Override
	protected int getLayoutId() {
		return R.layout.aty_addressitem;
	}
	@Override
	protected void initView() {
		adapter = new AddressAdapter(TAG);
		back = (ImageView) findViewById(R.id.back);
		lv = (ListView) findViewById(R.id.lv);
		back.setOnClickListener(this);
		
		goInitAddress();
		
		goReadJson();
		adapter.setData(list);
		lv.setAdapter(adapter);
	}
	
	/**
	 * Builds list from the raw JSON. Each array element's "region" object gives a Region, its
	 * "state" array gives States, and each state's "city" array gives Cities. A JSONException
	 * stops the loop. Regions added before the bad entry stay in list, so a malformed entry leaves
	 * a partial list rather than an empty one.
	 */
	private void goReadJson() {
		list = new ArrayList<Region>();
		String json = goInitAddress();
		try {
			JSONArray array = new JSONArray(json);
			for(int i =0; i<array.length();i++){
				JSONObject js = new JSONObject();
				js = array.getJSONObject(i);
				JSONObject js_one = js.getJSONObject("region");
				Region region = new Region();
				region.setName(js_one.getString("name"));//一级地区的名
				region.setCode(js_one.getString("code"));//一级地区的码
				//二级
				JSONArray jarray = js_one.getJSONArray("state");
				ArrayList<State> list_state = new ArrayList<State>();
				for(int j =0 ;j<jarray.length();j++){
					State state = new State();
					JSONObject js_two = new JSONObject();
					js_two = jarray.getJSONObject(j);
					state.setName(js_two.getString("name"));//二级地区名
					state.setCode(js_two.getString("code"));//二级地区码
					//三级
					JSONArray j_ar = js_two.getJSONArray("city");
					ArrayList<City> list_city = new ArrayList<City>();
					for(int k =0 ;k<j_ar.length();k++){
						City city = new City();
						JSONObject obj = new JSONObject();
						obj = j_ar.getJSONObject(k);
						city.setName(obj.getString("name"));//三级名
						city.setCode(obj.getString("code"));//三级码
						list_city.add(city);
					}
					state.setCity(list_city);
					list_state.add(state);
				}
				region.setState(list_state);
				list.add(region);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the whole raw area resource into one buffer sized by available() and decodes it as
	 * UTF-8, keeping the text in data as well as returning it. On IOException the current value of
	 * data is returned, which is null on the first call.
	 */
	public String goInitAddress(){
		InputStream is = getResources().openRawResource(R.raw.area);
		try {
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			data = new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing in finally releases the stream even when the read fails.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
	@Override
	protected void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 is the tapped row position. It indexes list directly because the adapter
				// was given this same list.
				Region r = list.get(arg2);
				Intent intent = new Intent(TAG,Shi_item.class);
				// The key "dx" must match the one Shi_item reads with getSerializableExtra.
				intent.putExtra("dx", r);//dx地点类
				startActivity(intent);
				// Finishing here removes this screen from the stack, so leaving the next level
				// does not return to it.
				finish();
			}
		});
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	public void onClick(View v) {
	}
	
}
