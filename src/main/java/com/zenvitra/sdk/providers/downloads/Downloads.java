package com.zenvitra.sdk.providers.downloads;

import android.net.Uri;

/** Contract of the download provider: its authority (the app's package name) and its URIs. */
public final class Downloads {
	public static String AUTHORITY = "com.branetec.h5game";
	public static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");
	public static Uri ALL_DOWNLOADS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/all_downloads");

	/** Broadcast sent when a download ends, with the long extra EXTRA_DOWNLOAD_ID. */
	public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.MY_DOWNLOAD_COMPLETE";
	public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

	/** Column holding the local file path. */
	public static final String COLUMN_HINT = "hint";
	/** Package that gets the completion broadcast. */
	public static final String COLUMN_PACKAGE = "notificationpackage";
	/** 0 = run, 1 = paused by the app. */
	public static final String COLUMN_CONTROL = "control";
	public static final int CONTROL_RUN = 0;
	public static final int CONTROL_PAUSED = 1;
}
