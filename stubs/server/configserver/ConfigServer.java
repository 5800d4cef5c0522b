/*
 * Stand-in for the remote config server that the splash's config request (adsmodule
 * SplashActivity.UpdateAppData) is sent to, which can't be had here. It runs on this machine on
 * the JDK's own HTTP server and answers every request, whatever its path or parameters, with the
 * reply held in one JSON file (reply.json beside this file). The app never calls it: the start and
 * the tests run it and point the server_url setting at it. It is not part of the app's classes.
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer implements AutoCloseable {
    /** The reply that the start serves. */
    public static final Path REPLY = Paths.get("stubs/server/configserver/reply.json");

    private final HttpServer server;

    /** Starts answering on a free port of this machine with the reply held in the given file. */
    public ConfigServer(Path reply) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = Files.readAllBytes(reply);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address for the server_url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
