/*
 * Makes a native web engine library available and loads it into the process. The constructor loads
 * a verified copy already in app-private storage. Otherwise load() looks in a directory on
 * external storage for a verified .so, then for a verified .rar to unpack, and if neither is found
 * it starts EngineDownloadThread. Every path except the constructor's ends with copyLibrary and
 * then loadLibrary. The static flags useGameActivity and loading and the static progress are
 * shared with other classes. Download outcomes reach the static callback through handler messages
 * 1, 2 and 3, which LoadHandler handles, and downloadLibrary needs load() to have run first
 * because load() sets handler and libDir.
 */
package com.branetec.bean;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.chromium.base.PathUtils;
import org.chromium.base.library_loader.LibraryLoader;

public final class EngineLoader {
	Handler handler;
	private Context context;
	/**
	 * Source of the rar archive. Both the size request in fetchContentLength and the ranged
	 * download in downloadLibrary use it.
	 */
	String downloadUrl = "http://downloads.example/1/libxwalkcore.rar";
	/**
	 * Set by load() to a directory on external storage that ends in a separator, so file names are
	 * appended to it directly.
	 */
	String libDir;
	private String libPath;
	private String libFileName = "libxwalkcore.so";
	/**
	 * True once the library has been verified and loaded; load() returns at once while it is set.
	 */
	public static boolean useGameActivity = false;
	/**
	 * Set while an unpack, load or download is running, and cleared when that work ends.
	 */
	public static boolean loading = false;
	public static  EngineLoadListener callback;
	/**
	 * Download percentage, read by LoadHandler when it receives message 1.
	 */
	public static int progress;
	
	/**
	 * These codes match the case labels in LoadHandler.handleMessage: 1 is progress, 2 is loaded
	 * and 3 is failed.
	 */
	private final int msgProgress = 1;
	private final int msgLoaded = 2;
	private final int msgFailed = 3;

	public EngineLoader(Context context) {
		this.context = context;
		// getDir creates the private libs directory if needed, and only a library in this
		// directory is passed to System.load.
		File dir = this.context.getDir("libs", Context.MODE_PRIVATE);
		Logger.log("dir = " + dir);
        File libXwalCoreLibFile = new File(dir, "libxwalkcore.so");
        // useGameActivity starts true and is cleared when the private copy is missing or its MD5
        // differs from the fixed hash. A mismatched copy is deleted so that copyLibrary will write
        // a new one.
        useGameActivity = true;
        if(libXwalCoreLibFile.exists()) {
            String sourceMd5 = CacheKeyUtils.getFileMd5(dir.toString()+"/libxwalkcore.so");
            if(!"8735D3791B1FFD6595D548AC0773E566".equalsIgnoreCase(sourceMd5)) {
            	useGameActivity = false;
                libXwalCoreLibFile.delete();
            }
        } else {
        	useGameActivity = false;
        }
        // With a valid copy in place the library is loaded now, so a later load() call returns
        // without touching external storage.
        if(useGameActivity) {
        	loadLibrary();
        }
	
	}

