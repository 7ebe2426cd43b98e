package com.download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.zenvitra.sdk.providers.downloads.DownloadManager;
import com.zenvitra.sdk.providers.downloads.MyDownloadService;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.StubServer;

/** DownloadManagerPro as a library, downloading from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerProTest {
  @Test
  public void pausedTaskResumesCompletesAndIsRemovedFromItsTable() throws Exception {
    byte[] bytes = new byte[200 * 1024];
    new Random(7).nextBytes(bytes);
    File src = File.createTempFile("game", ".apk");
    Files.write(src.toPath(), bytes);
    StubServer server = StubServer.start(new File("stubs/portal-data.json"));
    server.files.put("/g/game.apk", src);
    try {
      Application app = RuntimeEnvironment.getApplication();
      DownloadManagerPro manager = new DownloadManagerPro(app, "games");
      DownLoadTask task = manager.addDownloadTask_Task("Game", "com.game", "http://img.example/i.png",
          "http://dl.example/g/game.apk", String.valueOf(bytes.length));
      assertEquals(1, manager.pauseDownload(task.downid));
      // the system runs the service DownloadManagerPro starts; a paused task stays put
      Robolectric.buildService(MyDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
      shadowOf(Looper.getMainLooper()).idle();
      List<?> running = manager.getDownLoadingInfo();
      assertEquals(1, running.size());
      assertEquals(task, running.get(0));
      assertEquals(DownloadManager.STATUS_PAUSED, manager.getStatusById(task.downid));
      assertEquals(1, manager.getDownLoadNoCompleteNum());
      assertEquals(0, manager.getDownLoadingNum());
      assertEquals(0, manager.getDownLoadCompleteInfo().size());

      final long[] done = {-1};
      app.registerReceiver(new BroadcastReceiver() {
        public void onReceive(Context c, Intent i) {
          done[0] = i.getLongExtra("extra_download_id", -1);
        }
      }, new IntentFilter("android.intent.action.MY_DOWNLOAD_COMPLETE"), Context.RECEIVER_NOT_EXPORTED);
      assertEquals(1, manager.resumeDownload(task, task.downid));
      for (int i = 0; i < 200 && done[0] < 0; i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
      }
      assertEquals(task.downid, done[0]);
      manager.updateDBStatus(task.downid, manager.getStatusById(task.downid));
      assertEquals(0, manager.getDownLoadingInfo().size());
      List<?> complete = manager.getDownLoadCompleteInfo();
      assertEquals(1, complete.size());
      DownLoadTask t = (DownLoadTask) complete.get(0);
      assertEquals("100%", t.progress);
      assertArrayEquals(bytes, Files.readAllBytes(new File(t.fileName).toPath()));

      assertEquals(1, manager.reMove(task.downid));
      assertFalse(new File(t.fileName).exists());
      assertEquals(0, manager.getAllDownLoadNum());
      assertEquals(-1, manager.getStatusById(task.downid));
    } finally {
      server.stop();
    }
  }

  @Test
  public void addedTaskIsFoundByTheIdItReturns() {
    Application app = RuntimeEnvironment.getApplication();
    // a row left from an earlier task puts the table's own row ids ahead of the download ids
    new MyDownDBHelper(app, "downInfo.db3", null, 1).getWritableDatabase()
        .execSQL("insert into game_download(downid, isDelete) values('0', '1')");
    DownloadManagerPro manager = new DownloadManagerPro(app, "games");
    long id = manager.addDownloadTask("Game", "com.game", "", "http://dl.example/g/game.apk", "1");
    assertEquals(DownloadManager.STATUS_PENDING, manager.getStatusById(id));
    assertEquals(1, manager.pauseDownload(id));
  }
}
