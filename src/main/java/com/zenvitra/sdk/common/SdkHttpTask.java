package com.zenvitra.sdk.common;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** GET/POST 请求，结果在 UI 线程回调；网络失败回调 null */
public class SdkHttpTask extends AsyncTask<Object, Void, String> {

	static final String TAG = SdkHttpTask.class.getSimpleName();
	private static final int TIMEOUT = 15000;
	private SdkHttpListener mListener;

	public void doGet(SdkHttpListener listener, String url, int flag) {
		mListener = listener;
		executeOnExecutor(THREAD_POOL_EXECUTOR, encodeUrl(url), null);
	}

	public void doPost(SdkHttpListener listener, String url, Map<String, String> params, String charset) {
		mListener = listener;
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (body.length() > 0) body.append('&');
				body.append(URLEncoder.encode(e.getKey(), charset)).append('=')
						.append(URLEncoder.encode(e.getValue(), charset));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
		executeOnExecutor(THREAD_POOL_EXECUTOR, url, body.toString());
	}

	@Override
	protected String doInBackground(Object... args) {
		String url = (String) args[0], body = (String) args[1];
		try {
			return request(url, body);
		} catch (Exception e) {
			Log.d(TAG, "request failed: " + url + " " + e);
			return null;
		}
	}

	private static String request(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/** 地址中的非法字符 (中文、引号、花括号、空格等) 按 UTF-8 转义 */
	static String encodeUrl(String url) {
		StringBuilder sb = new StringBuilder();
		try {
			for (byte c : url.getBytes("UTF-8")) {
				if (c > 32 && c < 127 && "\"<>{}|\\^`".indexOf(c) < 0) sb.append((char) c);
				else sb.append(String.format("%%%02X", c & 0xff));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
		return sb.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		if (mListener != null) mListener.onResponse(result);
	}

	@Override
	protected void onCancelled() {
		if (mListener != null) mListener.onCancelled();
	}
}
