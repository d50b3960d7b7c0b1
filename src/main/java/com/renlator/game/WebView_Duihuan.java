/*
 * Shows an Award's web page and asks Path.score_duihuan to redeem that award for the current user.
 * initView reads the "award" extra, enables JavaScript, picks a default zoom from the screen
 * density, and loads award.getUrl(). initData posts the user id, award score and award id. It
 * closes the screen on an empty response, and on a negative result it closes and shows a
 * daily-limit toast. LiChangXingView keeps link navigation inside the WebView, and the back key
 * walks the web history before leaving.
 */
package com.renlator.game;

import util.Path;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.example.chatdemo.R;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Award;

/**
 * 奖品兑换
 */
public class WebView_Duihuan extends BaseActivity implements OnClickListener {
	private WebView webView;
	private ImageView back;
	private WebView_Duihuan TAG=this;
	private Award award;
	private int score;
	
	@Override
	protected void initView() {
		// The intent must carry an Award under "award"; both the page load and the redeem request
		// read it.
		award=(Award)getIntent().getSerializableExtra("award");
		score=getIntent().getExtras().getInt("score");
		back=(ImageView)findViewById(R.id.back);
		webView=(WebView)findViewById(com.renlator.orchild1.R.id.webview);
		back.setOnClickListener(this);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int density = metrics.densityDpi;
		// MEDIUM stays for densities not listed below. For example, an xhdpi screen at 320 dpi
		// keeps MEDIUM.
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		switch (density) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = ZoomDensity.FAR;
			break;
		}
		webView.getSettings().setDefaultZoom(zoomDensity);
		webView.setWebViewClient(new LiChangXingView());
		webView.loadUrl(award.getUrl());
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean flag=false;
		// With web history present, back goes to the previous page and the key is consumed.
		// Otherwise, and for all other keys, the default handling runs.
		if(webView.canGoBack()&&keyCode==KeyEvent.KEYCODE_BACK){
			webView.goBack();
			flag=true;
		}
		return flag||super.onKeyDown(keyCode, event);
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.scoreduihuan;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
			public void showData(AllBean t) {
				hideDialog();
				// An empty response closes the screen without a message.
				if(t==null){
					finish();
					return ;
				}
				if(t.getData()==null){
					finish();
					return ;
				}
				// A negative result closes the screen and shows a toast saying at most five
				// exchanges are allowed per day.
				if(t.getData().getResult()<0){
					finish();
					ShowUtil.showToast(TAG,"每天最多兑换5次");
				}
			}
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest(TAG);
				HashMap<String, Object> values=new HashMap<String, Object>();
				// award is set in initView, so initView must have run before this request is
				// built.
				values.put("input_userid",Utils.getUserId(TAG));
				values.put("input_score",award.getScore());
				values.put("input_awardid",award.getId());
				return httpNetRequest.connect(Path.score_duihuan,values);
			}
		},AllBean.class);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
	}
	
	private class LiChangXingView extends WebViewClient {
		/**
		 * Returning true after loading the URL here keeps every followed link inside this WebView,
		 * not an external browser.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			System.out.println("================3");
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			System.out.println("================2");
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			System.out.println("================1");
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Any load error shows a toast asking the user to check the connection and tap the
			// address to reload, then the default handling runs.
			ShowUtil.showToast(WebView_Duihuan.this, "无法连接网络，请确认联网后点击地址重新加载");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
