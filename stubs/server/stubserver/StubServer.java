// Stand-in for the app's servers (catalogue JSON, template images, more-apps list, privacy policy page):
// a small HTTP server on this machine that answers GET and POST with the files of the folder it is given.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {
    public static final File SAMPLE_DATA = new File("stubs/server/data");

    private final HttpServer server;

    public StubServer(final File root, int port) throws IOException {
        // Listens on localhost only; a backlog of 0 leaves the queue size to the system.
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Drain the body so POST is answered like GET and the connection can be reused.
                exchange.getRequestBody().readAllBytes();
                // Canonical form resolves "..", so the prefix check below sees the real location.
                File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
                if (!file.isFile() || !file.getPath().startsWith(root.getCanonicalPath())) {
                    // Missing files and folders give 404; length -1 means no body.
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                String name = file.getName();
                // Anything not .json or .png goes out as HTML.
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                        : name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }
}
