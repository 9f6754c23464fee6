// Stand-in for the game's two servers, on this machine (loopback only, a free port): the analytics push that
// VANSystem posts its event batches to, which stores and counts the events it receives, and the purchase validation
// that PurchaseValidator asks, which refuses every purchase. start() points the settings the game reads
// (the system properties "van.url" and "purchase.validation.url") at it; stop() shuts it and clears them.
package standin;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LocalServer {
    public static final String VAN_URL = "van.url";
    public static final String VALIDATION_URL = "purchase.validation.url";
    private static LocalServer running;

    private final HttpServer http;
    private final List<String> events = new ArrayList<>();
    private int refusedValidations;

    private LocalServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server unless it runs already, and points both settings at it. */
    public static synchronized LocalServer start() throws IOException {
        if (running == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            LocalServer server = new LocalServer(http);
            http.createContext("/push-analytics", server::push);
            http.createContext("/purchases/item/validate", server::validate);
            http.start();
            running = server;
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            System.setProperty(VAN_URL, base + "/push-analytics");
            System.setProperty(VALIDATION_URL, base + "/purchases/item/validate");
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
            System.clearProperty(VAN_URL);
            System.clearProperty(VALIDATION_URL);
        }
    }

    /** The pushed events received so far, each as its JSON text, in the order they came. */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    public synchronized int eventCount() {
        return events.size();
    }

    public synchronized int refusedValidations() {
        return refusedValidations;
    }

    /** A batch is a JSON array of events: 200 stores them all; anything else is refused with 400. */
    private void push(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{}");
            return;
        }
        JsonValue batch;
        try (InputStream in = exchange.getRequestBody()) {
            batch = new JsonReader().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            batch = null;
        }
        if (batch == null || !batch.isArray()) {
            answer(exchange, 400, "{}");
            return;
        }
        synchronized (this) {
            for (JsonValue event = batch.child; event != null; event = event.next) {
                events.add(event.toJson(JsonWriter.OutputType.json));
            }
        }
        answer(exchange, 200, "{}");
    }

    private void validate(HttpExchange exchange) throws IOException {
        synchronized (this) {
            refusedValidations++;
        }
        answer(exchange, 200, "{\"isPurchaseValid\":false}");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
