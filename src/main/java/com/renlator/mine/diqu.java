/*
 * Lists fixed province-level region names. When one is tapped, it stores that name in the static
 * Utils.per_sheng and closes, leaving the choice for whichever screen reads that field.
 */
package com.renlator.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.renlator.orchild1.R;

import util.Utils;

public class diqu extends BaseActivity {
	private ListView listView;
	private String[] adapterData;

	@Override
	protected void initView() {

		listView = (ListView) findViewById(R.id.listview);
		// The 34 names are built here, and initData relies on this array when it creates the
		// adapter.
		adapterData = new String[] { "上海市", "北京市", "天津市", "重庆市", "河北省",
				"河南省", "云南省", "辽宁省", "湖南省", "安徽省", "山东省", "黑龙江省",
				"新疆维吾尔", "江苏省", "浙江省", "江西省", "湖北省", "广西壮族自治区",
				"甘肃省", "山西省", "内蒙古", "陕西省", "吉林省", "福建省", "贵州省",
				"广东省", "青海省", "西藏", "四川省", "宁夏回族自治区", "海南省", "台湾省",
				"香港特别行政区", "澳门特别行政区" };

	}

	@Override
	protected int getLayoutId() {
		return R.layout.diqu_layout;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				diqu.this, android.R.layout.simple_list_item_1, adapterData);
		listView.setAdapter(arrayAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position, so the stored string is exactly the array entry at
				// that index.
				Utils.per_sheng = arrayAdapter.getItem(arg2).toString();
				finish();
			}
		});
	}

}
