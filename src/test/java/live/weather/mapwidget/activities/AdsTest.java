/*
 * Robolectric tests of the start screen's ads. Each test writes one AdSetting into
 * Splace_Activity.adSettings, builds Max_StartActivity directly, and checks what the ad provider
 * shows and that a button's action still runs. AdMob-style ids are expected to reach the template
 * view, and numeric ids the Facebook banner and interstitial.
 */
package live.weather.mapwidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.liverain.maxweather.R;

import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The start screen's interstitials and native ads, with the provider chosen by the ad settings. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The static lists outlive each test instance, so they are cleared here to keep one test's
     * loaded apps out of the next.
     */
    @Before
    public void setUp() {
        MyApplication.trendingApps = new ArrayList<>();
        Max_StartActivity.trendingItems = new ArrayList<>();
    }

    /**
     * Replaces adSettings with a one-entry list; each test calls it before startScreen so the
     * screen sees it while setting up.
     */
    static void settings(String interstitialId, String nativeProviderId, String nativeId) {
        Splace_Activity.AdSetting setting = new Splace_Activity.AdSetting();
        setting.interstitialId = interstitialId;
        setting.nativeProviderId = nativeProviderId;
        setting.nativeId = nativeId;
        Splace_Activity.adSettings = new ArrayList<>();
        Splace_Activity.adSettings.add(setting);
    }

    @Test
    public void adMobInterstitialRunsStartWhenClosedAndNativeAdFillsTheTemplate() {
        settings("ca-app-pub-1/2", "ca-app-pub-1", "ca-app-pub-1/3");
        Max_StartActivity activity = StartScreenTest.startScreen();
        TemplateView template = activity.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        // The expected headline is "Ad " plus the nativeId, so this shows that ca-app-pub-1/3
        // reached the ad loader.
        assertEquals("Ad ca-app-pub-1/3", template.getText().toString());

        activity.findViewById(R.id.btn_taptostart).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Max_LiveWeather_MainActivity.class.getName(), intent.getComponent().getClassName());
        // The interstitial's show() sets loaded to false, so a true result here requires loadAd to
        // have run again after any showing.
        assertTrue(activity.adMobInterstitial.isLoaded());

        activity.findViewById(R.id.btn_privacy).performClick();
        // setUp leaves trendingApps empty, and privacy opens nothing until that list has loaded
        // (see StartScreenTest).
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.adMobInterstitial.isLoaded());
    }

    @Test
    public void facebookInterstitialRunsRateWhenDismissedAndNativeBannerIsInflated() {
        settings("123_4", "123", "123_5");
        Max_StartActivity activity = StartScreenTest.startScreen();
        ViewGroup banner = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildAt(0);
        // The banner texts are built from the placement id, so these strings show that nativeId
        // 123_5 reached the banner.
        assertEquals("Advertiser 123_5", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Liked by readers of 123_5", ((TextView) banner.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Sponsored", ((TextView) banner.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals("Open", ((TextView) banner.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertEquals(1, ((ViewGroup) banner.findViewById(R.id.ad_choices_container)).getChildCount());

        activity.findViewById(R.id.btn_rate).performClick();
        assertEquals(StartScreenTest.STORE + "app.liverain.maxweather", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.facebookInterstitial.isAdLoaded());
    }

    @Test
    public void facebookLoadErrorShowsItsCodeAndShareActsAtOnce() {
        // An empty interstitialId makes the Facebook interstitial report error code 1002
        // (NO_PLACEMENT), which the screen shows as a toast.
        settings("", "123", "123_5");
        Max_StartActivity activity = StartScreenTest.startScreen();
        assertTrue(ShadowToast.showedToast("1002"));

        activity.findViewById(R.id.btn_share).performClick();
        // The interstitial failed to load, so share is expected to start the chooser right away.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
