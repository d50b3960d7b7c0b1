/*
 * Shows the title and content of the Notice that GongGao passes under the extra "dx"; the back
 * button finishes the activity.
 */
package com.renlator.bbs;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.example.chatdemo.R;

import util.allbean.Notice;

public class GongGaoDetials extends BaseActivity implements OnClickListener{
private Notice notice;
private ImageView back;
private TextView title,content;
	@Override
	protected void initView() {
       back=(ImageView) findViewById(R.id.back);
       back.setOnClickListener(this);
       // The extra is required: without it, notice is null and the setText calls below throw.
       notice=(Notice) getIntent().getSerializableExtra("dx");
       title=(TextView) findViewById(com.renlator.orchild1.R.id.tv_title);
       content=(TextView) findViewById(com.renlator.orchild1.R.id.tv_content);
        title.setText(notice.getTitle());
        content.setText(notice.getContent());
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.aty_gonggao;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
	
	}

	@Override
	public void onClick(View v) {
	switch (v.getId()) {
	// Only the back button is registered with this listener, and it closes the screen.
	case R.id.back:
		finish();
		break;
	default:
		break;
	}
	}


}
