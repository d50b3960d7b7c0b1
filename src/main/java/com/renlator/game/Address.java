/*
 * Lists the user's saved addresses, lets them pick one and sends an order for the item passed in
 * by the launching screen. goInitData fetches the address list on every resume and preselects an
 * entry into dx. Row taps move the selection, and tv_click sends dx together with the score, id
 * and libao extras through goDuihuan or goDuihuanLibao. Both requests go to the same URL and
 * differ only in input_type. The result code chooses a toast, and success calls
 * LocationApplication's exit().
 */
package com.renlator.game;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.main.LocationApplication;
import com.renlator.orchild1.R;

import java.util.ArrayList;
import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Choice_Address;

public class Address extends BaseActivity implements OnClickListener{
	private TextView tv_click;
	private  ImageView back;
	private ImageView add;
	/**
	 * TAG is this activity itself, passed as the Context for requests, toasts and the adapter.
	 */
	private Address TAG=this;
	private ListView lv;
	private ChoiceAdapter<Choice_Address> adapter;
	@Override
	protected void initView() {
		// Extras from the launching screen: score and id go into the order request, and a non-null
		// libao makes tv_click use goDuihuanLibao.
		sc=getIntent().getIntExtra("score", 0);
		list=new ArrayList<Choice_Address>();
		libao=getIntent().getStringExtra("libao");
		id=getIntent().getExtras().getInt("id");
		tv_click=(TextView) findViewById(R.id.tv_click);
		tv_click.setOnClickListener(this);
		back=(ImageView) findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);
	
		add=(ImageView) findViewById(R.id.add_address);
		add.setOnClickListener(this);
		lv=(ListView) findViewById(com.example.chatdemo.R.id.lv);
		adapter=new ChoiceAdapter<Choice_Address>(TAG);
		// Registers this screen with LocationApplication, whose exit() is called after a
		// successful order.
		LocationApplication.getInstance().addActivity(TAG);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes an address added in NewAddress appear when the user
		// comes back to this screen.
		goInitData();
	}
	
	private void goInitData() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// A null response, data or address list leaves the old list and dx in place; only
				// the waiting dialog is dismissed.
				if (t==null||t.getData()==null||t.getData().getAddress()==null) {
					return;
				}
				adapter.clearData();
				list=t.getData().getAddress();
				if(!list.isEmpty()){
					// dx falls back to the first entry, and the loop below overrides it. If
					// several entries have type 1, the last one wins: types [0,1,1] give dx =
					// entry 2.
					dx=list.get(0);
				}
				// the default address (type 1) is preselected
				for(int i=0;i<list.size();i++){
					if(list.get(i).getType()==1){
						list.get(i).setTypes(true);
						dx=list.get(i);
					}
				}
				adapter.setData(list);
				lv.setAdapter(adapter);
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest=new HttpNetRequest(TAG);
				HashMap<String, Object> values=new HashMap<String, Object>();
				// The user id is the only parameter; showData reads the address list from the
				// response.
				values.put("input_userid", Utils.getUserId(TAG));
				return httpNetRequest.connect(Path.Url_choice_address,values);
			}
		}, AllBean.class);
	}
	@Override
	protected int getLayoutId() {
		
		return R.layout.aty_get_address;
	}

	@Override
	protected void setListener() {
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Only the tapped position ends with types true and becomes dx, and the adapter
				// redraws so its check icon moves to that row.
				for(int i=0;i<adapter.getCount();i++){
					Choice_Address address=adapter.getItem(i);
					if(i==arg2){
						dx=address;
						address.setTypes(true);
					}else{
						address.setTypes(false);
					}
					adapter.notifyDataSetChanged();
				}
				
			
				
			}
		});
	}

	@Override
	protected void initData() {

	}
/**
 * dx is the address whose parts are joined into input_address; goInitData and row taps set it.
 */
