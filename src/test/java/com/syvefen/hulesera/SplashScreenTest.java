/*
 * Checks how the splash screen chooses between cached predefined data and fetching it, and how it
 * shows failures. Each test sets api.base and the preference keys preload_json, cached_api_version
 * and current_api_version. splash() then builds the activity and moves the main looper clock 1300
 * ms so delayed posts in that span run. assertOpensMain waits until MainActivity is started and
 * the splash is finishing. Robolectric resets preferences between tests, so each test starts with
 * nothing cached.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.syvefen.hulesera.activities.SplashScreenActivity;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private SplashScreenActivity splash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return splash;
    }

    private static void assertOpensMain(SplashScreenActivity splash) {
        TestApi.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fetchesAndCachesWhenNothingIsCached() {
        TestApi.start();
        SplashScreenActivity splash = splash();
        assertOpensMain(splash);
        assertTrue(prefs.getString("preload_json", "").contains("\"region\""));
        assertEquals(1, prefs.getInt("cached_api_version", 0));
    }

    @Test
    public void upToDateCacheOpensMainWithoutAsking() {
        // Offline, with equal cached and current versions, any request would fail, yet
        // MainActivity must already be started without waiting; so the cache alone is enough.
        TestApi.offline();
        prefs.edit().putString("preload_json", "{\"region\":[]}").putInt("cached_api_version", 2)
                .putInt("current_api_version", 2).commit();
        SplashScreenActivity splash = splash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionAsksAgainAndRetryRecovers() {
        String base = TestApi.start();
        // The server is started only to learn its base; then api.base goes offline, so the splash
        // sees cached version 1 behind current version 2 and its fetch fails.
        TestApi.offline();
        prefs.edit().putString("preload_json", "{\"region\":[]}").putInt("cached_api_version", 1)
                .putInt("current_api_version", 2).commit();
        SplashScreenActivity splash = splash();
        TestApi.waitFor(() -> splash.noInternetView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.loadingView.getVisibility());

        // Ending the base with "?x=" turns whatever path the app appends into a query value, so
        // the request reaches home/get instead; that answer must fail too, start nothing and leave
        // the old cache.
        System.setProperty("api.base", base + "JobApi/index.php/api/home/get?x=");
        View retry = splash.noInternetView.findViewById(R.id.buttonRetry);
        retry.performClick();
        // Right after the tap, before any answer, the loading view replaces the no-internet view.
        assertEquals(View.GONE, splash.noInternetView.getVisibility());
        assertEquals(View.VISIBLE, splash.loadingView.getVisibility());
        TestApi.waitFor(() -> splash.noInternetView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.loadingView.getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals("{\"region\":[]}", prefs.getString("preload_json", null));

        // With the normal base restored, the same retry button fetches, overwrites the cache and
        // opens MainActivity.
        TestApi.start();
        retry.performClick();
        assertOpensMain(splash);
        assertTrue(prefs.getString("preload_json", "").contains("employment_type"));
    }

    @Test
    public void answerThatIsNotJsonShowsNoInternetAndTheKeysGoInTheQuery() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        // A local HTTP server on a free port answers every path with a 200 HTML page, so the app
        // must treat a reply that is not JSON as a failure.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps the raw query of the last request so the asserts can check which key
            // parameters went out.
            query.set(exchange.getRequestURI().getRawQuery());
            byte[] page = "<html>Down for maintenance</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            SplashScreenActivity splash = splash();
            TestApi.waitFor(() -> splash.noInternetView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.loadingView.getVisibility());
            assertNull(shadowOf(splash).peekNextStartedActivity());
            // The query doubles as the assertion message, so a failure prints what was actually
            // sent.
            assertTrue(query.get(), query.get().contains("&api_key=YOUR_API_KEY"));
            assertTrue(query.get(), query.get().contains("&api_key2=YOUR_API_KEY_2"));
        } finally {
            // stop(0) shuts the server down at once, even when an assert above failed.
            server.stop(0);
        }
    }
}
