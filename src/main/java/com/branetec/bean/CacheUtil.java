package com.branetec.bean;

import android.content.Context;

import java.io.File;

public final class CacheUtil {
    public static long getCacheSize(Context context) {
        return size(context.getCacheDir());
    }

    // 清理缓存目录(页面数据和图片缓存)
    public static void clearCache(Context context) {
        delete(context.getCacheDir());
    }

    static void delete(File f) {
        File[] files = f == null ? null : f.listFiles();
        if (files != null) {
            for (File c : files) {
                delete(c);
                c.delete();
            }
        }
    }

    static long size(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                total += size(c);
            }
        }
        return total;
    }
}
