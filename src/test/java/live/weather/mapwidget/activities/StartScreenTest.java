/*
 * Robolectric tests of the launcher and of the start screen without ad settings. startScreen
 * builds Max_StartActivity directly. launch runs Splace_Activity, waits for the Intent it starts
 * after its feed read, and builds the screen from that Intent. Tests that need the feed start
 * TestFeed's local server, and tearDown stops it; without a server the feed reads fail.
 */
package live.weather.mapwidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.liverain.maxweather.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The start screen with no ad settings, and the loading from the app's feed. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The store prefix expected for the rate button and for taps on trending rows; the share text
     * ends with an https link instead.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=";

    HttpServer feed;

    @Before
    public void setUp() {
        // Null rather than an empty list, so the screen starts as if the launcher never loaded any
        // settings.
        Splace_Activity.adSettings = null;
        MyApplication.trendingApps = new ArrayList<>();
        Max_StartActivity.trendingItems = new ArrayList<>();
    }

    @After
    public void tearDown() {
        // feed is null when the test started no server; stop(0) closes at once so the next test
        // can bind the same port.
        if (feed != null) {
            feed.stop(0);
        }
    }

    static Max_StartActivity startScreen() {
        // setup() runs the activity from create through resume, so its onCreate work has already
        // run when this returns.
        return Robolectric.buildActivity(Max_StartActivity.class).setup().get();
    }

    /** Starts the app from its launcher, as a device does, and returns the screen it opens. */
    static Max_StartActivity launch() throws InterruptedException {
        Splace_Activity launcher = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        // The launcher starts the next screen only from its main-thread feed callback, so the
        // looper is idled until that Intent appears. This works whether the feed loaded or failed.
        Intent next = TestFeed.waitFor(() -> shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
        assertEquals(Max_StartActivity.class.getName(), next.getComponent().getClassName());
        // Built from the launcher's own Intent so the screen gets exactly what the launcher sent.
        return Robolectric.buildActivity(Max_StartActivity.class, next).setup().get();
    }

    @Test
    public void tapToStartOpensTheMainScreenWithClearTop() {
        Max_StartActivity activity = startScreen();
        activity.findViewById(R.id.btn_taptostart).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Max_LiveWeather_MainActivity.class.getName(), intent.getComponent().getClassName());
        // The mask checks only CLEAR_TOP, so other flags on the Intent do not fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void rateOpensTheAppsStoreListing() {
        Max_StartActivity activity = startScreen();
        activity.findViewById(R.id.btn_rate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE + "app.liverain.maxweather", intent.getDataString());
        // Exact equality: the rate Intent must carry these three flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, intent.getFlags());
    }

    @Test
    public void shareOpensTheChooserWithTheLabelAndInstallText() {
        Max_StartActivity activity = startScreen();
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Max Weather", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending is checked, so the text before the link may change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=app.liverain.maxweather"));
    }

    @Test
    public void launcherLoadsTheAdSettingsAndOpensTheStartScreen() throws Exception {
        feed = TestFeed.serve();
        launch();
        // These values come from the settings.json that TestFeed serves from stubs/feed.
        assertEquals("ca-app-pub-0000000000000000/1111111111", Splace_Activity.adSettings.get(0).interstitialId);
        assertEquals("ca-app-pub-0000000000000000/2222222222", Splace_Activity.adSettings.get(0).nativeId);
    }

    @Test
    public void trendingListShowsEachServedAppAndATapOpensItsListing() throws Exception {
        feed = TestFeed.serve();
        Max_StartActivity activity = startScreen();
        RecyclerView list = activity.findViewById(R.id.ad_recycle_view_trending);
        // Three rows means all three apps from the served trending.json were bound, and position 1
        // is expected to hold Wind Map.
        TestFeed.waitFor(() -> list.getChildCount() == 3);
        TrendingViewHolder second = (TrendingViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Wind Map", second.nameView.getText().toString());
        // The icon appears some time after the row is bound, so the test waits for it before
        // tapping.
        TestFeed.waitFor(() -> second.iconView.getDrawable());

        second.itemView.performClick();
        assertEquals(STORE + "com.example.windmap", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyOpensTheFirstAppsPolicyOnceTheListHasLoaded() throws Exception {
        feed = TestFeed.serve();
        Max_StartActivity activity = startScreen();
        activity.findViewById(R.id.btn_privacy).performClick();
        // Before trendingApps is filled, privacy starts nothing; this button's starts are checked
        // on the application, not on the activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestFeed.waitFor(() -> MyApplication.trendingApps.size() == 3);
        activity.findViewById(R.id.btn_privacy).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Expected to be the privacyPolicyUrl of the first app in the served feed.
        assertEquals("https://example.com/rainradar/privacy", intent.getDataString());
    }

    @Test
    public void unreachableFeedShowsTheErrorToastAndTheStartScreenWithoutAds() throws Exception {
        // No server runs, so both feed reads fail: the launcher leaves adSettings null and still
        // opens the start screen.
        Max_StartActivity activity = launch();
        assertNull(Splace_Activity.adSettings);
        // The toast shows up some time after the failed read, so the test polls for any toast text
        // before checking it.
        TestFeed.waitFor(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("onStartAdError", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.btn_taptostart));
    }
}
