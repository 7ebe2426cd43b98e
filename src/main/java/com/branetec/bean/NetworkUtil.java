package com.branetec.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public final class NetworkUtil {
    public static HttpUriRequest buildRequest(String url) {
        return new HttpGet(url);
    }

    public static HttpUriRequest getRequest(String url) {
        return buildRequest(url);
    }

    // 返回 200 的响应内容, 失败返回 null
    public static String readResponse(HttpUriRequest request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) request.getURI().toURL().openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } catch (Exception e) {
            Logger.log("readResponse " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String fetch(HttpUriRequest request) {
        return readResponse(request);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    static File cacheFile(Context context, String key) {
        File dir = new File(context.getCacheDir(), "data");
        dir.mkdirs();
        return new File(dir, key);
    }

    public static void saveCache(Context context, String data, String key) {
        try (FileOutputStream out = new FileOutputStream(cacheFile(context, key))) {
            out.write(data.getBytes("UTF-8"));
        } catch (Exception e) {
            Logger.log("saveCache " + e);
        }
    }

    public static boolean hasCache(Context context, String key) {
        return cacheFile(context, key).exists();
    }

    public static Object getCache(Context context, String key) {
        try {
            return new String(readAll(new FileInputStream(cacheFile(context, key))), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 应用图标, 作为分享缩略图
    public static Bitmap getShareIcon(Context context) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 100, 100);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String mapToJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    public static String mapToString(Map<String, String> map) {
        return mapToJson(map);
    }

    public static String toJson(Map map) {
        return new JSONObject(map).toString();
    }
}
