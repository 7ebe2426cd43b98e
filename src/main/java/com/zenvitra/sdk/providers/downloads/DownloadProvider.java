package com.zenvitra.sdk.providers.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

/** Keeps the downloads in its own SQLite table; MyDownloadService does the transfers. */
public class DownloadProvider extends ContentProvider {
	static final String TABLE = "downloads";
	private static final int DOWNLOADS = 1;
	private static final int DOWNLOADS_ID = 2;
	private static UriMatcher sURIMatcher;
	private SQLiteOpenHelper mOpenHelper;

	static {
		initSuriMatcher();
	}

	/** Rebuilds the matcher for the current Downloads.AUTHORITY. */
	public static void initSuriMatcher() {
		UriMatcher m = new UriMatcher(UriMatcher.NO_MATCH);
		m.addURI(Downloads.AUTHORITY, "my_downloads", DOWNLOADS);
		m.addURI(Downloads.AUTHORITY, "my_downloads/#", DOWNLOADS_ID);
		sURIMatcher = m;
	}

	@Override
	public boolean onCreate() {
		mOpenHelper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ DownloadManager.COLUMN_URI + " TEXT, " + Downloads.COLUMN_HINT + " TEXT, "
						+ DownloadManager.COLUMN_STATUS + " INTEGER, " + DownloadManager.COLUMN_REASON + " INTEGER DEFAULT 0, "
						+ DownloadManager.COLUMN_BYTES_SO_FAR + " INTEGER DEFAULT 0, "
						+ DownloadManager.COLUMN_TOTAL_SIZE_BYTES + " INTEGER DEFAULT -1, "
						+ Downloads.COLUMN_CONTROL + " INTEGER DEFAULT 0, "
						+ Downloads.COLUMN_PACKAGE + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
			}
		};
		return true;
	}

	private String where(Uri uri, String selection) {
		int match = sURIMatcher.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		if (match != DOWNLOADS_ID) {
			return selection;
		}
		String id = "_id=" + ContentUris.parseId(uri);
		return selection == null ? id : id + " AND (" + selection + ")";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = mOpenHelper.getReadableDatabase().query(TABLE, projection, where(uri, selection), selectionArgs,
				null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		where(uri, null);
		ContentValues v = new ContentValues(values);
		v.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_PENDING);
		long id = mOpenHelper.getWritableDatabase().insert(TABLE, null, v);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(Downloads.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int n = mOpenHelper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
		if (n > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return n;
	}

	/** Deletes the rows and their files, partial or complete. */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String w = where(uri, selection);
		Cursor c = db.query(TABLE, new String[] {Downloads.COLUMN_HINT}, w, selectionArgs, null, null, null);
		try {
			while (c.moveToNext()) {
				if (c.getString(0) != null) {
					new File(c.getString(0)).delete();
				}
			}
		} finally {
			c.close();
		}
		int n = db.delete(TABLE, w, selectionArgs);
		if (n > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return n;
	}

	@Override
	public String getType(Uri uri) {
		return sURIMatcher.match(uri) == DOWNLOADS_ID ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
	}
}
