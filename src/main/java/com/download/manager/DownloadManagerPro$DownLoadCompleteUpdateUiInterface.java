package com.download.manager;

public interface DownloadManagerPro$DownLoadCompleteUpdateUiInterface {

	void downloadCompleteUpdateUI(long downid);
}
