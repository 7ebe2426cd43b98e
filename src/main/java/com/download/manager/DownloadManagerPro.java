/*
 * Wraps a download manager with a local SQLite table so that APK downloads can be enqueued,
 * tracked, paused, resumed and removed, and their records listed later. A new task is enqueued
 * with the download manager, kept in an in-memory map keyed by download id, and inserted as a row
 * of the game_download table; if the insert fails, both are undone. Most list and count methods
 * read the rows with isDelete = 0 and merge each with live byte counts and status from the
 * download manager, preferring a task already in the map. Construction points the provider at this
 * package, opens the database helper and starts the download service. Progress messages reach the
 * registered listener through a Handler that tasks are given.
 */
package com.download.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.zenvitra.sdk.providers.downloads.DownloadManager;
import com.zenvitra.sdk.providers.downloads.DownloadManager.Query;
import com.zenvitra.sdk.providers.downloads.DownloadManager.Request;
import com.zenvitra.sdk.providers.downloads.DownloadProvider;
import com.zenvitra.sdk.providers.downloads.Downloads;
import com.zenvitra.sdk.providers.downloads.MyDownloadService;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadManagerPro {

	/**
	 * Assigned by each constructor, so getInstance returns the most recently constructed manager,
	 * or null before any construction.
	 */
	private static DownloadManagerPro instance = null;			/**单例*/
	private final String gameinfo_table = "game_download";		/**数据表名*/
	public static final String COLUMN_LOCAL_FILENAME = "local_filename";/**本地文件名*/
	public static final String COLUMN_LOCAL_URI = "local_uri";	/**本地URI*/
	public static final int KB_2_BYTE = 1024; 					/**BYTE*/
	public static final int MB_2_BYTE = 1024 * 1024; 			/**M*/
	private Intent downService = null;
	public static final Uri CONTENT_URI =  Uri.parse("content://com.example.mobile.downloads/my_downloads");/**my_downloads*/
	private MyHandler handler = null;
	DownLoadUpdateProgressInterface updateProgressListener = null;/**进度监听接口*/
	private DownLoadCompleteUpdateUiInterface uiCallBack = null;/**更新数据*/
	public static final int max_downloadingNum = 3; 			/**最大下载数*/
	public static int downloadingNum = 0; 						/**正在下载的个数*/
	public static final boolean islimit_downloadNum = false; 	/**限制个数*/
	/**
	 * "0.##" keeps at most two decimals and drops trailing zeros, so 1.5 prints as "1.5" and 2.0
	 * as "2".
	 */
	public static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat("0.##");
	/**
	 * Tasks currently tracked in memory, keyed by download id. The add methods,
	 * getDownLoadTaskInfo, getDownLoadTaskInfoById and getDownLoadingInfo put entries here;
	 * removeFromList and clearDownLoadList take them out.
	 */
	private Map<Long, DownLoadTask> downMap = new HashMap<Long, DownLoadTask>(); 						/**下载任务列表*/
	private MyDownDBHelper dbHelper = null; 					/**数据库操作*/
	private Context mContext; 									/**上下文*/
	private ContentResolver mResolver; 							/**内容提供者*/
	public static final boolean isAllowDownLoadThreadOpenCheckThread = false;
	private DownloadManager downloadManager; 					/**下载管理器*/
	/**
	 * Directory for saved APKs, relative to external storage. When blank at makeDir it is replaced
	 * by localPath, which init sets to the app files directory plus "/download".
	 */
	private String filePath = null;
	private String localPath = "";
	private final String sd_pos = "sd_or_InternalMemory";
	private final String querysql = "select * from game_download where isDelete = 0";

	/**创建数据库*/
	public DownloadManagerPro(Context context) {
		/**初始化ContentProvider*/
		initContentProvider(context);
		// The provider authority and URIs are set from the package name before the download
		// manager bound to the same package is created. With this constructor filePath stays null,
		// so makeDir in init swaps in the internal download path.
		downloadManager = new DownloadManager(context.getContentResolver(), context.getPackageName());
		this.mContext = context;
		mResolver = mContext.getContentResolver();
		instance = this;
		/**初始化*/
		init(context);
	}

	/**
	 * Same setup as the one-argument constructor, but filepath is stored before init, so makeDir
	 * keeps it unless it is blank and creates it under the external public storage directory.
	 */
	public DownloadManagerPro(Context context, String filepath) {
		/**初始化ContentProvider*/
		initContentProvider(context);
		instance = this;
		downloadManager = new DownloadManager(context.getContentResolver(), context.getPackageName());
		this.mContext = context;
		mResolver = mContext.getContentResolver();
		filePath = filepath;
		Log.e("DownloadManagerPro", "初始化");
		/**初始化*/
		init(context);
	}

	/**
	 * Returns true only when the task's fileName names an existing file that PackageManager can
	 * parse as an APK archive. A null task, empty name, missing file, unparsable archive or any
	 * exception all give false and log the failure.
	 */
	public static boolean checkApkFileIsAll(DownLoadTask downLoadTask, Context ctx) {
		boolean isAllFile = false;
		try {
			if (downLoadTask == null || downLoadTask.fileName == null || downLoadTask.fileName.length() == 0) {
				Log.e("DownLoadManagerPro", "checkApkFileIsAll 解析apk失败");
				return isAllFile;
			}
			File file = new File(downLoadTask.fileName);
			if (!file.exists()) {
				Log.e("DownLoadManagerPro", "checkApkFileIsAll 解析apk失败");
				return isAllFile;
			}
			PackageManager pm = ctx.getPackageManager();
			PackageInfo packInfo = pm.getPackageArchiveInfo(downLoadTask.fileName, PackageManager.GET_ACTIVITIES);/** 这里的downloadTask.fileName是文件地址 */
			if (packInfo != null) {
				isAllFile = true;
			}
			if (isAllFile) {
				return isAllFile;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("DownLoadManagerPro", "checkApkFileIsAll 解析apk失败");
		return isAllFile;
	}

	/**
	 * 创建数据库
	 * 
	 * @param context
	 */
	private void createDataBase(Context context) {
		// Opens the helper for "downInfo.db3" at version 1. If construction throws, dbHelper stays
		// null.
		try {
			dbHelper = new MyDownDBHelper(context, "downInfo.db3", null, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the downloaded archive of the task held in downMap and stores its package name into
	 * task.gamepack before returning it. Returns null when the id is not tracked, the file is
	 * missing or the archive cannot be parsed.
	 */
	private String getApkFilePack(long downid) {
		String pack = null;
		try {
			DownLoadTask downLoadTask = downMap.get(downid);
			if (downLoadTask == null || downLoadTask.fileName == null || downLoadTask.fileName.length() == 0) {
				return pack;
			}
			File file = new File(downLoadTask.fileName);
			if (!file.exists()) {
				return pack;
			}
			PackageManager pm = this.mContext.getPackageManager();
			PackageInfo packInfo = pm.getPackageArchiveInfo(downLoadTask.fileName, PackageManager.GET_ACTIVITIES);/** 这里的downloadTask.fileName是文件地址 */
			if (packInfo != null) {
				downLoadTask.gamepack = packInfo.packageName;
				return downLoadTask.gamepack;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pack;
	}

	/**
	 * 获取大小格式化String
	 * 
	 * @param size
	 * @return
	 */
	public static CharSequence getAppSize(long size) {
		// Example: 1572864 is at least 1048576, so it becomes 1.5 and "1.5M"; 2048 gives "2K"; 500
		// gives "500B"; zero or a negative size gives "0M". The M and K branches return a
		// StringBuilder, so callers call toString or concatenate the result.
		if (size <= 0) {
			return "0M";
		}
		if (size >= MB_2_BYTE) {
			return new StringBuilder(16).append(DOUBLE_DECIMAL_FORMAT.format((double) size / MB_2_BYTE)).append("M");
		} else if (size >= KB_2_BYTE) {
			return new StringBuilder(16).append(DOUBLE_DECIMAL_FORMAT.format((double) size / KB_2_BYTE)).append("K");
		} else {
			return new StringBuilder(String.valueOf(size)).append("B").toString();
		}
	}

	public static DownloadManagerPro getInstance() {
		return DownloadManagerPro.instance;
	}

	/**
	 * 整型查询
	 * @param downloadId
	 * @param column
	 * @return
	 */
	private int getInt(long downloadId, String column) {
		// Queries the download manager for one id and reads the column from the first row. Returns
		// -1 when the cursor is null or empty. The cursor is closed in finally, and exceptions
		// from the query reach the caller.
		Query query = new Query().setFilterById(downloadId);
		int value = -1;
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(column);
				value = cursor.getInt(index);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return value;
	}

	/**
	 * 获取进度
	 * 
	 * @param downloadedSize
	 * @param totalSize
	 * @return
	 */
	public static String getProgressPercent(long downloadedSize, long totalSize) {
		// Example: 512 of 2048 gives 0.25 and "25%"; the int cast truncates, so 1 of 3 gives
		// "33%". A downloaded size above the total is clamped to "100%". Either value at or below
		// zero, such as an unknown total of -1, gives "0%".
		int progress = 0;
		if (downloadedSize > 0 && totalSize > 0) {
			progress = downloadedSize > totalSize ? 100 : (int) (((double) downloadedSize / totalSize) * 100);
		}
		return new StringBuilder(16).append(progress).append("%").toString();
	}

	/**
	 * 查询字符
	 * @param downloadId
	 * @param column
	 * @return
	 */
	private String getString(long downloadId, String column) {
		// String counterpart of getInt. Returns null when the download has no row.
		String value = null;
		Query query = new Query().setFilterById(downloadId);
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(column);
				value = cursor.getString(index);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return value;
	}
/**
 * Sdcard是否存在
 * @return
 */
	public static boolean hasSdcard() {
		// True only for MEDIA_MOUNTED, so storage that is mounted read-only counts as absent.
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
/**
 * 初始化Provider
 * @param context
 */
	private void initContentProvider(Context context) {
		// Overwrites static fields of Downloads so the provider authority and both content URIs
		// use this app's package name. The URI matcher is then initialised after the authority has
		// been set. Because these are statics, every construction writes them again.
		Downloads.AUTHORITY = context.getPackageName();
		Downloads.CONTENT_URI = Uri.parse("content://" + Downloads.AUTHORITY + "/my_downloads");
		Downloads.ALL_DOWNLOADS_CONTENT_URI = Uri.parse("content://" + Downloads.AUTHORITY + "/all_downloads");
		DownloadProvider.initSuriMatcher();
	}
/**
 * 数据插入
 * @param task
 * @return
 */
	private long insert(DownLoadTask task) {
		// Writes one row with isDelete "0" and returns the SQLite row id, or -1 when the insert or
		// anything before it fails. Callers treat a value above zero as success. The database is
		// closed after every call.
		long insertid = -1;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("downid", task.downid);
			cv.put("gamename", task.gamename);
			cv.put("pack", task.pack);
			cv.put("realapkpack", task.gamepack);
			cv.put("icourl", task.icon);
			cv.put("downurl", task.downUrl);
			cv.put("savefile", task.fileName);
			cv.put("gamesize", task.gameSize);
			cv.put("downstate", task.state);
			cv.put("isDelete", "0");
			insertid = db.insert(gameinfo_table, null, cv);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return insertid;
	}
/**
 * 下载中判断
 * @param d_status
 * @return
 */
	private boolean isDownLoading(int d_status) {
		// True only for RUNNING or PENDING, so a successful download is never counted as
		// downloading.
		if (d_status == DownloadManager.STATUS_SUCCESSFUL) {
			return false;
		}
		if (d_status == DownloadManager.STATUS_RUNNING
				|| d_status == DownloadManager.STATUS_PENDING) {
			return true;
		}
		return false;
	}

	/**
	 * True for null, "" or text made only of space, tab, CR and LF. For example, " \t" gives true
	 * and " a" gives false.
	 */
	private boolean isEmpty(String str) {
		try {
			if (null == str || "".equals(str))
				return true;
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				switch (c) {
					case ' ':
					case '\t':
					case '\r':
					case '\n': 
						continue;
					default:
						return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
/**
 * 未下载判断
 * @param d_status
 * @return
 */
	private boolean isNotComplete(int d_status) {
		// True only for FAILED or PAUSED, so pending and running downloads do not count as
		// incomplete here.
		if (d_status == DownloadManager.STATUS_SUCCESSFUL) {
			return false;
		}
		if (d_status == DownloadManager.STATUS_FAILED
				|| d_status == DownloadManager.STATUS_PAUSED) {
			return true;
		}
		return false;
	}

	/**
	 * Resolves filePath through getExternalStoragePublicDirectory and creates it, with its
	 * parents, when it is missing or is not a directory. Failures are only printed.
	 */
	private void makeDir() {
		try {
			if (this.isEmpty(filePath)) {
				filePath = localPath;
			}

			File file = Environment.getExternalStoragePublicDirectory(filePath);
			if (!file.exists() || !file.isDirectory()) {
				file.mkdirs();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * 从下载列表中移除
 * @param id
 */
	private void removeFromList(long id) {
		// Stops the task's progress updates before dropping it from the map. An id that is not
		// tracked only prints a message.
		try {
			if (downMap.containsKey(id)) {
				downMap.get(id).stopUpdate();
				downMap.remove(id);
			} else {
				System.out.println("下载队列中不存在该列");
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When true, gives every tracked task the shared handler and starts its updates; when false,
	 * stops them. Only tasks in downMap at the time of the call are affected.
	 */
	private void setUpdate(boolean canUpdate) {
		try {
			Iterator<Map.Entry<Long, DownLoadTask>> it = downMap.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry<Long, DownLoadTask> entry = it.next();

				if (canUpdate) {
					entry.getValue().setHandler(handler);
					entry.getValue().startUpdate();
				} else {
					entry.getValue().stopUpdate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Intent is kept in downService so that exit can stop the same service.
	 */
	private void startDownloadService() {
		try {
			downService = new Intent();
			downService.setClass(mContext, MyDownloadService.class);
			mContext.startService(downService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The package name is read from the archive first because getApkFilePack finds tasks only in
	 * downMap, and removeFromList drops the task later; a null name is stored as "". The row's
	 * state and package name are then updated and the task leaves memory. The finally block calls
	 * the completion callback even when the update fails. Returns the updated row count, or -1.
	 */
	private int updateStatus(long downid, int downnewstate) {
		int upadateResult = -1;
		SQLiteDatabase db = null;
		String t_gamepack = null;
		try {
			try {
				t_gamepack = this.getApkFilePack(downid);
				if (t_gamepack == null) {
					t_gamepack = "";
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
			db = dbHelper.getReadableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("downstate", downnewstate);
			cv.put("realapkpack", t_gamepack);
			upadateResult = db.update(gameinfo_table, cv, "downid=?", new String[]{String.valueOf(downid)});
			removeFromList(downid);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (uiCallBack != null) {
				uiCallBack.downloadCompleteUpdateUI(downid);
			}
			if (db != null) {
				db.close();
			}
		}
		return upadateResult;
	}

/**
 * 添加下载任务
 * @param gamename
 * @param gamepack
 * @param icourl
 * @param downurl
 * @param gamesize
 * @return
 */
	public long addDownloadTask(String gamename, String gamepack, String icourl, String downurl, String gamesize) {
		// Returns the positive download id on success. Returns -1 when enqueue gives no positive
		// id, when the row insert fails (the download is then removed from the manager and the
		// map), or on any exception.
		long downid = -1;
		try {
			DownLoadTask downLoadTask = new DownLoadTask(this.mContext, this.handler, this);
			downLoadTask.gamename = gamename;
			downLoadTask.pack = gamepack;
			downLoadTask.gamepack = "";
			downLoadTask.icon = icourl;
			downLoadTask.downUrl = downurl;
			downLoadTask.gameSize = gamesize;

			Uri srcUri = Uri.parse(downurl);
			Request request = new Request(srcUri);
			// Example: package name a.b and gamepack g give "a.b_g.apk", so several tasks for the
			// same gamepack share one file name.
			String fileName = this.mContext.getPackageName() + "_" + gamepack + ".apk";
			request.setDestinationInExternalPublicDir(this.filePath, fileName);
			// Built from the same directory and name as the request destination, so that
			// fileIsExists, checkApkFileIsAll and getApkFilePack look at the downloaded file. Any
			// old file at that path is deleted before the new download is enqueued.
			downLoadTask.fileName = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + filePath + File.separator + fileName;
			if (downLoadTask.fileIsExists()) {
				new File(downLoadTask.fileName).delete();
			}
			request.setShowRunningNotification(false);
			downid = downloadManager.enqueue(request);
			downLoadTask.downid = downid;
			if (downid > 0) {
				downMap.put(downid, downLoadTask);
				// The task is already in the map at this point, so a failed insert must undo both
				// the map entry and the enqueued download.
				if (insert(downLoadTask) > 0) {
					Toast.makeText(this.mContext, "下载id=" + downLoadTask.downid, Toast.LENGTH_SHORT).show();
				} else {
					downloadManager.remove(downLoadTask.downid);
					downMap.remove(downLoadTask.downid);
					downid = -1;
					Toast.makeText(this.mContext, "新增下载任务失败", Toast.LENGTH_SHORT).show();
				}

			} else {
				downloadManager.remove(downLoadTask.downid);
				downid = -1;
			}

		} catch (Exception e) {
			e.printStackTrace();
			downid = -1;
		}
		return downid;
	}

	/**
	 * 新增下载任务特殊需求
	 * @param gamename
	 * @param gamepack
	 * @param icourl
	 * @param downurl
	 * @param gamesize
	 * @return
	 */
	public DownLoadTask addDownloadTask_Task(String gamename, String gamepack, String icourl, String downurl, String gamesize) {
		// Same flow as addDownloadTask, but returns the task itself and null on any failure, and
		// shows no toast on success.
		long downid = -1;
		DownLoadTask downLoadTask = null;
		try {
			downLoadTask = new DownLoadTask(mContext, handler, this);
			downLoadTask.gamename = gamename;
			downLoadTask.pack = gamepack;
			downLoadTask.gamepack = "";
			downLoadTask.icon = icourl;
			downLoadTask.downUrl = downurl;
			downLoadTask.gameSize = gamesize;
			Uri srcUri = Uri.parse(downurl);
			Request request = new Request(srcUri);
			String fileName = this.mContext.getPackageName() + "_" + gamepack + ".apk";
			request.setDestinationInExternalPublicDir(this.filePath, fileName);
			downLoadTask.fileName = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + filePath + File.separator + fileName;
			if (downLoadTask.fileIsExists()) {
				new File(downLoadTask.fileName).delete();
			}
			request.setShowRunningNotification(false);
			downid = downloadManager.enqueue(request);
			downLoadTask.downid = downid;
			if (downid == -1) {
				Log.e("addDownloadTask_Task", "downid=-1");
			}
			if (downid > 0) {
				this.downMap.put(downid, downLoadTask);
				// From here the local downid holds the SQLite row id and only its sign is used,
				// while downLoadTask.downid keeps the download id.
				downid = insert(downLoadTask);
				if (downid > 0) {
					System.out.println("下载id=" + downLoadTask.downid);
				} else {
					downloadManager.remove(downLoadTask.downid);
					downMap.remove(downLoadTask.downid);
					downLoadTask = null;
					Toast.makeText(this.mContext, "新增下载任务失败", Toast.LENGTH_SHORT).show();
				}

			} else {
				downloadManager.remove(downLoadTask.downid);
				downLoadTask = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			downLoadTask = null;
		}
		return downLoadTask;
	}

/**
 * 是否是正确的安装包
 * @param downid
 * @return
 */
	public boolean checkApkFileIsAll(long downid) {
		// Same check as the static variant, but the task is looked up in downMap by id, so an id
		// that is not tracked gives false.
		boolean isAllFile = false;
		try {
			DownLoadTask downLoadTask = downMap.get(downid);
			if (downLoadTask == null || downLoadTask.fileName == null || downLoadTask.fileName.length() == 0) {
				System.out.println("解析失败");
				return isAllFile;
			}
			File file = new File(downLoadTask.fileName);
			if (!file.exists()) {
				System.out.println("解析失败");
				return isAllFile;
			}
			PackageManager pm = this.mContext.getPackageManager();
			PackageInfo packInfo = pm.getPackageArchiveInfo(downLoadTask.fileName, PackageManager.GET_ACTIVITIES);/** 这里的downloadTask.fileName是文件地址 */
			if (packInfo != null) {
				isAllFile = true;
			} else {
				isAllFile = false;
			}
			if (isAllFile) {
				return isAllFile;
			}

		} catch (Exception e) {
			e.printStackTrace();
			isAllFile = false;
		}
		System.out.println("解析失败");
		return isAllFile;
	}

	/**
	 * Drops every tracked task without stopping its updates; exit stops them before calling this.
	 */
	public void clearDownLoadList() {
		try {
			Log.e("clearDownLoadList", "clearDownLoadList");
			if (downMap != null) {
				downMap.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * 退出下载,如果正在下载的话就暂停
 */
	public void exit() {
		// Closes the database helper first, then for each tracked task stops its updates and
		// pauses it when its cached task.state is RUNNING or PENDING. The manager is not queried
		// again here. It then clears the map and stops the service if init started one.
		try {
			Iterator<Map.Entry<Long, DownLoadTask>> it = null;
			if (dbHelper != null) {

				dbHelper.close();
			}

			if (downMap.size() > 0) {
				it = downMap.entrySet().iterator();
				while (it.hasNext()) {
					DownLoadTask task = it.next().getValue();
					task.stopUpdate();
					if (task.state == DownloadManager.STATUS_RUNNING || task.state == DownloadManager.STATUS_PENDING) {
						pauseDownload(task.downid);
					}
				}
				clearDownLoadList();
			}
			if (downService != null) {
				System.out.println("下载服务关闭");
				mContext.stopService(downService);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取所有下载记录
	 * 
	 * @return
	 */
	public List getAllDownLoadInfo() {
		// Builds a task for each row that is not deleted and overlays live bytes, progress and
		// status. The state becomes SUCCESSFUL if either the row or the manager says so, and
		// otherwise takes the manager's status. When the id is already tracked, the tracked task
		// goes into the list as it is and the freshly built values are discarded. Nothing new is
		// added to downMap.
		List<DownLoadTask> filelist = new ArrayList<DownLoadTask>();
		String sql = "select * from " + gameinfo_table + " where isDelete = 0";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);

			if (cur != null) {
				System.out.println("查询到数目:" + cur.getCount());
				cur.moveToFirst();
				while (!cur.isAfterLast()) {

					DownLoadTask task = new DownLoadTask(mContext, handler, this);
					// Columns are read as text and parsed, so a non-numeric value throws into the
					// outer catch, which ends the loop and returns the tasks gathered so far.
					task.downid = Long.parseLong(cur.getString(cur.getColumnIndex("downid")));
					task.pack = cur.getString(cur.getColumnIndex("pack"));
					task.gamepack = cur.getString(cur.getColumnIndex("realapkpack"));
					task.gamename = cur.getString(cur.getColumnIndex("gamename"));
					task.icon = cur.getString(cur.getColumnIndex("icourl"));
					task.downUrl = cur.getString(cur.getColumnIndex("downurl"));
					task.fileName = cur.getString(cur.getColumnIndex("savefile"));
					task.gameSize = cur.getString(cur.getColumnIndex("gamesize"));
					task.state = Integer.parseInt(cur.getString(cur.getColumnIndex("downstate")));
					/**查询计算*/
					int[] bytesandstatus = getBytesAndStatus(task.downid);
					/**获取状态*/
					int d_status = bytesandstatus[2];

					System.out.println("downid=" + task.downid + ",状态" + d_status);
					task.progress = getProgressPercent(bytesandstatus[0], bytesandstatus[1]);/**进度*/
					task.downedSize = bytesandstatus[0];/**已下载的数量*/
					/**size根据下载信息填写*/
					if (bytesandstatus[1] > 0) {
						task.gameSize = bytesandstatus[1] + "";
					}
					/**app状态为准*/
					if (task.state == DownloadManager.STATUS_SUCCESSFUL || d_status == DownloadManager.STATUS_SUCCESSFUL) {
						task.state = DownloadManager.STATUS_SUCCESSFUL;
					} else {
						task.state = d_status;
					}
					/**检查是否有在正在下载的*/
					if (downMap.containsKey(task.downid)) {
						task = downMap.get(task.downid);
					}
					filelist.add(task);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}

		}
		return filelist;
	}

	/**
	 * 得到所有下载任务数
	 * 
	 * @return
	 */
	public int getAllDownLoadNum() {
		// Counts the rows that are not deleted, whatever their status. Returns 0 on failure.
		int alldownNum = 0;
		String sql = "select * from " + gameinfo_table + " where isDelete = 0";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);
			if (cur != null) {
				alldownNum = cur.getCount();
			} else {
				alldownNum = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return alldownNum;

	}

	/**
	 * 获取下载状态并查询记录
	 * 
	 * @param downId
	 * @return
	 */
	public int[] getBytesAndStatus(long downId) {
		/**
		 * 0:bytes_so_far 已经下载的数量
		 * 1:total_size 总数量
		 * 2:status 状态
		 */
		int[] result = new int[]{-1, -1, 0};
		Query query = new Query().setFilterById(downId);
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			if (cursor != null && cursor.moveToFirst()) {
				/**通过查询出来的数值计算*/
				result[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_SO_FAR));
				/**总大小*/
				result[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				/**状态*/
				result[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	/**
	 * 获取已经下载好的待安装文件
	 * @return
	 */

	public List getDownLoadCompleteInfo() {
		// Keeps only rows whose stored state or live status is SUCCESSFUL and whose file exists,
		// is a regular file and is non-empty. Tasks are built without a handler and are not read
		// from or added to downMap.
		List<DownLoadTask> filelist = new ArrayList<DownLoadTask>();
		String sql = "select * from " + gameinfo_table + " where isDelete = 0";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);

			if (cur != null) {
				System.out.println("查询到数目:" + cur.getCount());
				cur.moveToFirst();
				/**循环读取记录*/
				while (!cur.isAfterLast()) {

					DownLoadTask task = new DownLoadTask(mContext, this);
					task.downid = Long.parseLong(cur.getString(cur.getColumnIndex("downid")));
					task.pack = cur.getString(cur.getColumnIndex("pack"));
					task.gamepack = cur.getString(cur.getColumnIndex("realapkpack"));
					task.gamename = cur.getString(cur.getColumnIndex("gamename"));
					task.icon = cur.getString(cur.getColumnIndex("icourl"));
					task.downUrl = cur.getString(cur.getColumnIndex("downurl"));
					task.fileName = cur.getString(cur.getColumnIndex("savefile"));
					task.state = Integer.parseInt(cur.getString(cur.getColumnIndex("downstate")));
					/**查询计算*/
					int[] bytesandstatus = getBytesAndStatus(task.downid);
					/**获取状态*/
					int d_status = bytesandstatus[2];

					System.out.println("downid=" + task.downid + ",状态" + d_status);
					task.progress = getProgressPercent(bytesandstatus[0], bytesandstatus[1]);/**进度*/
					task.downedSize = bytesandstatus[0];/**已下载的数量*/
					/**size根据下载信息填写*/
					task.gameSize = bytesandstatus[1] + "";
					// prog holds the formatted total. For example, 3145728 bytes gives "3M".
					task.prog = getAppSize(bytesandstatus[1]).toString();/**总大小*/
					/**app状态为准*/
					if (task.state == DownloadManager.STATUS_SUCCESSFUL || d_status == DownloadManager.STATUS_SUCCESSFUL) {
						task.state = DownloadManager.STATUS_SUCCESSFUL;
					} else {/**其余状态跳过*/
						cur.moveToNext();
						continue;
					}
					/**文件名*/
					String tfile = task.fileName;
					/**根据文件名判断*/
					File file = new File(tfile);
					System.out.println("安装应用：" + tfile);
					if (file.length() > 0 && file.exists() && file.isFile()) {
						filelist.add(task);
					} else {
						// reMove marks the row deleted only when the download manager also removes
						// the id. Otherwise the row stays and is checked again on the next call.
						System.out.println("DownLoadManagerPro getDownLoadCompleteInfo no file ");
						/**删除*/
						this.reMove(task.downid);
					}

					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}

		}
		return filelist;
	}

	/**
	 * 获取已经下载文件名
	 * @param downId
	 * @return
	 */
	public String getDownLoadFileName(long downId) {
		// Reads the manager's column named "hint" for this id. Returns null when there is no row
		// or on any exception, including a missing column, since getColumnIndexOrThrow throws.
		String hint = null;
		Query query = new Query().setFilterById(downId);
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndexOrThrow("hint");
				hint = cursor.getString(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return hint;
	}

	/**
	 * 获取下载任务列表
	 * 
	 * @return Map
	 */
	public Map getDownLoadList() {
		// Returns the live map itself, so callers' changes alter what the manager tracks.
		return downMap;
	}

	/**
	 * 获取未完成下载数量
	 * 
	 * @return
	 */
	public int getDownLoadNoCompleteNum() {
		// Counts rows whose stored state is not SUCCESSFUL and whose live status is FAILED or
		// PAUSED. Pending and running downloads are left out, as are ids with no manager row,
		// which give -1. Each row costs one manager query.
		int downNum = 0;
		String sql = "select * from " + gameinfo_table + " where isDelete = 0";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);

			if (cur != null) {
				System.out.println("查询到数目:" + cur.getCount());
				cur.moveToFirst();
				/**循环读取记录*/
				while (!cur.isAfterLast()) {
					/**downid key*/
					long downid = Long.parseLong(cur.getString(cur.getColumnIndex("downid")));
					/**app内部状态*/
					int a_status = Integer.parseInt(cur.getString(cur.getColumnIndex("downstate")));
					/**下载任务的状态*/
					int downstate = getStatusById(downid);
					System.out.println("downid=" + downid + ",状态" + downstate);
					/**app状态为准*/
					if (a_status != DownloadManager.STATUS_SUCCESSFUL/**暂停状态计算*/
							&& isNotComplete(downstate)) {

						downNum++;
					}
					cur.moveToNext();
				}
			} else {
				downNum = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}

		}
		return downNum;

	}
/**
 * 根据DownId查询任务
 * @param downid
 * @return
 */
	public DownLoadTask getDownLoadTaskByDownId(long downid) {
		// Looks only in memory and returns null for an id that is not tracked.
		return downMap.get(downid);
	}

	/**
	 * 获取下载任务信息
	 * 
	 * @param pack
	 * @return
	 */
	public DownLoadTask getDownLoadTaskInfo(String pack) {
		// Checks memory by pack first. Rows that are not stored as successful are merged into
		// downMap with the handler attached. The result is the task built from the last matching
		// row, including a skipped successful one. It is null when no row matches or on any
		// exception.
		DownLoadTask task = null;
		SQLiteDatabase db = null;
		Cursor mydwoncursor = null;/**下载记录*/
		try {
			/**查询内存中是否有这个下载任务*/
			task = this.getDownLoadTaskInfoByPackFromMap(pack);
			if (task != null) {
				return task;
			}
			db = dbHelper.getReadableDatabase();
			// AND binds tighter than OR, so the filter reads isDelete = 0 OR (isDelete = 1 AND
			// downstate = successful).
			mydwoncursor = db.query(gameinfo_table, null, "pack=? and (isDelete = 0 or isDelete = 1 and downstate=?)",
					new String[]{pack, DownloadManager.STATUS_SUCCESSFUL + ""}, null, null, null);
			if (mydwoncursor != null) {
				Log.e("DownloadManagerPro/getDownLoadTaskInfo", "查询到数目:" + mydwoncursor.getCount());
				mydwoncursor.moveToFirst();
				while (!mydwoncursor.isAfterLast()) {
					task = new DownLoadTask(mContext, handler, this);
					task.downid = Long.parseLong(mydwoncursor.getString(mydwoncursor.getColumnIndex("downid")));
					task.pack = mydwoncursor.getString(mydwoncursor.getColumnIndex("pack"));
					task.gamepack = mydwoncursor.getString(mydwoncursor.getColumnIndex("realapkpack"));
					task.gamename = mydwoncursor.getString(mydwoncursor.getColumnIndex("gamename"));
					task.icon = mydwoncursor.getString(mydwoncursor.getColumnIndex("icourl"));
					task.downUrl = mydwoncursor.getString(mydwoncursor.getColumnIndex("downurl"));
					task.fileName = mydwoncursor.getString(mydwoncursor.getColumnIndex("savefile"));
					task.gameSize = mydwoncursor.getString(mydwoncursor.getColumnIndex("gamesize"));
					task.state = Integer.parseInt(mydwoncursor.getString(mydwoncursor.getColumnIndex("downstate")));
					/**如果是成功下载的跳过*/
					if (task.state == DownloadManager.STATUS_SUCCESSFUL) {
						mydwoncursor.moveToNext();
						continue;
					}
					/**查询计算*/
					int[] bytesandstatus = getBytesAndStatus(task.downid);
					/**获取状态*/
					int d_status = bytesandstatus[2];

					System.out.println("downid=" + task.downid + ",状态" + d_status);
					/**检查是否有在正在下载的*/
					if (downMap.containsKey(task.downid)) {
						task = downMap.get(task.downid);
					} else {
						downMap.put(task.downid, task);
					}
					task.setHandler(handler);
					task.downedSize = bytesandstatus[0];/**已下载的数量*/
					/**size根据下载信息填写*/
					if (bytesandstatus[1] > 0) {
						task.gameSize = bytesandstatus[1] + "";
					}
					// Progress is measured against task.gameSize, which now holds the manager's
					// total when known and the stored size otherwise. Example for prog: 524288 of
					// 2097152 gives "512K/2M".
					task.progress = getProgressPercent(task.downedSize, DownLoadTask.getGameSize(task.gameSize));/**进度*/
					task.prog = getAppSize(task.downedSize) + "/" + getAppSize(bytesandstatus[1]).toString();
					/**app状态为准*/
					if (task.state != DownloadManager.STATUS_SUCCESSFUL && d_status != DownloadManager.STATUS_SUCCESSFUL) {
						// A success from either side is kept; otherwise the live status overwrites
						// the state. For example, stored RUNNING with the manager at PAUSED
						// becomes PAUSED.
						task.state = d_status;
					}

					mydwoncursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (mydwoncursor != null) {
				mydwoncursor.close();
			}

			if (db != null) {
				db.close();
			}
		}
		return task;
	}

	/**
	 * 通过downid从数据库获取记录，再与内存中的进行合并
	 * 
	 * @param downid
	 * @return
	 */
	public DownLoadTask getDownLoadTaskInfoById(long downid) {
		// Loads the row for this id if it is not deleted and merges it into downMap; a task that
		// is already tracked wins and gets fresh progress. The handler is attached. Returns null
		// when no row matches or on any exception.
		DownLoadTask task = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query(gameinfo_table, null, "downid=? and isDelete = 0", new String[]{downid + ""}, null, null, null);
			if (cursor != null) {

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					task = new DownLoadTask(mContext, handler, this);
					task.downid = Long.parseLong(cursor.getString(cursor.getColumnIndex("downid")));
					task.pack = cursor.getString(cursor.getColumnIndex("pack"));
					task.gamepack = cursor.getString(cursor.getColumnIndex("realapkpack"));
					task.gamename = cursor.getString(cursor.getColumnIndex("gamename"));
					task.icon = cursor.getString(cursor.getColumnIndex("icourl"));
					task.downUrl = cursor.getString(cursor.getColumnIndex("downurl"));
					task.fileName = cursor.getString(cursor.getColumnIndex("savefile"));
					task.gameSize = cursor.getString(cursor.getColumnIndex("gamesize"));
					task.state = Integer.parseInt(cursor.getString(cursor.getColumnIndex("downstate")));

					/**查询计算*/
					int[] bytesandstatus = getBytesAndStatus(task.downid);
					/**获取状态*/
					int d_status = bytesandstatus[2];

					System.out.println("downid=" + task.downid + ",状态" + d_status);
					/**检查是否有在正在下载的*/
					if (downMap.containsKey(task.downid)) {
						task = downMap.get(task.downid);
					} else {
						downMap.put(task.downid, task);
					}
					task.setHandler(handler);
					task.progress = getProgressPercent(bytesandstatus[0], bytesandstatus[1]);/**进度*/
					task.downedSize = bytesandstatus[0];/**已下载的数量*/
					/**size根据下载信息填写*/
					if (bytesandstatus[1] > 0) {
						task.gameSize = bytesandstatus[1] + "";
					}
					task.prog = getAppSize(task.downedSize) + "/" + getAppSize(bytesandstatus[1]).toString();
					/**app状态为准*/
					if (task.state != DownloadManager.STATUS_SUCCESSFUL && d_status != DownloadManager.STATUS_SUCCESSFUL) {
						task.state = d_status;
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}

		}

		return task;
	}

	/**
	 * 通过包名从map中获取下载任务
	 * 
	 * @param packname
	 * @return
	 */
	public DownLoadTask getDownLoadTaskInfoByPackFromMap(String packname) {
		// Linear scan that returns the first task whose pack equals packname. With duplicates,
		// HashMap order decides which one. Any exception during the scan gives null.
		DownLoadTask downLoadTask = null;
		try {
			if (downMap != null) {
				Iterator<Long> it = downMap.keySet().iterator();
				while (it.hasNext()) {
					long key = it.next();
					downLoadTask = downMap.get(key);
					if (downLoadTask.pack.equals(packname)) {
						return downLoadTask;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 得到下载任务中正在下载的任务个数除未开始外。
	 * 
	 * @return
	 */
	public int getDownLoadingExecptPendingNum() {
		// Counts rows that are not deleted and whose live status is RUNNING, whatever the stored
		// state. Any failure makes it return 4 rather than 0.
		int downNum = 0;
		String sql = "select * from " + gameinfo_table + " where isDelete = 0";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			System.out.println("查询下载个数");
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);
			if (cur != null) {
				cur.moveToFirst();
				/**循环读取记录*/
				while (!cur.isAfterLast()) {

					long downid = Long.parseLong(cur.getString(cur.getColumnIndex("downid")));

					/**下载状态*/
					int downstate = getStatusById(downid);
					Log.e("pro", "status=" + downstate);
					/**只计算正在下载的，跳过未开始状态*/
					if (downstate == DownloadManager.STATUS_RUNNING) {
						downNum++;
					}

					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			downNum = 4;
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return downNum;
	}

	/**
	 * 获取下载列表
	 * 
	 * @return
	 */

	public List getDownLoadingInfo() {
		// Like getAllDownLoadInfo, but skips successful rows and registers each remaining task in
		// downMap. The state overwrite is applied to the fresh task before the map lookup, so a
		// task that is already tracked keeps its own state.
		List<DownLoadTask> filelist = new ArrayList<DownLoadTask>();
		String sql = "select * from " + gameinfo_table + " where isDelete = 0";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);

			if (cur != null) {
				System.out.println("查询到数目:" + cur.getCount());
				cur.moveToFirst();
				/**循环读取记录*/
				while (!cur.isAfterLast()) {

					DownLoadTask task = new DownLoadTask(mContext, handler, this);
					task.downid = Long.parseLong(cur.getString(cur.getColumnIndex("downid")));
					task.pack = cur.getString(cur.getColumnIndex("pack"));
					task.gamepack = cur.getString(cur.getColumnIndex("realapkpack"));
					task.gamename = cur.getString(cur.getColumnIndex("gamename"));
					task.icon = cur.getString(cur.getColumnIndex("icourl"));
					task.downUrl = cur.getString(cur.getColumnIndex("downurl"));
					task.fileName = cur.getString(cur.getColumnIndex("savefile"));
					task.gameSize = cur.getString(cur.getColumnIndex("gamesize"));
					task.state = Integer.parseInt(cur.getString(cur.getColumnIndex("downstate")));
					/**查询计算*/
					int[] bytesandstatus = getBytesAndStatus(task.downid);
					/**获取状态*/
					int d_status = bytesandstatus[2];

					System.out.println("downid=" + task.downid + ",状态" + d_status);
					task.progress = getProgressPercent(bytesandstatus[0], bytesandstatus[1]);/**进度*/
					task.downedSize = bytesandstatus[0];/**已下载的数量*/
					/**size根据下载信息填写*/
					if (bytesandstatus[1] > 0) {
						task.gameSize = bytesandstatus[1] + "";
					}
					/**app状态为准*/
					if (task.state == DownloadManager.STATUS_SUCCESSFUL || d_status == DownloadManager.STATUS_SUCCESSFUL) {
						/**跳过下载成功状态*/
						cur.moveToNext();
						continue;
					} else {
						task.state = d_status;
					}

					/**检查是否有在正在下载的*/
					if (downMap.containsKey(task.downid)) {
						task = downMap.get(task.downid);
					} else {
						downMap.put(task.downid, task);
					}
					filelist.add(task);
					cur.moveToNext();
				}
			}
			Log.e("map .size", "" + downMap.size());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}

		}
		return filelist;
	}

	/**
	 * 获取正在下载的数目
	 * 
	 * @return
	 */
	public int getDownLoadingNum() {
		// Counts rows not stored as successful whose live status is RUNNING or PENDING.
		int downNum = 0;
		String sql = "select * from " + gameinfo_table + " where isDelete = 0";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);
			if (cur != null) {
				cur.moveToFirst();
				/**循环读取记录*/
				while (!cur.isAfterLast()) {
					/**downid key*/
					long downid = Long.parseLong(cur.getString(cur.getColumnIndex("downid")));
					/**app内部状态*/
					int a_status = Integer.parseInt(cur.getString(cur.getColumnIndex("downstate")));
					/**下载任务的状态*/
					int downstate = getStatusById(downid);
					/**跳过成功下载的*/
					if (a_status == DownloadManager.STATUS_SUCCESSFUL) {
						cur.moveToNext();
						continue;
					}

					if (isDownLoading(downstate)) {/**正在下载状态*/
						downNum++;
					}
					cur.moveToNext();
				}
			} else {
				downNum = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return downNum;
	}

	/**
	 * 获取已下载的量
	 * 
	 * @param downId
	 * @return
	 */
	public int[] getDownloadBytes(long downId) {
		// Drops the status. Returns -1 and -1 when the download has no row.
		int[] bytesAndStatus = getBytesAndStatus(downId);
		return new int[]{bytesAndStatus[0], bytesAndStatus[1]};
	}

	/**
	 * Reads the same column as getPausedReason and getReason. Returns -1 when the download has no
	 * row.
	 */
	public int getErrorCode(long downloadId) {
		return getInt(downloadId, DownloadManager.COLUMN_REASON);
	}

	/**
	 * 获取停止原因
	 * 
	 * @param downloadId
	 * @return
	 */
	public int getPausedReason(long downloadId) {
		return getInt(downloadId, DownloadManager.COLUMN_REASON);
	}

	/**
	 * 获取下载原因
	 * 
	 * @param downloadId
	 * @return
	 */
	public int getReason(long downloadId) {
		return getInt(downloadId, DownloadManager.COLUMN_REASON);
	}

	/**
	 * Returns -1 when the download has no row. The count methods rely on this to skip unknown ids.
	 */
	public int getStatusById(long downloadId) {
		return getInt(downloadId, DownloadManager.COLUMN_STATUS);
	}

	public String getUri(long downloadId) {
		return getString(downloadId, DownloadManager.COLUMN_URI);
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		// The handler is created first so tasks built later receive it. localPath is set before
		// makeDir so the fallback directory exists. Then the database helper and the service are
		// started. A failure is only printed and stops the remaining steps.
		try {
			handler = new MyHandler(this);
			localPath = context.getFilesDir().toString() + File.separator + "download";
			this.makeDir();
			/**打开数据库*/
			createDataBase(context);
			/**启动下载服务*/
			startDownloadService();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**暂停下载*/
	public int pauseDownload(long... ids) {
		// Only forwards the ids; progress updates of the matching tasks keep running.
		return downloadManager.pauseDownload(ids);
	}
/**
 * 删除下载,下载可能未开始或者正在下载,删除成功从下载列表和数据库中移除
 * @param downid
 * @return
 */
	public int reMove(long downid) {
		// Soft delete inside a transaction. isDelete becomes 1 and is committed only when a row
		// was updated and the manager removed the id; otherwise endTransaction rolls it back.
		// Because of &&, the manager is asked to remove the id only after a row was updated.
		// Returns 1 on success, with the task also dropped from memory, and 0 otherwise.
		int removeResult = 0;
		SQLiteDatabase db = null;
		try {

			db = dbHelper.getReadableDatabase();
			db.beginTransaction();
			ContentValues cv = new ContentValues();
			cv.put("isDelete", "1");
			int updateResult = db.update(gameinfo_table, cv, "downid=?", new String[]{String.valueOf(downid)});
			if (updateResult > 0 && downloadManager.remove(downid) > 0) {
				db.setTransactionSuccessful();
				removeResult = 1;
				removeFromList(downid);
				Log.e("DownloadManagerPro/reMove", "删除成功id=" + downid);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}

		}
		return removeResult;
	}

	/**
	 * Hard-deletes the row and drops the task from memory, but does not remove the download from
	 * the manager. Returns the deleted row count, or 0 on failure.
	 */
	public int reMoveDownLoadHistory(long downid) {
		int removeResult = 0;
		SQLiteDatabase db = null;
		try {

			db = dbHelper.getReadableDatabase();
			removeResult = db.delete(gameinfo_table, "downid=?", new String[]{String.valueOf(downid)});
			removeFromList(downid);

		} catch (Exception e) {
			e.printStackTrace();
			removeResult = 0;
		} finally {
			if (db != null) {
				db.close();
			}

		}
		return removeResult;
	}
/**重新开始下载任务*/
	public int reStartDownload(long id, DownLoadTask downLoadTask) {
		// result is assigned before startUpdate, so it returns the restart result even when the
		// task is null or startUpdate throws.
		int result = 0;
		try {
			result = downloadManager.restartDownload(id);
			downLoadTask.startUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	/**继续下载的任务*/
	public int resumeDownload(DownLoadTask downLoadTask, long... ids) {
		// Several ids may be resumed, but only the one given task has its updates started.
		int result = 0;
		try {
			result = downloadManager.resumeDownload(ids);
			downLoadTask.startUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Called by updateStatus, through updateDBStatus, once per status write.
	 */
	public void setDownLoadCompleteCallback(DownLoadCompleteUpdateUiInterface callBack) {
		this.uiCallBack = callBack;
	}

	/**
	 * The listener is stored before setUpdate starts the tasks, so MyHandler has someone to call.
	 * A second call replaces the first listener.
	 */
	public void setProgressUpdateListener(DownLoadUpdateProgressInterface updateListener) {
		System.out.println("注册下载进度回调");
		this.updateProgressListener = updateListener;
		this.setUpdate(true);
	}

	/**
	 * Clears the listener before stopping tracked tasks, so messages still queued find null in
	 * MyHandler and are ignored.
	 */
	public void setProgressUpdateListenerCancel() {
		updateProgressListener = null;
		this.setUpdate(false);
	}

	/**
	 * Affects only tasks added later; the directory is created only by makeDir during init.
	 */
	public void setSaveFilePath(String path) {
		this.filePath = path;
	}

	/**
	 * 开始监控
	 * 
	 * @param downID
	 */
	public void startUpdateById(long downID) {
		// Does nothing for an id that is not tracked.
		try {
			if (downMap != null) {
				DownLoadTask task = downMap.get(downID);
				if (task != null) {
					task.startUpdate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 暂停监控
	 * 
	 * @param downID
	 */
	public void stopUpdateById(long downID) {
		// Does nothing for an id that is not tracked.
		try {
			if (downMap != null) {
				DownLoadTask task = downMap.get(downID);
				if (task != null) {
					task.stopUpdate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Besides writing the state, this removes the task from memory and fires the completion
	 * callback.
	 */
	public int updateDBStatus(long downid, int state) {
		return updateStatus(downid, state);
	}

	/**
	 * Receives the download id after each updateStatus call, whether or not the row update
	 * succeeded.
	 */
	public interface DownLoadCompleteUpdateUiInterface {

		void downloadCompleteUpdateUI(long downid);
	}

	/**
	 * Called on the handler's thread with the download id taken from the message.
	 */
	public interface DownLoadUpdateProgressInterface {

		/**更新下载进度ui*/
		public void updateProgressView(long downid);
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that runs init, so
	 * callbacks run on the thread that constructed the manager.
	 */
	public static class MyHandler extends Handler {

	    final DownloadManagerPro downloadManagerPro;

	    public MyHandler(DownloadManagerPro downloadManagerpro) {
	        super();
	        downloadManagerPro = downloadManagerpro;
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        try {
	            // msg.obj must be a Long download id. Any other object or null throws, the
	            // exception is caught, and the message is ignored.
	            long downid = (Long) msg.obj;

	            if (downloadManagerPro.updateProgressListener != null) {
	                System.out.println("进度回调更新" + downid);
	                downloadManagerPro.updateProgressListener.updateProgressView(downid);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}
}
