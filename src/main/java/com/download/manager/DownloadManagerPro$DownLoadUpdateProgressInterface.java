package com.download.manager;

public interface DownloadManagerPro$DownLoadUpdateProgressInterface {

	/**更新下载进度ui*/
	public void updateProgressView(long downid);
}
