/* Stand-in for the SDK's gateway hosts (see StubServer): accounts and orders kept in memory. */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

public class SdkGate {
  void handle(HttpExchange ex) throws IOException {
    StubServer.reply(ex, 404, "text/plain", new byte[0]);
  }
}
