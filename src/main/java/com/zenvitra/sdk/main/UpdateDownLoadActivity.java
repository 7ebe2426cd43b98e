/*
 * Runs a self-update download screen. It reads the URL, save directory, size, name and version
 * from the launching intent, then does one of three things: installs a finished download for that
 * version, resumes an unfinished one, or starts a new task through DownloadManagerPro. The task
 * posts messages to updateHandler, which redraws the bar and labels from the task's state.
 * CompleteReceiver handles the download-complete broadcast by recording success and installing the
 * APK once it passes a check. All dialogs share the dlg field, and leaving the screen stops the
 * task and shuts the manager down.
 */
package com.zenvitra.sdk.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.constants.DebugUtils;
import com.download.manager.DownLoadTask;
import com.download.manager.DownloadManagerPro;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.ResourceUtil;
import com.zenvitra.sdk.providers.downloads.Downloads;

import java.io.File;

public class UpdateDownLoadActivity extends Activity {
	/**
	 * Built in initData from the save directory; stopDownLoad calls exit on it and sets it back to
	 * null.
	 */
	DownloadManagerPro downloadManager = null;

	private TextView stateView;
	private ProgressBar bar;
	private TextView sizeView;
	private TextView progressView;
	private Handler updateHandler;
	/**
	 * Task being displayed: set by startDownLoad, cleared by reMoveTask and stopDownLoad, and read
	 * by the handler, the dialogs and CompleteReceiver.
	 */
	DownLoadTask task = null;
	/**
	 * Holds this activity from construction; registered in onCreate and unregistered in onDestroy.
	 */
	private CompleteReceiver completeReceiver = new CompleteReceiver(UpdateDownLoadActivity.this);
	private String path = "";
	private String url = "";
	private String size = "";
	private String name = "";
	private String version = "";
	/**
	 * Set true only when setDownLoadState sees STATUS_SUCCESSFUL; it lets back finish without
	 * confirmation and lets onResume offer installation.
	 */
	private boolean isDownLoadFinish = false;
	private SharedPreferences pre = null;
	private Dialog dlg = null;

	public static boolean externalMemoryAvailable() {
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}

	/*** 手机内存剩余容量 */
	public static long getAvailableExternalMemorySize() {
		// Free bytes are available blocks times block size, taken from external storage when it is
		// mounted and from the data directory otherwise. For example, 1,000,000 blocks of 4096
		// bytes gives 4,096,000,000.
		if (externalMemoryAvailable()) {
			File path = android.os.Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return availableBlocks * blockSize;
		} else {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return availableBlocks * blockSize;
		}
	}

