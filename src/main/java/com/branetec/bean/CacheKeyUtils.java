package com.branetec.bean;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class CacheKeyUtils {
    public static String fromUrl(String url) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8")));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    // 文件不存在或读失败时返回 null
    public static String getFileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }
}
