/*
 * Shows a screen with one button; tapping it starts an EMChatManager login with fixed credentials,
 * and on success opens MainActivity and finishes this activity, while progress and errors are only
 * logged.
 */
package com.example.chatdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.renlator.main.MainActivity;

public class LogActivity extends Activity {
	private Button button1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log);
		
		button1=(Button)findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing disables the button, so each tap starts another login call with its own
				// callback.
				EMChatManager.getInstance().login("YOUR_USERNAME", "YOUR_PASSWORD", new EMCallBack() {
					
					@Override
					public void onSuccess() {
						startActivity(new Intent(LogActivity.this,MainActivity.class));
						// Finishing removes the login screen from the back stack, so pressing Back
						// in MainActivity won't return here.
						LogActivity.this.finish();
						
					}
					
					@Override
					public void onProgress(int progress, String status) {
						Log.e("progress", status+"++"+progress);
						
					}
					
					@Override
					public void onError(int code, String message) {
						Log.e("progress", message+"++"+code);
						
					}
				});
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.log, menu);
		return true;
	}

}
