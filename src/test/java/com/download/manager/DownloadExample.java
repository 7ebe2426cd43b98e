package com.download.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.zenvitra.sdk.providers.downloads.MyDownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** README example: downloads a file from the stand-in server through DownloadManagerPro. */
@RunWith(RobolectricTestRunner.class)
public class DownloadExample {
	static final String[] STATES = {"", "PENDING", "RUNNING", "", "PAUSED", "", "", "", "SUCCESSFUL"};

	@Test
	public void download() throws Exception {
		File file = File.createTempFile("example", ".apk");
		byte[] bytes = new byte[8 * 1024 * 1024];
		new Random(1).nextBytes(bytes);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		StubServer server = StubServer.start(new File("stubs/portal-data.json"));
		server.files.put("/files/example.apk", file);
		Application app = RuntimeEnvironment.getApplication();

		final DownloadManagerPro manager = new DownloadManagerPro(app, "example");
		// the system runs the download service that DownloadManagerPro starts
		Robolectric.buildService(MyDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		final DownLoadTask task = manager.addDownloadTask_Task("Example", "example.game", "",
				"http://downloads.example/files/example.apk", String.valueOf(bytes.length));
		final boolean[] done = {false};
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent i) {
				long id = i.getLongExtra("extra_download_id", -1);
				System.out.println("complete broadcast for " + id);
				manager.updateDBStatus(id, manager.getStatusById(id));
				done[0] = true;
			}
		}, new IntentFilter("android.intent.action.MY_DOWNLOAD_COMPLETE"), Context.RECEIVER_NOT_EXPORTED);
		manager.setProgressUpdateListener(new DownloadManagerPro.DownLoadUpdateProgressInterface() {
			public void updateProgressView(long downid) {
				System.out.println("task " + downid + ": " + task.progress + " " + task.prog + " " + state(task.state));
			}
		});
		for (int i = 0; i < 300 && !done[0]; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		task.updateData();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("state " + state(manager.getStatusById(task.downid)) + ", file " + task.fileName + " ("
				+ new File(task.fileName).length() + " bytes)");
		System.out.println("running tasks " + manager.getDownLoadingInfo().size() + ", completed "
				+ manager.getDownLoadCompleteInfo().size());
		manager.exit();
		server.stop();
	}

	static String state(int s) {
		return s == 16 ? "FAILED" : s >= 0 && s < STATES.length ? STATES[s] : String.valueOf(s);
	}
}
