/*
 * Stand-in for the servers the code talks to and that can't be had here: the game portal
 * (PortalService, fed from a data file), the SDK's gateway hosts api.sdkgate.example and
 * api.sdk-host.example (SdkGate, accounts and orders kept in memory), and plain file downloads
 * (update package, engine archive) with Range requests. One com.sun.net.httpserver server on
 * 127.0.0.1, reached as the JVM's HTTP proxy, so the hosts written in the code stay as they are.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
  public final PortalService portal;
  public final SdkGate gate = new SdkGate();
  /** Files served by path (the URI's path, e.g. "/1/libxwalkcore.rar"), on any host. */
  public final Map<String, File> files = new ConcurrentHashMap<>();
  private final HttpServer http;

  private StubServer(File portalData) throws IOException {
    portal = new PortalService(portalData);
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/", this::handle);
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
  }

  /** Starts the server and points this JVM's HTTP proxy settings at it. */
  public static StubServer start(File portalData) throws IOException {
    StubServer s = new StubServer(portalData);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(s.port()));
    return s;
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
      File f = files.get(ex.getRequestURI().getPath());
      if (f != null) {
        serveFile(ex, f);
      } else if (host.startsWith("api.sdkgate.example") || host.startsWith("api.sdk-host.example")) {
        gate.handle(ex);
      } else {
        portal.handle(ex);
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
    } finally {
      ex.close();
    }
  }

  private static void serveFile(HttpExchange ex, File f) throws IOException {
    long len = f.length(), from = 0;
    String range = ex.getRequestHeaders().getFirst("Range");
    if (range != null && range.startsWith("bytes=")) {
      String[] r = range.substring(6).split("-");
      from = Long.parseLong(r[0].trim());
      ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (len - 1) + "/" + len);
    }
    ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
    ex.sendResponseHeaders(range != null ? 206 : 200, len - from);
    try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
      in.seek(from);
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
  }

  /** Sends a whole reply body. */
  static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
