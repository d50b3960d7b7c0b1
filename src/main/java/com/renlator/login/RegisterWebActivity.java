/*
 * Shows a web page inside a WebView and lets the user leave with the back button or step back
 * through its history. The "cc" intent extra picks the page and the title text: "1" to "4" each
 * load their own page under Path.URL_Url, and a missing extra loads a fixed shop address. initView
 * configures and loads the WebView and also sends a statistics hit through recordModuleHit.
 * HelloWebViewClient keeps navigation inside the view and shows a toast when a load fails.
 */
package com.renlator.login;

import util.Path;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchild1.R;

import java.util.HashMap;
import java.util.Map;

import util.allbean.AllBean;

public class RegisterWebActivity extends BaseActivity {

	/**
	 * Holds this activity and is passed to OptData as its context.
	 */
	private  RegisterWebActivity TAG= this;
	
	private WebView webView;
	
	private ImageView back;
	/**
	 * Raw value of the "cc" extra. It is null when the extra is absent, which selects the fallback
	 * address.
	 */
	private  String cc;
	private TextView tv_title;
	@Override
	protected void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		cc=getIntent().getStringExtra("cc");

		back=(ImageView) findViewById(com.example.chatdemo.R.id.back);
		
	    webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Sends the statistics hit every time the view is set up, whichever page cc later selects.
        recordModuleHit();
        // 设置是否支持多窗口，对window.open的处理等
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        
        int densityDPI = getResources().getDisplayMetrics().densityDpi;  
        WebSettings.ZoomDensity z = WebSettings.ZoomDensity.MEDIUM;  
        // Any density other than these three keeps the MEDIUM default. For example, 320 dpi stays
        // MEDIUM, while 240 dpi (DENSITY_HIGH) picks FAR.
        switch (densityDPI) {  
        case DisplayMetrics.DENSITY_LOW:  
            z = WebSettings.ZoomDensity.CLOSE;  
            break;  
        case DisplayMetrics.DENSITY_MEDIUM:  
            z = WebSettings.ZoomDensity.MEDIUM;  
            break;  
        case DisplayMetrics.DENSITY_HIGH:  
            z = WebSettings.ZoomDensity.FAR;  
            break;  
        }
        webView.getSettings().setDefaultZoom(z);  
        
        webView.setWebViewClient(new HelloWebViewClient());

        // A cc value outside "1" to "4", such as "5", matches no branch, so no page loads and the
        // title is left unchanged.
        if (cc==null) {
        	  webView.loadUrl("http://shop.example/");
		}else{
			if (cc.equals("1")) {
        	tv_title.setText("使用条款");
        	webView.loadUrl(Path.URL_Url+"/provision.jsp");
			}else if (cc.equals("2")) {
			tv_title.setText("隐私政策");
        	webView.loadUrl(Path.URL_Url+"/item.jsp");
			}else if (cc.equals("3")) {
			tv_title.setText("积分规则");
				webView.loadUrl(Path.URL_Url+"/scoreRule.jsp");
			}else if (cc.equals("4")) {
			tv_title.setText("注意事项");
        	webView.loadUrl(Path.URL_Url+"/scoreNotice.jsp");
			}
		}
      

	}
	@Override
	protected int getLayoutId() {
		return R.layout.payactivity_layout;
	}

	@Override
	protected void initData() {
		
		
	
	}

	@Override
	protected void setListener() {
		// back is assigned in initView, so initView must have run before this listener is
		// attached.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		
	}

//Web视图
private class HelloWebViewClient extends WebViewClient { 
	/**
	 * Loading the URL in the same view and returning true keeps clicked links inside this WebView
	 * instead of handing them to another app.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	} 
	
	@Override
	public void onLoadResource(WebView view, String url){
		System.out.println(url+"=======4");
	
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		System.out.println(url+"=========0");

	}
	//加载完成回调
	@Override
	public void onPageFinished(WebView view, String url) {
		Log.d("WebView","onPageFinished ");
		CookieManager cookieManager = CookieManager.getInstance();  
	    cookieManager.getCookie(url);
		
		System.out.println(url+"=======2");
		super.onPageFinished(view, url);
	}
	//错误失败回调
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// Logs the code, description and URL, then tells the user to reconnect and reload.
		System.out.println(errorCode+"===="+description+"===="+failingUrl);
		ShowUtil.showToast(RegisterWebActivity.this, "无法连接网络，请确认联网后点击地址重新加载");
		super.onReceivedError(view, errorCode, description, failingUrl);  
	}
}

//点击Webview中的返回按钮,后退，而不是退出Activity
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	 // Back first steps through the page history. Only when there is none does the default key
	 // handling run.
	 if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

		webView.goBack();
		return true;
	}
	return super.onKeyDown(keyCode, event);
}
	
	/**
	 * Reports one statistics hit. callData posts input_type 6 to Path.tongji and returns the raw
	 * reply, and readData is given AllBean.class so that showData receives an AllBean.
	 */
	public void recordModuleHit() {

		OptData<AllBean> optData =new OptData<AllBean>(TAG);
		optData.readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {

				// Only a result of 1 is logged. A null reply, null data or any other result is
				// ignored.
				if (t!=null&&t.getData()!=null) {
					if (t.getData().getResult()==1) {
						System.out.println("统计数据88");
					}
				}

			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_type", 6);

				return nc.connect(Path.tongji,
						values);
			}
		}, AllBean.class);
	}
}
