/*
 * Loads JSON arrays from the app's feed. readFeed downloads a file on a new background thread,
 * then posts the text through a main-looper Handler, where a FeedReader parses and consumes it.
 * loadTrendingApps uses readFeed to build TrendingApp objects from trending.json and swap them
 * into the static trendingApps list. A failed download or parse leaves the previous list in place
 * and reports onError.
 */
package live.weather.mapwidget.activities;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.liverain.maxweather.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class MyApplication extends Application {

    /**
     * The trending apps from the app's feed. Empty until loadTrendingApps succeeds, which then
     * replaces it.
     */
    public static ArrayList<TrendingApp> trendingApps = new ArrayList<>();

    public interface OnTrendingLoadListener {
        void onLoaded();

        void onError();
    }

    /** Receives a feed file on the main thread. */
    interface FeedReader {
        /**
         * readFeed catches a JSONException thrown here and turns it into onFailed, so a single bad
         * entry fails the whole feed.
         */
        void onRead(JSONArray feed) throws JSONException;

        void onFailed();
    }

    public static class TrendingApp {
        private final String name, packageName, icon, url;
        public String privacyPolicyUrl;

        /**
         * All five keys are required: getString throws JSONException for a missing key, which
         * aborts the whole load.
         */
        TrendingApp(JSONObject app) throws JSONException {
            name = app.getString("name");
            packageName = app.getString("packageName");
            icon = app.getString("icon");
            url = app.getString("url");
            privacyPolicyUrl = app.getString("privacyPolicyUrl");
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Loads the trending apps from the feed. The listener hears the result on the main thread:
     * onLoaded once trendingApps holds them, onError when the feed can't be read or parsed.
     */
    public void loadTrendingApps(final OnTrendingLoadListener listener) {
        readFeed(this, "trending.json", new FeedReader() {
            @Override
            public void onRead(JSONArray feed) throws JSONException {
                ArrayList<TrendingApp> apps = new ArrayList<>();
                for (int i = 0; i < feed.length(); i++) {
                    apps.add(new TrendingApp(feed.getJSONObject(i)));
                }
                // The list is built separately and assigned in one step, so no one sees a
                // half-filled list, and a failure partway through leaves the old list untouched.
                trendingApps = apps;
                listener.onLoaded();
            }

            @Override
            public void onFailed() {
                listener.onError();
            }
        });
    }

    /**
     * Fetches a JSON array from the feed (its address is the feed_url setting) off the main
     * thread, and hands it to the reader on the main thread.
     */
    static void readFeed(Context context, final String file, final FeedReader reader) {
        final String feedUrl = context.getString(R.string.feed_url);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    // feed_url and file are joined by plain string concatenation, so the setting
                    // must supply its own trailing slash.
                    HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl + file).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        // The bytes are decoded only after the whole body is read, so a multibyte
                        // UTF-8 character split across two reads stays intact.
                        text = out.toString("UTF-8");
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                }
                // A bad URL, a connection error or an HTTP error status (getInputStream throws for
                // one) leaves text null, and the main-thread step then reports onFailed.
                final String feedText = text;
                // Posting to the main looper makes every reader callback, and with it the
                // trendingApps assignment and the listener calls, run on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (feedText == null) {
                                reader.onFailed();
                            } else {
                                reader.onRead(new JSONArray(feedText));
                            }
                        } catch (JSONException e) {
                            reader.onFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
