/*
 * Runs ResourceConfigApi's request against a loopback HttpServer that answers with whatever JSON
 * the test puts in reply and counts each hit. The @Before hook binds the server to a free port and
 * publishes its address in the app.api.host property; @After stops it and clears that property.
 * One test expects a code-200 envelope to be decoded and stored under DOMAIN_CONFIG. The other
 * expects a code-500 reply to store nothing, and the next request to come only after ten minutes
 * of main-looper time.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yb.ballworld.common.api.ResourceConfig;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * A request through BaseHttpApi's RxHttp chain against a loopback server: the {code, msg, data}
 * envelope is decoded by the Response parser, and a non-200 code reaches the error path.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHttpApiTest {
    private HttpServer server;
    /**
     * Set by the test thread and read on the server's handler thread, hence volatile.
     */
    private volatile String reply;
    /**
     * Incremented on the server thread and polled from the test thread.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the property below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/qiutx-support/domain/config", exchange -> {
            requests.incrementAndGet();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("app.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("app.api.host");
    }

    @Test
    public void envelopeDataIsDecodedAndStored() throws Exception {
        reply = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"videoDomain\":\"video.local\",\"isShowMatch\":false}}";
        new ResourceConfigApi().getResourceConfig();
        // The reply is handled off the test thread, so the test polls until something is stored.
        waitFor(() -> !SpUtil.getString("DOMAIN_CONFIG", "").isEmpty());

        ResourceConfig config = ResourceConfigApi.getNewResourceConfig();
        assertEquals("video.local", config.getVideoDomain());
        assertFalse(config.isShowMatch());
    }

    @Test
    public void errorCodeStoresNothingAndRetriesTenMinutesLater() throws Exception {
        reply = "{\"code\":500,\"msg\":\"busy\",\"data\":null}";
        // Snapshot taken before the request, so the check below proves the failing reply leaves
        // the stored value as it was.
        String stored = SpUtil.getString("DOMAIN_CONFIG", "");
        new ResourceConfigApi().getResourceConfig();
        waitFor(() -> requests.get() == 1);
        Thread.sleep(300);
        // Nine minutes is under the expected retry delay, so the count must still be 1; the extra
        // minute below reaches ten and brings the second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertEquals(1, requests.get());
        assertEquals(stored, SpUtil.getString("DOMAIN_CONFIG", ""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> requests.get() == 2);
    }

    /**
     * Polls every 20 ms for up to 5 s of wall-clock time. It never runs the main looper, so it can
     * only wait for work done on other threads.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