	// Resumes the download of the rar into a .tmp file, then verifies, unpacks and loads it (a single attempt).
	static void downloadLibrary(EngineLoader owner) {
        // The body runs only while attempt is 1. A failure falls through to the next pass, where
        // attempt reaches 2 and the loop breaks; success breaks directly.
        int attempt = 0;
        HttpURLConnection connection = null;
        while (true) {
            loading = true;
            attempt++;
            if (attempt >= 2) {
                break;
            }
            try {
                // The .tmp file holds the partial download, and its length is the resume offset.
                // It becomes the .rar only after the transfer.
                String tmpPath = owner.libDir + "libxwalkcore.rar.tmp";
                String rarPath = owner.libDir + "libxwalkcore.rar";
                File tmpFile = new File(tmpPath);
                int totalSize = owner.fetchContentLength();
                Logger.log("downloadApkToSDCard apksize = " + totalSize);
                // Zero covers non-200 responses and failed requests, and -1 means no length was
                // sent. Either way the attempt fails before any download.
                if (totalSize <= 0) {
                    throw new IOException("size of " + owner.downloadUrl + " unknown");
                }
                // Example: with 4,000 bytes already in .tmp and a totalSize of 10,000, only the
                // rest is requested. If .tmp already holds the full size, no request is made and
                // the file is renamed as it is.
                int start = (int) tmpFile.length();
                if (start < totalSize) {
                    connection = (HttpURLConnection) new URL(owner.downloadUrl).openConnection();
                    connection.setDoInput(true);
                    connection.setRequestMethod("GET");
                    connection.setUseCaches(false);
                    // Identity encoding keeps the byte offsets in the Range header equal to file
                    // offsets.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    // HTTP range ends are inclusive, so a size of 10,000 with a start of 4,000
                    // gives bytes=4000-9999.
                    totalSize--;
                    connection.setRequestProperty("Range", "bytes=" + start + "-" + totalSize);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(5000);
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    // With no length reported nothing is written, and the partial .tmp is still
                    // renamed and then checked by the MD5 comparison below.
                    if (-1 != contentLength) {
                        try (InputStream inputStream = connection.getInputStream();
                                RandomAccessFile outFile = new RandomAccessFile(tmpFile, "rwd")) {
                            // Mode rwd plus the seek to start appends after the bytes already
                            // present, so an interrupted transfer resumes where it stopped.
                            outFile.seek(start);
                            byte[] buffer = new byte[8192];
                            int downloaded = start;
                            int len;
                            while ((len = inputStream.read(buffer)) >= 0) {
                                downloaded += len;
                                // contentLength is the size of the requested range, so adding
                                // start gives the whole file. For example, 5,500 of 4,000+6,000
                                // bytes gives 55.
                                progress = (byte) (int) ((float) downloaded / (contentLength + start) * 100.0F);
                                Logger.log("progress = " + progress);
                                // Each chunk posts message 1, so callback.onProgress runs on the
                                // handler's thread rather than on this download thread.
                                owner.handler.sendEmptyMessage(owner.msgProgress);
                                outFile.write(buffer, 0, len);
                            }
                        }
                    }
                }
                // Any old .rar is removed first so that the rename can take its name.
                File rarFile = new File(rarPath);
                if (rarFile.exists()) {
                    rarFile.delete();
                }
                tmpFile.renameTo(rarFile);
                if (connection != null) {
                    connection.disconnect();
                }
                connection = null;
                // Only an archive matching the fixed MD5 is unpacked. unrarFile writes into
                // libDir, where copyLibrary then looks for libxwalkcore.so.
                if ("3F7216700C16EBA3E48A4754783E2034".equalsIgnoreCase(CacheKeyUtils.getFileMd5(rarPath))) {
                    unrarFile(owner.libDir + "libxwalkcore.rar", owner.libDir);
                    owner.copyLibrary();
                    owner.loadLibrary();
                    // The flags are set only after loadLibrary returns. If it throws, the catch
                    // below clears them and sends msgFailed.
                    useGameActivity = true;
                    loading = false;
                    owner.handler.sendEmptyMessage(owner.msgLoaded);
                    break;
                }
                // A mismatched archive is deleted, so the next load() downloads it again from the
                // start instead of reusing it.
                useGameActivity = false;
                loading = false;
                rarFile.delete();
                owner.handler.sendEmptyMessage(owner.msgFailed);
            } catch (Exception | UnsatisfiedLinkError e) {
                useGameActivity = false;
                loading = false;
                owner.handler.sendEmptyMessage(owner.msgFailed);
                Logger.log("downloadApkToSDCard Exception e :" + e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        }
        loading = false;
    }

	public static void unrarFile(String rarFilePath, String outDir) {
        // Only paths ending in .rar, in any letter case, are accepted; anything else prints a
        // message and extracts nothing.
        if(!rarFilePath.toLowerCase().endsWith(".rar")) {
            System.out.println("非rar文件！");
            return;
        } else {
            File outDirFile = new File(outDir);
            if(!outDirFile.exists()) {
                outDirFile.mkdirs();
            }
            // Archive-level failures are only logged, so callers notice them only when the
            // expected file is missing later.
            try (Archive archive = new Archive(new File(rarFilePath))) {
                archive.getMainHeader().print();
                for(FileHeader entry = archive.nextFileHeader(); entry != null; entry = archive.nextFileHeader()) {
                    if(entry.isDirectory()) {
                        String dirPath = outDir + File.separator + entry.getFileNameString();
                        File dirFile = new File(dirPath);
                        dirFile.mkdirs();
                    } else {
                        // File entry names are trimmed before use, while directory entry names are
                        // used as they are.
                        String filePath = outDir + File.separator + entry.getFileNameString().trim();
                        File outFile = new File(filePath);

                        try {
                            // Missing parent folders are created first. An existing file is not
                            // recreated but is overwritten by the stream below.
                            if(!outFile.exists()) {
                                if(!outFile.getParentFile().exists()) {
                                    outFile.getParentFile().mkdirs();
                                }
                                outFile.createNewFile();
                            }

                            try (FileOutputStream out = new FileOutputStream(outFile)) {
                                archive.extractFile(entry, out);
                            }
                        } catch (Exception e) {
                        	 Logger.log("unRarFile exception11 = " + e.toString());
                        }
                    }
                }
            } catch (Exception e) {
           	  Logger.log("unRarFile exception = " + e.toString());
            }
        }
    }
  
 
    /**
     * Copies libPath into the private libs directory, but only when no file of that name is there
     * yet. An existing copy is left as it is; loadLibrary's hash check deletes it if it is wrong.
     * Errors are printed, not thrown.
     */
    final void copyLibrary() {
        try {
			File libFile = new File(libPath);
			Logger.log("libPath = " + libPath);
            if (!libFile.exists()) {
                Logger.log(libFile.getAbsolutePath() + " is not fond!");
                return;
            }

            try (FileInputStream libInputStream = new FileInputStream(libFile)) {
                File dir = context.getDir("libs", Context.MODE_PRIVATE);
                Logger.log("dir = " + dir);
                File libXwalCoreLibFile = new File(dir, libFileName);
                if (!libXwalCoreLibFile.exists()) {
                    Logger.log("### " + libXwalCoreLibFile.getAbsolutePath() + " is not exists  copy in");
                    try (FileOutputStream libOutputStream = new FileOutputStream(libXwalCoreLibFile)) {
                        // The whole file is buffered in memory and then written to the destination
                        // in a single write.
                        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];

                        int len;
                        while ((len = libInputStream.read(buffer)) != -1) {
                            byteOutputStream.write(buffer, 0, len);
                        }

                        libOutputStream.write(byteOutputStream.toByteArray());
                        byteOutputStream.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A hash mismatch deletes the private copy and throws UnsatisfiedLinkError, which callers
     * catch. Reflection errors are only printed, so the library stays loaded even if a flag could
     * not be set.
     */
    final void loadLibrary() {
        File libXwalCoreLibFile = new File(context.getDir("libs", Context.MODE_PRIVATE), libFileName);
        // only the checked library is loaded: the copy may come from a file on shared storage
        if (!"8735D3791B1FFD6595D548AC0773E566".equalsIgnoreCase(CacheKeyUtils.getFileMd5(libXwalCoreLibFile.toString()))) {
            libXwalCoreLibFile.delete();
            throw new UnsatisfiedLinkError(libXwalCoreLibFile + " failed the check");
        }
        System.load(libXwalCoreLibFile.getAbsolutePath());
        try {
            // After System.load, sLibraryLoaded and mLoaded are both set to true through
            // reflection, so code reading them sees the library as loaded.
            LibraryLoader libLoader = LibraryLoader.get(1);
            Class delegateClass = Class.forName("org.xwalk.core.internal.XWalkViewDelegate");
            Field libraryLoaded = delegateClass.getDeclaredField("sLibraryLoaded");
            libraryLoaded.setAccessible(true);
            libraryLoaded.setBoolean(null, true);
            libraryLoaded.setAccessible(false);
            Field mLoaded = LibraryLoader.class.getDeclaredField("mLoaded");
            mLoaded.setAccessible(true);
            mLoaded.setBoolean(libLoader, true);
            mLoaded.setAccessible(false);
            PathUtils.setPrivateDataDirectorySuffix("xwalkcore", this.context);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
  
    /**
     * A separate request made only for the size. It returns Content-Length on a 200 response,
     * which may be -1 when the header is absent, and 0 on other codes or on any exception. Its
     * 3-second connect timeout is shorter than the download's 10 seconds.
     */
    final int fetchContentLength() {
        HttpURLConnection connection = null;

        try {
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            int length;
            if(200 == responseCode) {
                length = connection.getContentLength();
            } else {
                length = 0;
            }

            return length;
        } catch (Exception e) {
            // a failed request counts as size 0
        } finally {
            if(connection != null) {
                connection.disconnect();
            }

        }

        return 0;
    }

    /**
     * Tries the routes in order: a verified .so on external storage, then a verified .rar, then a
     * background download. The first two run on the calling thread and set useGameActivity only if
     * loadLibrary succeeds. The download route returns at once and reports through handler
     * messages.
     */
    public final void load() {
    	if (useGameActivity) {
    		return;
    	}
    	// The handler is created here, on the calling thread's looper, before any download can
    	// post to it.
    	handler = new LoadHandler(this);
        // libDir and libPath are set only once and then kept for later calls and for
        // downloadLibrary.
        if (this.libDir == null) {
            this.libDir = Environment.getExternalStorageDirectory().toString() + File.separator + "H5Game" + File.separator + "lib" + File.separator;
            this.libPath = this.libDir + this.libFileName;
        }

        File libDirFile = new File(this.libDir);
        if (!libDirFile.exists()) {
            libDirFile.mkdirs();
        }

        File libFileTest = new File(this.libPath);
        boolean libExists;
        if (!libFileTest.exists()) {
            libExists = false;
        } else {
            String sourceMd5 = CacheKeyUtils.getFileMd5(this.libPath);
            // The external .so must match the same hash that loadLibrary checks. A mismatched one
            // is deleted so that the rar route is tried.
            if ("8735D3791B1FFD6595D548AC0773E566".equalsIgnoreCase(sourceMd5)) {
                libExists = true;
            } else {
                libFileTest.delete();
                libExists = false;
            }
        }
        if (libExists) {
        	loading = true;
            copyLibrary();
            try {
                loadLibrary();
                useGameActivity = true;
            } catch (UnsatisfiedLinkError e) {
                Logger.log("loadLibrary exception = " + e.toString());
            }
            loading = false;
        } else { 
			String rarPath = this.libDir + "libxwalkcore.rar";
			File libRarTest = new File(rarPath);
			boolean rarExists;
			if (!libRarTest.exists()) {
				rarExists = false;
			} else {
				String rarMd5 = CacheKeyUtils.getFileMd5(rarPath);
				// The archive is checked against the same hash downloadLibrary uses. A bad one is
				// deleted and fetched again.
				if (!"3F7216700C16EBA3E48A4754783E2034".equalsIgnoreCase(rarMd5)) {
					libRarTest.delete();
					rarExists = false;
				} else {
					rarExists = true;
				}
			}
			if (!rarExists) {
				// The download thread receives this loader. load() does not set loading on this
				// route.
				new EngineDownloadThread(this).start();
			} else {
				loading = true;
				unrarFile(rarPath, this.libDir);
				copyLibrary();
				try {
					loadLibrary();
					useGameActivity = true;
				} catch (UnsatisfiedLinkError e) {
					Logger.log("loadLibrary exception = " + e.toString());
				}
				loading = false;
			}
		}
    }
   
}
