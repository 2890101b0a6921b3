package com.elvavia.truyenhd.testutil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import stubserver.StubServer;

/** Takes the stub server's port and answers every request with HTTP 500, so each call gets a null body; close() brings the stub server back. */
public final class ServerError implements AutoCloseable {
    private final HttpServer server;

    public ServerError() throws IOException {
        StubServer.stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubserver.port", 18765)), 0);
        server.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
        StubServer.ensureStarted();
    }
}
