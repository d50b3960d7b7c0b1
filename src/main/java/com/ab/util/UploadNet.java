/*
 * Sends one multipart POST with the files first, each under the name at the same index in
 * fileAttrs, then the text fields as UTF-8 plain text. It returns the response body as a UTF-8
 * string only for status 200. Any other status, or any exception, yields null. Each call creates
 * its own client and shuts down its connection manager in finally.
 */
package com.ab.util;

import java.io.File;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class UploadNet {
	public static String net(String url, List<String> attrs,List<String> values, List<String> fileAttrs,List<File> files) {
		String jsonstr = null;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httppost = new HttpPost(url);
			MultipartEntity reqEntity = new MultipartEntity();
			//这部应该要有个参数顺序，我们都暂定先图片后别的及文本

			for (int i = 0; i < fileAttrs.size(); i++) {
				// files is read by fileAttrs positions, so it needs at least as many entries. A
				// shorter list throws inside the try, and the method returns null.
				FileBody bin = new FileBody(files.get(i));
				reqEntity.addPart(fileAttrs.get(i), bin);
			}

			ContentType ct = ContentType.create(ContentType.DEFAULT_TEXT.getMimeType(), "UTF-8");
			for (int i = 0; i < attrs.size(); i++) {
				// values is indexed by attrs positions. For example, attrs of size 2 with values
				// of size 1 fails on the second field.
				reqEntity.addPart(attrs.get(i), new StringBody(values.get(i),ct));
			}

			httppost.setEntity(reqEntity);
			HttpResponse response = httpClient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				jsonstr = EntityUtils.toString(resEntity, "UTF-8");
				System.out.println("---------" + EntityUtils.toString(resEntity));
			}
		} catch (Exception e) {
			// Exceptions are swallowed here, so callers see only a null return.
			e.fillInStackTrace();
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
			} catch (Exception ignore) {
				ignore.fillInStackTrace();
			}
		}
		return jsonstr;
	}
}