	private void initData() {
		try {
			Intent intent = getIntent();
			// Any of these extras may be absent and come back null.
			url = intent.getStringExtra("downloadUrl");
			path = intent.getStringExtra("saveDir");
			size = intent.getStringExtra("size");
			name = intent.getStringExtra("gameName");
			version = intent.getStringExtra("version");
			DebugUtils.debug("UpdateDownLoadActivity/version:" + version);
			// A missing or empty saveDir falls back to a fixed relative path before the manager is
			// created.
			if (TextUtils.isEmpty(path)) {
				path = "/zenviTraSDK/download";
			}
			downloadManager = new DownloadManagerPro(this, path);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initHandler() {
		// Created without a Looper, so it is bound to the thread running onCreate; message
		// contents are ignored and every message just triggers a redraw.
		updateHandler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					setDownLoadState();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	private void initView() {
		stateView = findViewById(ResourceUtil.getId(this, "download_state"));
		bar = findViewById(ResourceUtil.getId(this, "download_bar"));
		sizeView = findViewById(ResourceUtil.getId(this, "download_size"));
		progressView = findViewById(ResourceUtil.getId(this, "download_progrss"));
	}

	/**
	 * 删除当前任务信息
	 */
	private void reMoveTask() {
		try {
			if (task != null) {
				// Updates stop first so the handler no longer redraws a task whose record and
				// partial file are about to be removed.
				task.stopUpdate();
				downloadManager.reMove(task.downid);
				downloadManager.reMoveDownLoadHistory(task.downid);
				if (task.fileIsExists()) {
					File f = new File(task.fileName);
					f.delete();
				}
				task = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置下载状态
	 */
	final void setDownLoadState() {
		try {
			bar.setVisibility(View.VISIBLE);
			// Running and paused both use gameSize, parsed as an int, as the bar maximum and
			// downedSize as progress. Success forces 100 of 100 and shows the formatted total
			// size. Failure delegates to showFailReason, and other states leave the views
			// unchanged.
			switch (task.state) {
			case DownloadManager.STATUS_RUNNING:
				bar.setMax(Integer.parseInt(task.gameSize));
				bar.setProgress(task.downedSize);
				sizeView.setText(task.prog);
				progressView.setText(task.progress);
				break;
			case DownloadManager.STATUS_PAUSED:
				bar.setMax(Integer.parseInt(task.gameSize));
				bar.setProgress(task.downedSize);
				sizeView.setText(task.prog);
				progressView.setText(task.progress);
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				DebugUtils.debug("DownloadManager.STATUS_SUCCESSFUL");
				bar.setMax(100);
				bar.setProgress(100);
				sizeView.setText(Formatter.formatFileSize(getApplicationContext(), Long.parseLong(task.gameSize)));
				progressView.setText("100%");
				isDownLoadFinish = true;
				break;
			case DownloadManager.STATUS_FAILED:
				DebugUtils.debug("UpdateDownLoadActivity 更新失败:DownloadManager.STATUS_FAILED");
				showFailReason(task.downid);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示提示对话框，确定后关闭页面
	 * @param context 上下文
	 * @param tips 提示内容
	 */
	private void showAlertDialog(Context context, String tips) {
		// The dialog cannot be cancelled, so its single button, which closes the activity, is the
		// only way out.
		DebugUtils.debug("showAlertDialog");
		if (dlg != null) {
			if (dlg.isShowing()) {
				dlg.dismiss();
				dlg = null;
			}
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(tips);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.show();
	}

	/**
	 * Confirming stops the download and closes the screen; cancelling only dismisses the dialog,
	 * and the download continues.
	 */
	private void showExitDialog(Context context, String tips) {
		DebugUtils.debug("showAlertDialog");
		if (dlg != null) {
			if (dlg.isShowing()) {
				dlg.dismiss();
				dlg = null;
			}
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(tips);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				stopDownLoad();
				finish();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.show();
	}

	/**
	 * Confirming stops progress updates and installs without closing the screen; cancelling closes
	 * it.
	 */
	private void showInstallDialog(Context context, String tips) {
		DebugUtils.debug("showAlertDialog");
		if (dlg != null) {
			if (dlg.isShowing()) {
				dlg.dismiss();
				dlg = null;
			}
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(tips);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				task.stopUpdate();
				task.install(UpdateDownLoadActivity.this);
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.show();
	}

	/**
	 * 显示下载失败原因
	 */
	private void showFailReason(long downId) {
		try {
			// Insufficient space keeps the task and its file, while every other reason removes
			// them so the next start creates a fresh task. Every branch ends in a dialog that
			// closes the activity.
			int reason = downloadManager.getReason(downId);
			String reasonInfo = "下载失败";
			switch (reason) {
			case DownloadManager.ERROR_INSUFFICIENT_SPACE:
				reasonInfo = "存储空间不足";
				// 是否释放掉当前任务，手动删除存储
				break;
			case DownloadManager.ERROR_DEVICE_NOT_FOUND:
				reasonInfo = "存储设备不可用";
				reMoveTask();
				break;
			case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
				reasonInfo = "下载失败";
				reMoveTask();
				break;
			default:
				reasonInfo = "下载失败";
				reMoveTask();
				break;
			}
			DebugUtils.debug("下载失败原因  resonInfo = " + reasonInfo + "  reason = " + reason);
			showAlertDialog(this, reasonInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startDownLoad() {
		try {
			DownLoadTask dtask = null;
			// A stored task is looked up by version only when a version was given.
			if (!TextUtils.isEmpty(version)) {
				dtask = downloadManager.getDownLoadTaskInfo(version);
			}
			// A finished record whose file still exists is installed at once and the screen
			// closes. A finished record whose file is gone loses its history entry and falls
			// through to a new download.
			if (dtask != null && dtask.isSuccess(dtask.state)) {
				if (dtask.fileIsExists()) {
					dtask.install(getApplicationContext());
					DebugUtils.debug("finish1111");
					finish();
					return;
				}
				DebugUtils.debug("UpdateDownLoadActivity/startDownLoad 下载已完成但文件已不存在");
				downloadManager.reMoveDownLoadHistory(dtask.downid);
				dtask = null;
			}
			if (dtask != null) {
				// 存在上一次没有下载完的
				this.task = dtask;
				// Draws the stored progress before resuming and attaching the handler, so the
				// screen is filled in before the first update arrives.
				setDownLoadState();
				DebugUtils.debug("UpdateDownLoadActivity/startDownLoad 恢复上一次的下载");
				downloadManager.resumeDownload(this.task, this.task.downid);
				this.task.setHandler(updateHandler);
			} else {
				// 从SDK获取下载地址，文件大小，存储位置等信息并开始下载
				if (TextUtils.isEmpty(url)) {
					// Without a URL the screen closes with no message.
					DebugUtils.debug("UpdateDownLoadActivity 更新路径为空");
					finish();
				} else {
					// 存储空间大小是否充足
					if (!TextUtils.isEmpty(size) && getAvailableExternalMemorySize() < Long.parseLong(size)) {
						showAlertDialog(this, "手机存储空间不足，请先清理");
					} else {
						task = downloadManager.addDownloadTask_Task(name, version, "", url, size);
						if (task != null) {
							task.setHandler(updateHandler);
							// The handler is attached before startUpdate so the first progress
							// message is not lost.
							task.startUpdate();
						} else {
							DebugUtils.debug("UpdateDownLoadActivity 更新失败:新建任务");
							showAlertDialog(this, "更新失败");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void stopDownLoad() {
		try {
			if (task != null) {
				// The task stops before the manager exits. Both fields are nulled, so a second
				// call does nothing.
				task.stopUpdate();
				task = null;
			}
			if (downloadManager != null) {
				downloadManager.exit();
				downloadManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Before the download finishes, back asks for confirmation and only the exit dialog's
		// confirm button stops it.
		if (isDownLoadFinish) {
			DebugUtils.debug("finish222");
			finish();
		} else {
			// 提示是否退出游戏
			showExitDialog(this, "应用正在更新中，是否退出？");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and view ids are resolved by name through ResourceUtil rather than generated
		// constants.
		setContentView(ResourceUtil.getLayoutId(this, "activity_update_download"));
		setRequestedOrientation(ConstValue.SCREEN_ORIENTATION);
		// Views come before the handler so redraws have targets. initData comes before
		// startDownLoad because it builds the manager.
		registerReceiver(completeReceiver, new IntentFilter(Downloads.ACTION_DOWNLOAD_COMPLETE));
		initView();
		initHandler();
		initData();
		startDownLoad();
	}

	@Override
	protected void onDestroy() {
		DebugUtils.debug("in UpdateDownLoadActivity onDestroy");
		super.onDestroy();
		unregisterReceiver(completeReceiver);
		stopDownLoad();
		// After the receiver is unregistered and the download stopped, the whole process is
		// terminated.
		System.exit(0);
		DebugUtils.debug("in UpdateDownLoadActivity onDestroy end");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Offers installation only after success was seen and the task is still held.
		if (isDownLoadFinish && task != null) {
			if (task.isSuccess(task.state)) {
				showInstallDialog(this, "下载完成是否安装?");
			}
		}
	}

	public static class CompleteReceiver extends BroadcastReceiver {
		private final UpdateDownLoadActivity activity;

		public CompleteReceiver(UpdateDownLoadActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				Log.e("UpdateDownLoadActivity/CompleteReceiver", "下载完成");
				DebugUtils.debug("UpdateDownLoadActivity/CompleteReceiver" + " 下载完成");
				// -1 is used when the broadcast carries no id.
				long downid = intent.getLongExtra(Downloads.EXTRA_DOWNLOAD_ID, -1);
				DebugUtils.debug("DownLoadActivity/CompleteReceiver 下载完成:downid=" + downid);
				// Acts only when the activity holds a task with a file name and the manager
				// reports the broadcast id as successful. It then refreshes the task, stores the
				// success in the database, and installs if checkApkFileIsAll accepts the file.
				if (activity.task != null) {
					if (activity.task.fileName != null) {
						if(activity.downloadManager.getStatusById(downid)==DownloadManager.STATUS_SUCCESSFUL){
							activity.task.updateData();
							activity.downloadManager.updateDBStatus(downid, DownloadManager.STATUS_SUCCESSFUL);
							// 校验微端apk信息并安装
							if (DownloadManagerPro.checkApkFileIsAll(activity.task, context)) {
								activity.task.install(context);
							}
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