Choice_Address dx;
private int sc;
private String libao;
private int id;
ArrayList<Choice_Address> list;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			this.finish();
			break;
			
		case R.id.add_address:
			Intent intent2=new Intent(TAG, NewAddress.class);
			// The static fields in Utils are cleared and quna is set to "go" before NewAddress
			// opens, so values left from an earlier entry are not carried into it.
			Utils.sheng=null;
			Utils.shi=null;
			Utils.qu=null;
			Utils.name=null;
			Utils.phone=null;
			Utils.email=null;
			Utils.address=null;
			Utils.quna="go";
			startActivity(intent2);
			break;
		case R.id.tv_click:
			// dx is only assigned from a non-empty list, so both checks stop the order with the
			// same toast before dx is read.
			if(list==null){
				ShowUtil.showToast(TAG, "请选择收货地址");
				return;
			}
			if(list.size()<=0){
				ShowUtil.showToast(TAG, "请选择收货地址");
				return;
			}
			if(libao!=null){
				goDuihuanLibao();
			}else{
				goDuihuan();
			}
			break;
			
		default:
			break;
		}
	}
	
	private void goDuihuan(){
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest=new HttpNetRequest(TAG);
				HashMap<String, Object> values=new HashMap<String, Object>();
				values.put("input_userid", Utils.getUserId(TAG));
				values.put("input_score", sc);
				// Province, city and county are separated by spaces, but county and street run
				// together: "P", "C", "D", "12 Road" become "P C D12 Road".
				values.put("input_address", dx.getProvince()+" "+dx.getCity()+" "+dx.getCounty()+dx.getAddress());
				values.put("input_type", 1);
				values.put("input_goodsid", id);
				return httpNetRequest.connect(Path.score_duihuan,values);
			}

			@Override
			public void showData(AllBean t) {
				hideDialog();
				if(t==null||t.getData()==null){
					return;
				}
				// Result 1 is success. -1, -2 and -3 each have their own toast, and any other
				// value gets the generic server-error toast.
				if(t.getData().getResult()==1){
					ShowUtil.showToast(TAG, "兑换成功,请联系客服尽快给您发货");
					LocationApplication.getInstance().exit();
				}else if(t.getData().getResult()==-1){
					ShowUtil.showToast(TAG, "积分不足");
				}else if(t.getData().getResult()==-2){
					ShowUtil.showToast(TAG, "同一地址每天只能兑换5次");
				}else if(t.getData().getResult()==-3){
					ShowUtil.showToast(TAG, "每天只能买5次");
				}else{
					ShowUtil.showToast(TAG, "服务器发生异常");
				}
			
				
			}
		},AllBean.class);	
	}
	
	private void goDuihuanLibao(){
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest=new HttpNetRequest(TAG);
				HashMap<String, Object> values=new HashMap<String, Object>();
				values.put("input_userid", Utils.getUserId(TAG));
				values.put("input_score", sc);
				values.put("input_address", dx.getProvince()+" "+dx.getCity()+" "+dx.getCounty()+dx.getAddress());
				// This is the same request as goDuihuan except for input_type 2, used when a libao
				// extra was supplied.
				values.put("input_type", 2);
				values.put("input_goodsid", id);
				return httpNetRequest.connect(Path.score_duihuan,values);
			}

			@Override
			public void showData(AllBean t) {
				hideDialog();
				if(t==null||t.getData()==null){
					return;
				}
				if(t.getData().getResult()==1){
					ShowUtil.showToast(TAG, "兑换成功,请联系客服尽快给您发货");
					LocationApplication.getInstance().exit();
				}else if(t.getData().getResult()==-1){
					ShowUtil.showToast(TAG, "积分不足");
				}else if(t.getData().getResult()==-2){
					ShowUtil.showToast(TAG, "同一地址每天只能兑换5次");
				}else if(t.getData().getResult()==-3){
					ShowUtil.showToast(TAG, "每天只能买5次");
				}else{
					ShowUtil.showToast(TAG, "服务器发生异常");
				}
			
				
			}
		},AllBean.class);	
	}
}
