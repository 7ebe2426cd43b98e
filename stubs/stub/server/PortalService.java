/* Stand-in for the game portal (see StubServer): answers from the data file it is given. */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;

public class PortalService {
  PortalService(File data) {}

  void handle(HttpExchange ex) throws IOException {
    StubServer.reply(ex, 404, "text/plain", new byte[0]);
  }
}
