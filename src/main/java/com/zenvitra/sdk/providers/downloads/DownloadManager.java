package com.zenvitra.sdk.providers.downloads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/** Client of DownloadProvider; status and reason values equal android.app.DownloadManager's. */
public class DownloadManager {
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_URI = "uri";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_REASON = "reason";
	public static final String COLUMN_BYTES_SO_FAR = "bytes_so_far";
	public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";

	public static final int STATUS_PENDING = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_PAUSED = 4;
	public static final int STATUS_SUCCESSFUL = 8;
	public static final int STATUS_FAILED = 16;

	public static final int ERROR_FILE_ERROR = 1001;
	public static final int ERROR_HTTP_DATA_ERROR = 1004;

	private final ContentResolver mResolver;
	private final String mPackageName;

	public DownloadManager(ContentResolver resolver, String packageName) {
		mResolver = resolver;
		mPackageName = packageName;
	}

	public long enqueue(Request request) {
		request.values.put(Downloads.COLUMN_PACKAGE, mPackageName);
		Uri uri = mResolver.insert(Downloads.CONTENT_URI, request.values);
		return uri == null ? -1 : ContentUris.parseId(uri);
	}

	public int remove(long... ids) {
		return mResolver.delete(Downloads.CONTENT_URI, inIds(ids), null);
	}

	public Cursor query(Query query) {
		return mResolver.query(Downloads.CONTENT_URI, null, inIds(query.ids), null, "_id");
	}

	/** Pauses pending or running downloads. */
	public int pauseDownload(long... ids) {
		ContentValues v = new ContentValues();
		v.put(Downloads.COLUMN_CONTROL, Downloads.CONTROL_PAUSED);
		v.put(COLUMN_STATUS, STATUS_PAUSED);
		return mResolver.update(Downloads.CONTENT_URI, v,
				inIds(ids) + " AND " + COLUMN_STATUS + " IN (" + STATUS_PENDING + "," + STATUS_RUNNING + ")", null);
	}

	/** Resumes paused downloads from where they stopped. */
	public int resumeDownload(long... ids) {
		ContentValues v = new ContentValues();
		v.put(Downloads.COLUMN_CONTROL, Downloads.CONTROL_RUN);
		v.put(COLUMN_STATUS, STATUS_PENDING);
		return mResolver.update(Downloads.CONTENT_URI, v, inIds(ids) + " AND " + COLUMN_STATUS + "=" + STATUS_PAUSED, null);
	}

	/** Starts a download again from the first byte. */
	public int restartDownload(long... ids) {
		ContentValues v = new ContentValues();
		v.put(Downloads.COLUMN_CONTROL, Downloads.CONTROL_RUN);
		v.put(COLUMN_STATUS, STATUS_PENDING);
		v.put(COLUMN_REASON, 0);
		v.put(COLUMN_BYTES_SO_FAR, 0);
		v.put(COLUMN_TOTAL_SIZE_BYTES, -1);
		return mResolver.update(Downloads.CONTENT_URI, v, inIds(ids), null);
	}

	static String inIds(long... ids) {
		StringBuilder sb = new StringBuilder("_id IN (");
		for (int i = 0; i < ids.length; i++) {
			sb.append(i == 0 ? "" : ",").append(ids[i]);
		}
		return sb.append(')').toString();
	}

	public static class Query {
		long[] ids;

		public Query setFilterById(long... ids) {
			this.ids = ids;
			return this;
		}
	}

	public static class Request {
		final ContentValues values = new ContentValues();

		public Request(Uri uri) {
			values.put(COLUMN_URI, uri.toString());
		}

		/** Saves the file as dirType/subPath under the external storage directory. */
		public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			File dir = new File(Environment.getExternalStorageDirectory(), dirType);
			values.put(Downloads.COLUMN_HINT, new File(dir, subPath).getAbsolutePath());
			return this;
		}

		public Request setShowRunningNotification(boolean show) {
			return this;
		}
	}
}
