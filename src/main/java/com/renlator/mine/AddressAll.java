/*
 * Shipping address manager: lists the user's addresses, opens one for details on tap, deletes one
 * after confirmation on long press, and opens the new-address form from the add button. onResume
 * reloads the list, so coming back from the details or new-address screens shows fresh server
 * data. After a load, the list field and the adapter hold the same server list, so a tapped row's
 * position indexes list directly.
 */
package com.renlator.mine;

import util.Path;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.game.NewAddress;
import com.renlator.orchild1.R;

import java.util.ArrayList;
import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Choice_Address;

public class AddressAll extends BaseActivity implements View.OnClickListener {
	private ListView lv;
	private ImageView back;
	private ImageView add;
	private AddressManagerAdapter<Choice_Address> adapter;
	Choice_Address dx;
	/**
	 * Rows from the last load that returned addresses. Item clicks and deletes read from it by
	 * position.
	 */
	ArrayList<Choice_Address> list;
	private AddressAll TAG = this;
	private TextView tv_address, tv_click;

	@Override
	protected void initView() {
		list = new ArrayList<Choice_Address>();
		tv_click = (TextView) findViewById(R.id.tv_click);
		tv_click.setVisibility(View.GONE);

		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_address.setText("收货地址管理");
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);

		add = (ImageView) findViewById(R.id.add_address);
		add.setOnClickListener(this);
		lv = (ListView) findViewById(com.example.chatdemo.R.id.lv);
		// The adapter is attached to lv only when data arrives in goInitData.
		adapter = new AddressManagerAdapter<Choice_Address>(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		goInitData();
	}

	private void goInitData() {
		showWaiting1();
		OptData<AllBean> optData = new OptData<AllBean>(TAG);
		optData.readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean allBean) {
				hideDialog();
				if (allBean != null) {
					if (allBean.getData() != null) {
						// A null address list clears the adapter and shows a no-data toast. A null
						// response or null data only hides the waiting dialog.
						if (allBean.getData().getAddress() != null) {
							// Clearing before setData replaces the rows from an earlier load
							// instead of adding to them.
							adapter.clearData();
							list = allBean.getData().getAddress();
							adapter.setData(allBean.getData().getAddress());
							lv.setAdapter(adapter);
						} else {
							adapter.clearData();
							ShowUtil.showToast(TAG, "亲,暂无数据呀");
						}
					}
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest(TAG);
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", Utils.getUserId(TAG));
				return httpNetRequest.connect(Path.Url_choice_address, values);
			}
		}, AllBean.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_get_address;
	}

	public void deleteData(final int id) {
		showWaiting1();
		OptData<AllBean> optData = new OptData<AllBean>(TAG);
		optData.readData(new QueryData<AllBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest(TAG);
				HashMap<String, Object> values = new HashMap<String, Object>();
				// The request sends the address's own id, not its position in the list.
				values.put("input_id", id);
				return httpNetRequest
						.connect(
								Path.ddelete_address,
								values);
			}

			@Override
			public void showData(AllBean allBean) {
				hideDialog();
				if (allBean != null) {
					if (allBean.getData() != null) {
						// A result above 0 shows a toast and reloads the whole list from the
						// server instead of removing the row locally. Any other outcome only hides
						// the waiting dialog.
						if (allBean.getData().getResult() > 0) {
							ShowUtil.showToast(TAG, "删除成功");
							goInitData();
						}
					}
				}
			}
		}, AllBean.class);
	}

	@Override
	protected void setListener() {
		// Uses lv, which initView must already have assigned.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(TAG, AddressDetails.class);
				// Utils.quna is set to null before opening details, whereas the add button sets it
				// to "go".
				Utils.quna = null;
				intent.putExtra("dx", list.get(position));
				startActivity(intent);
			}
		});

		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				new AlertDialog.Builder(TAG).setTitle("提示")
						.setMessage("您确定删除吗?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The id is looked up from list when the user confirms, not when
								// the dialog opens.
								deleteData(list.get(position).getId());

								dialog.dismiss();
							}
						}).setNegativeButton("取消", null).show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		// 收货地址管理中的 添加按钮
		case R.id.add_address:
			Intent intent = new Intent(TAG, NewAddress.class);
			// Sets the shared static address fields in Utils to null before opening NewAddress.
			Utils.sheng = null;
			Utils.shi = null;
			Utils.qu = null;
			Utils.name = null;
			Utils.phone = null;
			Utils.email = null;
			Utils.address = null;
			Utils.quna = "go";
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
