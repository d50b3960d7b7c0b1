/*
 * Shows the top level of a region, state and city tree parsed from the raw area resource, and
 * hands the tapped Region on to Shi_item. goInitAddress reads the file as UTF-8 text, and
 * goReadJson builds Region objects holding State and City lists, which the adapter shows. The
 * isarea extra decides whether the choice is also stored in Utils.sheng or forwarded as a flag.
 * Either way this screen finishes after a tap.
 */
package com.renlator.game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.lcx_used.choicearea.AddressAdapter;
import com.ab.lcx_used.choicearea.City;
import com.ab.lcx_used.choicearea.Region;
import com.ab.lcx_used.choicearea.State;
import com.example.chatdemo.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Utils;

public class AddressItem extends BaseActivity implements OnClickListener {
 private ListView lv;
 private AddressItem TAG=this;
 private ImageView back;
 private AddressAdapter<Region> adapter;
 private String isarea;

@Override
protected void initView() {
	// isarea is read here, and setListener branches on it to pick the click listener.
	isarea=getIntent().getStringExtra("isarea");
	adapter=new AddressAdapter<Region>(TAG);
	back=(ImageView) findViewById(R.id.back);
	lv=(ListView) findViewById(R.id.lv);
	back.setOnClickListener(this);
	goInitAddress();
	goReadJson();
	// On a parse error, the list holds only the regions completed before the failure.
	adapter.setData(list);
	lv.setAdapter(adapter);
}
private ArrayList<Region> list;
private String data = null;
 // parses the region -> state -> city tree from the raw area file
 private void goReadJson(){
	 list=new ArrayList<Region>();
	 String json=goInitAddress();
	 try{
		 // The expected shape is an array of
		 // {region:{name,code,state:[{name,code,city:[{name,code}]}]}}. A missing key throws
		 // JSONException and ends parsing.
		 JSONArray array=new JSONArray(json);
		 for(int i=0;i<array.length();i++){
			  JSONObject js_thr=array.getJSONObject(i);
			  JSONObject js_one=js_thr.getJSONObject("region");
			  Region region=new Region();
			  region.setName(js_one.getString("name"));
			  region.setCode(js_one.getString("code"));
			  JSONArray jarray=js_one.getJSONArray("state");
			  ArrayList<State> list_state=new ArrayList<State>();
			  for(int j=0;j<jarray.length();j++){
				  State state=new State();
				  JSONObject js=jarray.getJSONObject(j);
				  state.setName(js.getString("name"));
				  state.setCode(js.getString("code"));
				  JSONArray j_ar=js.getJSONArray("city");
				  ArrayList<City> list_city=new ArrayList<City>();
				  for(int k=0;k<j_ar.length();k++){
					  City city=new City();
					  JSONObject obj=j_ar.getJSONObject(k);
					  city.setName(obj.getString("name"));
					  city.setCode(obj.getString("code"));
					  list_city.add(city);
				  }
				  state.setCity(list_city);
				  list_state.add(state);
			  }
			  region.setState(list_state);
			  // A region is added only after all its states and cities parse, so a partly built
			  // region never reaches the list.
			  list.add(region);
		 }
		
	 }catch(JSONException e){
		 e.printStackTrace();
	 }
 }
 
 public String goInitAddress() {
	
		InputStream is = getResources().openRawResource(R.raw.area);
		try {
			// The buffer is sized by available() and filled with a single read, then decoded as
			// UTF-8.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			data = new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returns the data field, which keeps its earlier value if this read throws.
		return data;
	}

@Override
protected int getLayoutId() {
	return R.layout.aty_addressitem;
}

@Override
protected void setListener() {
	// Without isarea, the region name goes into Utils.sheng; with it, Utils is left alone and the
	// flag is forwarded to Shi_item. Both paths finish this screen, so going back from Shi_item
	// skips it.
	if(isarea==null){
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Region r=list.get(arg2);
				Intent intent=new Intent(TAG, Shi_item.class);
				Utils.sheng=r.getName();
				intent.putExtra("dx", r);
				startActivity(intent);
				finish();
			}
		});
	}else{
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Region r=list.get(arg2);
				Intent intent=new Intent(TAG, Shi_item.class);
				intent.putExtra("dx", r);
				intent.putExtra("isarea", "isarea");
				startActivity(intent);
				finish();
			}
		});
	}
	
}

@Override
protected void initData() {

}
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back:
		this.finish();
		// Clearing sheng and per_sheng drops any province chosen before leaving.
		Utils.sheng=null;
		Utils.per_sheng=null;
		break;

	default:
		break;
	}
}



}
