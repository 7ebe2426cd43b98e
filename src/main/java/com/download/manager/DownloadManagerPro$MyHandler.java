package com.download.manager;

import android.os.Handler;
import android.os.Message;

public class DownloadManagerPro$MyHandler extends Handler {

    final DownloadManagerPro downloadManagerPro;

    public DownloadManagerPro$MyHandler(DownloadManagerPro downloadManagerpro) {
        super();
        downloadManagerPro = downloadManagerpro;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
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
