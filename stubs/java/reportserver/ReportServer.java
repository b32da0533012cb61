// Stand-in for the report server that ConnectNetTask sends to: an HTTP server on this machine that prints each
// report it gets, one line with its fields, and keeps the lines for the start and the tests to read.
package reportserver;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ReportServer {
    public static final BlockingQueue<String> REPORTS = new LinkedBlockingQueue<String>();
    private static HttpServer server;

    /** Starts the server, once, on the loopback port of the app's report address. */
    public static synchronized void start(String reportUrl) throws Exception {
        if (server != null) {
            return;
        }
        URI uri = URI.create(reportUrl);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            StringBuilder line = new StringBuilder("report");
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                line.append(' ').append(URLDecoder.decode(pair, StandardCharsets.UTF_8));
            }
            System.out.println(line);
            REPORTS.add(line.toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }
}
