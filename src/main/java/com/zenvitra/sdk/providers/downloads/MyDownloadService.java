package com.zenvitra.sdk.providers.downloads;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/** Runs one thread per pending download of DownloadProvider; resumes partial files with Range. */
public class MyDownloadService extends Service {
	private final Set<Long> mRunning = new HashSet<Long>();
	private ContentObserver mObserver;

	@Override
	public void onCreate() {
		super.onCreate();
		mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
			@Override
			public void onChange(boolean selfChange) {
				updateFromProvider();
			}
		};
		getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, mObserver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		updateFromProvider();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(mObserver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Starts a thread for each download that should run and has none. */
	synchronized void updateFromProvider() {
		Cursor c = getContentResolver().query(Downloads.CONTENT_URI, new String[] {DownloadManager.COLUMN_ID},
				Downloads.COLUMN_CONTROL + "=" + Downloads.CONTROL_RUN + " AND " + DownloadManager.COLUMN_STATUS + " IN ("
						+ DownloadManager.STATUS_PENDING + "," + DownloadManager.STATUS_RUNNING + ")", null, null);
		if (c == null) {
			return;
		}
		try {
			while (c.moveToNext()) {
				final long id = c.getLong(0);
				if (mRunning.add(id)) {
					new Thread("download-" + id) {
						public void run() {
							try {
								download(id);
							} finally {
								synchronized (MyDownloadService.this) {
									mRunning.remove(id);
								}
							}
						}
					}.start();
				}
			}
		} finally {
			c.close();
		}
	}

	void download(long id) {
		ContentResolver cr = getContentResolver();
		Uri row = ContentUris.withAppendedId(Downloads.CONTENT_URI, id);
		String url, path, pkg;
		long have;
		Cursor c = cr.query(row, null, null, null, null);
		try {
			if (c == null || !c.moveToFirst()
					|| c.getInt(c.getColumnIndexOrThrow(Downloads.COLUMN_CONTROL)) != Downloads.CONTROL_RUN) {
				return;
			}
			url = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
			path = c.getString(c.getColumnIndexOrThrow(Downloads.COLUMN_HINT));
			pkg = c.getString(c.getColumnIndexOrThrow(Downloads.COLUMN_PACKAGE));
			have = c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_SO_FAR));
		} finally {
			if (c != null) {
				c.close();
			}
		}
		File file = new File(path);
		have = have > 0 && file.exists() ? file.length() : 0;
		ContentValues v = new ContentValues();
		int reason = DownloadManager.ERROR_HTTP_DATA_ERROR;
		HttpURLConnection conn = null;
		try {
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (have > 0) {
				conn.setRequestProperty("Range", "bytes=" + have + "-");
			}
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				have = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				reason = code;
				throw new IOException("HTTP " + code);
			}
			long len = conn.getContentLengthLong();
			v.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_RUNNING);
			v.put(DownloadManager.COLUMN_BYTES_SO_FAR, have);
			v.put(DownloadManager.COLUMN_TOTAL_SIZE_BYTES, len < 0 ? -1 : have + len);
			cr.update(row, v, null, null);
			InputStream in = conn.getInputStream();
			OutputStream out;
			try {
				out = new FileOutputStream(file, have > 0);
			} catch (FileNotFoundException e) {
				reason = DownloadManager.ERROR_FILE_ERROR;
				throw e;
			}
			try {
				byte[] buf = new byte[8192];
				long last = SystemClock.uptimeMillis();
				for (int n; (n = in.read(buf)) > 0; ) {
					try {
						out.write(buf, 0, n);
					} catch (IOException e) {
						reason = DownloadManager.ERROR_FILE_ERROR;
						throw e;
					}
					have += n;
					if (SystemClock.uptimeMillis() - last >= 500) {
						last = SystemClock.uptimeMillis();
						v.clear();
						v.put(DownloadManager.COLUMN_BYTES_SO_FAR, have);
						// paused or removed meanwhile: stop here, the bytes so far stay for a resume
						if (cr.update(row, v, Downloads.COLUMN_CONTROL + "=" + Downloads.CONTROL_RUN, null) == 0) {
							return;
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			v.clear();
			v.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_SUCCESSFUL);
			v.put(DownloadManager.COLUMN_BYTES_SO_FAR, have);
			v.put(DownloadManager.COLUMN_TOTAL_SIZE_BYTES, have);
		} catch (IOException e) {
			v.clear();
			v.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_FAILED);
			v.put(DownloadManager.COLUMN_REASON, reason);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (cr.update(row, v, Downloads.COLUMN_CONTROL + "=" + Downloads.CONTROL_RUN, null) > 0) {
			sendBroadcast(new Intent(Downloads.ACTION_DOWNLOAD_COMPLETE).setPackage(pkg)
					.putExtra(Downloads.EXTRA_DOWNLOAD_ID, id));
		}
	}
}
