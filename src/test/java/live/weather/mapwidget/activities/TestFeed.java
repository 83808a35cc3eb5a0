/*
 * serve binds a JDK HttpServer to the host and port of feed_url and answers each request path with
 * the same-named file under stubs/feed, so the app's real HTTP code runs against local files.
 * waitFor polls while advancing Robolectric's paused main looper, which lets the posted feed
 * callbacks run.
 */
package live.weather.mapwidget.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.liverain.maxweather.R;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.Supplier;

/** Serves stubs/feed at the feed_url setting, and waits for the app's loading to show. */
class TestFeed {

    static HttpServer serve() throws Exception {
        URI feed = URI.create(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        HttpServer server = HttpServer.create(new InetSocketAddress(feed.getHost(), feed.getPort()), 0);
        server.createContext("/", exchange -> {
            Path file = Path.of("stubs/feed", exchange.getRequestURI().getPath());
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // A missing or empty file gets a 404 with length -1 (no body), so the app's
            // getInputStream throws and its read fails.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Idles the main looper in short steps until value gives something other than null or false. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // 300 rounds of a 10 ms sleep plus 50 ms of looper time give roughly 3 s of real time for
        // the background download.
        for (int i = 0; i < 300; i++) {
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        fail("timed out");
        return null;
    }
}
