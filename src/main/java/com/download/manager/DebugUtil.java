package com.download.manager;

import android.os.Environment;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugUtil {

    public static boolean isDebug = false;
    public static String path = Environment.getExternalStorageDirectory().toString() + "/exampleDownLoad";

    /**
     * 异常信息以文件形式保存在有存储卡设备
     *
     * @param info
     *            异常信息
     */
    public static synchronized void debug(Throwable info) {

        try {

            info.printStackTrace();
            if (isDebug) {

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String logDir = path + "/log" + File.separator;
                    File dir = new File(logDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    RandomAccessFile raf = new RandomAccessFile(logDir + "downloadlog.txt", "rw");

                    long fileLength = raf.length();

                    raf.seek(fileLength);

                    String stackInfo = getThrowableInfo(info);

                    raf.write(stackInfo.getBytes("UTF-8"));
                    raf.close();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * 调试信息 以文件形式保存在有存储卡设备
     *
     * @param info
     *            调试信息
     */
    public static synchronized void debugInfo(String info) {

        try {

            if (isDebug) {

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String logDir = path + "/log" + File.separator;
                    File dir = new File(logDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    RandomAccessFile raf = new RandomAccessFile(logDir + "downloadlog.txt", "rw");

                    long fileLength = raf.length();

                    raf.seek(fileLength);

                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sDateFormat.format(new Date());

                    String stackInfo = date + " : " + info + "\r\n\r\n\r\n";

                    raf.write(stackInfo.getBytes("UTF-8"));
                    raf.close();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * 删除Log文件
     */
    public static void deleteLogFile() {

        try {
            String logPathName = path + "/log" + File.separator + "downloadlog.txt";
            File logFile = new File(logPathName);
            if (logFile.exists()) {
                logFile.delete();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Throwable转字符串
     */
    private static String getThrowableInfo(Throwable info) {
        String stackInfo = null;
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            info.printStackTrace(pw);

            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new Date());

            stackInfo = date + " : " + sw.toString() + "\r\n\r\n\r\n";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stackInfo;
    }
}
