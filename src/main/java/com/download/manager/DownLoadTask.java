package com.download.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownLoadTask {

	private Context mContext;
	private DownloadManagerPro downloadManagerPro;
	Handler mHandler = null;
	public long downid;
	public String pack;// 本地包名——根据这个来标识是否安装过
	public String downUrl;
	public String icon;// 图标
	public String gamename;// 游戏名
	public int state;// 下载状态
	public int bufSize;// 缓冲区大小
	public String progress;// 进度
	public String gameSize;// 游戏总大小
	public String prog;// 已下载多少/总大小
	public String fileName;// apk文件保存路径
	public String gamepack;
	public int downedSize;

	/** 更新间隔 1秒 */
	public static final int update_time = 1000;

	private ScheduledExecutorService scheduledExecutorService = null;
	private Runnable command = new Runnable() {
		public void run() {
			try {
				if (mHandler != null) {
					updateData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public DownLoadTask(Context mContext, DownloadManagerPro.MyHandler mHandler, DownloadManagerPro downloadManagerPro) {
		this.mContext = mContext;
		this.downloadManagerPro = downloadManagerPro;
		this.mHandler = mHandler;
	}

	public DownLoadTask(Context mContext, DownloadManagerPro downloadManagerPro) {
		this.mContext = mContext;
		this.downloadManagerPro = downloadManagerPro;
	}

	public static int getGameSize(String gameSize) {
		if (gameSize != null && gameSize.length() > 0)
			return Integer.parseInt(gameSize);
		else
			return 0;
	}

	/**
	 * 发送更新消息
	 * 
	 * @param type
	 *            0为正常更新进度
	 * @param downid
	 */
	private void sendUpdateMsg(int type, long downid) {
		try {
			// 0为正常更新进度
			if (type == 0) {
				if (mHandler != null) {
					Message msg = mHandler.obtainMessage();
					msg.what = 0;
					msg.obj = downid;
					msg.sendToTarget();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件是否存在
	 */
	public boolean fileIsExists() {
		try {
			File file = new File(fileName);
			if (file.length() > 0 && file.exists() && file.isFile()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取下载进度 例：0-100%
	 */
	public String getProgress() {

		if (progress != null && progress.length() > 0) {
			return progress;

		} else {
			return "0%";
		}

	}
	
	/**
	 * 对apk进行安装
	 * @param context
	 * @return
	 */
	public boolean install(Context context) {
		boolean isIns = false;
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		File file = new File(fileName);
		if (file.length() > 0 && file.exists() && file.isFile()) {
			installIntent.setDataAndType(Uri.parse("file://"+fileName), "application/vnd.android.package-archive");
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(installIntent);
			isIns = true;
		} else {
			Toast.makeText(mContext, "安装文件不存在", Toast.LENGTH_SHORT).show();
		}
		return isIns;
	}
	/** 是否是暂停*/
	public boolean isPause(int state) {
		return state == DownloadManager.STATUS_PAUSED;
	}

	/** 是否下载中*/
	public boolean isDownloading(int state) {
		return state == DownloadManager.STATUS_RUNNING || state == DownloadManager.STATUS_PENDING;
	}

	/** 是否下载完毕*/
	public boolean isSuccess(int state) {
		return state == DownloadManager.STATUS_SUCCESSFUL;
	}

	/** 是否下载失败*/
	public boolean isFail(int state) {
		return state == DownloadManager.STATUS_FAILED;
	}

	/** 只要是已下载完毕或暂停状态或失败的，都调用这个方法*/
	public boolean isDowned(int state) {
		return isSuccess(state) || isPause(state) || isFail(state);
	}

	public void setHandler(Handler mHandler) {
		try {
			this.mHandler = mHandler;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动更新.
	 */
	public void startUpdate() {
		try {
			if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
				stopUpdate();
				scheduledExecutorService = Executors.newScheduledThreadPool(1);
				scheduledExecutorService.scheduleAtFixedRate(command, 0, update_time, TimeUnit.MILLISECONDS);
			}
		} catch (Exception e) {
			scheduledExecutorService = null;
			e.printStackTrace();
			Log.e("DownLoadTask", "downid=" + downid + "开启更新线程失败");
		}
	}

	/**
	 * 
	 * @param updatetime
	 *            更新时间.
	 */
	public void startUpdate(int updatetime) {

		try {
			if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
				stopUpdate();
				scheduledExecutorService = Executors.newScheduledThreadPool(1);
				scheduledExecutorService.scheduleAtFixedRate(command, 0, updatetime, TimeUnit.MILLISECONDS);
			}
		} catch (Exception e) {
			scheduledExecutorService = null;
			e.printStackTrace();
			Log.e("DownLoadTask", "downid=" + downid + "开启更新线程失败");
		}
	}

	/**
	 * 关闭进度更新线程.
	 */
	public void stopUpdate() {
		try {
			if (scheduledExecutorService != null) {
				scheduledExecutorService.shutdownNow();
				scheduledExecutorService = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新进度，状态 此方法会每秒更新一次.
	 */
	public void updateData() {
		try {
			int[] arr = downloadManagerPro.getBytesAndStatus(downid);
			state = arr[2];
			int oldstate = arr[2];

			if (arr[1] < 0) {
				Log.e("DownloadTask", "total size < 0");
				progress = DownloadManagerPro.getProgressPercent(arr[0], getGameSize(gameSize));
				prog = DownloadManagerPro.getAppSize(arr[0]) + "/" + DownloadManagerPro.getAppSize(getGameSize(gameSize));
				downedSize = arr[0];
				sendUpdateMsg(0, downid);
			} else {
				progress = DownloadManagerPro.getProgressPercent(arr[0], arr[1]);
				prog = DownloadManagerPro.getAppSize(arr[0]) + "/" + DownloadManagerPro.getAppSize(arr[1]);
				downedSize = arr[0];
				gameSize = arr[1] + "";
				sendUpdateMsg(0, downid);
			}

			if (isDowned(state) || !isDownloading(oldstate)) {
				// 状态不是下载中就停止更新，如暂停、下载完毕、下载失败都停止更新
				stopUpdate();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
