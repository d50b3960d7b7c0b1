/*
 * Sends one form POST and returns the response body decoded as UTF-8. Parameters are URL-encoded
 * into key=value pairs joined by &, with a 10 s connect and a 20 s read timeout. A status other
 * than 200, or any exception, yields null.
 */
package com.ab.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import android.app.Activity;

/**
 * 网络请求：参数以UTF-8表单POST，返回响应内容，失败返回null
 */
public class HttpNetRequest {

	public HttpNetRequest() {
	}

	public HttpNetRequest(Activity activity) {
	}

	public String connect(String url, Map<String, Object> params) {
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					// Values pass through String.valueOf, so null becomes "null"; for {a=1, b="x
					// y"} the body is a=1&b=x+y, in the map's iteration order.
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies until read reports the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
