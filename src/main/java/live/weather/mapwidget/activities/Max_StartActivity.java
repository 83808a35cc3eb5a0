/*
 * Shows the start screen: a tap-to-start button, rate, share and privacy buttons, a horizontal row
 * of trending apps, and one interstitial and one native ad. The first entry of
 * Splace_Activity.adSettings picks the ad library for each slot: an id containing "ca-app-"
 * selects the Google Mobile Ads path, and any other id selects the Facebook Audience Network path.
 * Each button stores an action code before it shows the interstitial, and the ad's close or
 * dismiss callback later reads that code to run the button's real action. If no ad is loaded, or
 * no settings exist, the action runs at once. The trending row is filled from MyApplication's list
 * once it loads, and again on every resume.
 */
package live.weather.mapwidget.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.liverain.maxweather.R;

import com.squareup.picasso.Picasso;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Two ad libraries are driven in parallel, but onCreate only creates the objects for one of them,
 * so on any given run either the AdMob fields or the Facebook fields stay null.
 */
public class Max_StartActivity extends AppCompatActivity {

    /**
     * Created only by setUpAdMobInterstitial, which runs only when the first settings entry's
     * interstitial id contains "ca-app-"; the click handlers on that path call isLoaded on it
     * without a null check.
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    // Action run after the interstitial closes: 1 start, 2 rate, 3 share, 4 privacy, 5 open link
    int adMobClosedAction;
    /**
     * Created only by loadFacebookInterstitial; the click handlers check it for null before asking
     * isAdLoaded, so a missing ad falls through to the immediate action.
     */
    InterstitialAd facebookInterstitial;
    /**
     * Uses the same codes as adMobClosedAction, and is read in onInterstitialDismissed to decide
     * what runs after the Facebook ad closes.
     */
    int facebookDismissedAction;

    ImageView tapToStartButton,rateButton,shareButton,privacyButton;
    /**
     * Holds this activity, set in onCreate; the adapter and openStoreListing start intents from it
     * rather than from the application context, so no NEW_TASK flag is needed there.
     */
    private Context activityContext;
    NativeAdLayout nativeBannerContainer;
    /**
     * Kept so onAdLoaded can ignore a callback for any ad object other than the one most recently
     * created.
     */
    NativeBannerAd nativeBannerAd;
    private LinearLayout nativeBannerView;
    RecyclerView trendingRecycler;

    /**
     * Static and shared by every instance; onLoaded replaces it with a reference to
     * MyApplication.trendingApps itself (not a copy), and the adapter reads it on every bind and
     * count.
     */
    public static ArrayList<MyApplication.TrendingApp> trendingItems = new ArrayList<>();

    public Max_StartActivity() {
        new c.c.a.a.a_2();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.max_startactivity);
        activityContext = this;
        tapToStartButton = findViewById(R.id.btn_taptostart);

        rateButton = findViewById(R.id.btn_rate);

        shareButton = findViewById(R.id.btn_share);

        privacyButton = findViewById(R.id.btn_privacy);

        ((MyApplication) getApplication()).loadTrendingApps(new MyApplication.OnTrendingLoadListener() {
            @Override
            public void onLoaded() {
                // Runs when MyApplication reports the trending list ready. The row is built here
                // because onResume may already have run before any items existed, and
                // setUpTrendingList does nothing on an empty list.
                trendingItems = MyApplication.trendingApps;
                setUpTrendingList();
            }
            @Override
            public void onError() {
                // A failed trending load only shows a toast; the row stays hidden and the privacy
                // button does nothing, since both depend on a non-empty list.
                Toast.makeText(getApplicationContext(),"onStartAdError", Toast.LENGTH_LONG).show();
            }
        });
        // Only the first settings entry is consulted. With null or empty settings no interstitial
        // is created, and each button then takes its plain path without any ad.
        if (Splace_Activity.adSettings !=null && Splace_Activity.adSettings.size()>0){
            if (Splace_Activity.adSettings.get(0).interstitialId.contains("ca-app-")){
                setUpAdMobInterstitial();
            }else {
                loadFacebookInterstitial();
            }
        }
        // The provider is chosen by nativeProviderId, but both loaders take their ad unit from the
        // same entry's nativeId field.
        if (Splace_Activity.adSettings !=null && Splace_Activity.adSettings.size()>0) {
            if (Splace_Activity.adSettings.get(0).nativeProviderId.contains("ca-app-")){
                loadAdMobNativeAd();
            }else {
                loadFacebookNativeBanner();
            }
        }
        // Every button handler repeats the same three-way branch as onCreate (AdMob, Facebook, no
        // settings), so the path taken on a click matches the ad object that was created earlier,
        // provided adSettings has not changed since.
        tapToStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Splace_Activity.adSettings !=null && Splace_Activity.adSettings.size()>0){
                    if (Splace_Activity.adSettings.get(0).interstitialId.contains("ca-app-")){
                        // The code must be stored before show(), because onAdClosed fires later
                        // and reads it; code 1 there means opening the main weather screen.
                        adMobClosedAction = 1;
                        // When the ad is not ready yet, the user goes straight on instead of
                        // waiting, and no new load is requested on this path.
                        if (adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();
                        } else {
                            Intent mIntent = new Intent(Max_StartActivity.this, Max_LiveWeather_MainActivity.class);
                            // CLEAR_TOP removes any activities above an existing main-screen
                            // instance in the task, so repeated taps do not stack copies of it on
                            // top.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                        }
                    }else {
                        facebookDismissedAction = 1;
                        // The null check covers the case where loadFacebookInterstitial never ran;
                        // in that case the main screen opens directly.
                        if (facebookInterstitial !=null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            Intent mIntent = new Intent(Max_StartActivity.this, Max_LiveWeather_MainActivity.class);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                        }
                    }
                }else{
                    // Without settings there is no ad at all, so the main screen opens
                    // immediately.
                    Intent mIntent = new Intent(Max_StartActivity.this, Max_LiveWeather_MainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                }
            }
        });

        // Opens this app's store page, after an interstitial when one is ready. Code 2 makes the
        // close callbacks repeat the same store intent.
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Splace_Activity.adSettings !=null && Splace_Activity.adSettings.size()>0) {
                    if (Splace_Activity.adSettings.get(0).interstitialId.contains("ca-app-")){
                        adMobClosedAction = 2;
                        if (adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();
                        } else {
                            Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather"));
                            // NO_HISTORY, MULTIPLE_TASK and NEW_DOCUMENT ask the system to open
                            // the page as a separate document task that is not kept in this app's
                            // back stack.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                Max_StartActivity.this.startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                // If the flagged intent cannot be resolved, the same VIEW intent
                                // is retried without flags; an ActivityNotFoundException thrown
                                // here is not caught.
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather")));
                            }
                        }
                    }else {
                        facebookDismissedAction = 2;
                        if (facebookInterstitial !=null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather"));
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                Max_StartActivity.this.startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather")));
                            }

                        }
                    }
                }else{
                    Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather"));
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        Max_StartActivity.this.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather")));
                    }
                }
            }
        });

        // Offers a plain-text share of the store link through the system chooser. Code 3 makes the
        // close callbacks send the same share intent.
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Splace_Activity.adSettings !=null && Splace_Activity.adSettings.size()>0){
                    if (Splace_Activity.adSettings.get(0).interstitialId.contains("ca-app-")){
                        adMobClosedAction = 3;
                        if (adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();
                        } else {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("text/plain");
                            // The subject is the app's label, read through the labelRes resource
                            // id from ApplicationInfo.
                            shareIntent.putExtra("android.intent.extra.SUBJECT", Max_StartActivity.this.getApplicationContext().getString(Max_StartActivity.this.getApplicationInfo().labelRes));
                            shareIntent.putExtra("android.intent.extra.TEXT", "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=app.liverain.maxweather");
                            Max_StartActivity.this.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                        }
                    }else {
                        facebookDismissedAction = 3;
                        if (facebookInterstitial !=null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", Max_StartActivity.this.getApplicationContext().getString(Max_StartActivity.this.getApplicationInfo().labelRes));
                            shareIntent.putExtra("android.intent.extra.TEXT", "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=app.liverain.maxweather");
                            Max_StartActivity.this.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                        }
                    }
                }else{
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", Max_StartActivity.this.getApplicationContext().getString(Max_StartActivity.this.getApplicationInfo().labelRes));
                    shareIntent.putExtra("android.intent.extra.TEXT", "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=app.liverain.maxweather");
                    Max_StartActivity.this.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                }

            }
        });

        // Code 4 opens the privacy URL held by the first trending entry; if that list is empty, a
        // click does nothing except possibly show the ad.
        privacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Splace_Activity.adSettings !=null && Splace_Activity.adSettings.size()>0){
                    if (Splace_Activity.adSettings.get(0).interstitialId.contains("ca-app-")){
                        // When the ad is not loaded and the trending list is still empty, neither
                        // branch runs, so the click has no visible effect.
                        adMobClosedAction = 4;
                        if (adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();

                        } else if (!MyApplication.trendingApps.isEmpty()) {
                            Intent i = new Intent("android.intent.action.VIEW");
                            // The privacy URL comes from the first trending entry, so nothing
                            // opens until MyApplication.trendingApps holds an item. NEW_TASK is
                            // required because the intent is started from the application context,
                            // not from an activity.
                            i.setData(Uri.parse(MyApplication.trendingApps.get(0).privacyPolicyUrl));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i);
                        }
                    }else {
                        facebookDismissedAction = 4;
                        if (facebookInterstitial !=null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else if (!MyApplication.trendingApps.isEmpty()) {
                            Intent i = new Intent("android.intent.action.VIEW");
                            i.setData(Uri.parse(MyApplication.trendingApps.get(0).privacyPolicyUrl));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i);
                        }
                    }
                }else if (!MyApplication.trendingApps.isEmpty()){
                    // This is the branch with no ad settings; it applies the same empty-list guard
                    // as the ad branches.
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(MyApplication.trendingApps.get(0).privacyPolicyUrl));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);
                }
            }
        });
    }

    /**
     * The ad unit id and listener are set before the first load, which requestAdMobAd performs.
     * Any exception during setup is swallowed, which leaves adMobInterstitial possibly null or
     * unloaded.
     */
    private void setUpAdMobInterstitial() {
        try {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
            adMobInterstitial.setAdUnitId(Splace_Activity.adSettings.get(0).interstitialId);
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // The cases are separate ifs, but the field holds only one value at a time, so
                    // exactly one case matches for codes 1 to 5. Cases 1 to 4 end by calling
                    // requestAdMobAd so that the next click has a fresh ad to show.
                    if (adMobClosedAction == 1) {
                        Intent mIntent = new Intent(Max_StartActivity.this, Max_LiveWeather_MainActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                        // Requested after startActivity, so the new ad loads while the main screen
                        // comes up.
                        requestAdMobAd();
                    }
                    if (adMobClosedAction == 2){
                        Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather"));
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            Max_StartActivity.this.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather")));
                        }
                        requestAdMobAd();
                    }
                    if (adMobClosedAction == 3){
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", Max_StartActivity.this.getApplicationContext().getString(Max_StartActivity.this.getApplicationInfo().labelRes));
                        shareIntent.putExtra("android.intent.extra.TEXT", "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=app.liverain.maxweather");
                        Max_StartActivity.this.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                        requestAdMobAd();
                    }
                    if (adMobClosedAction == 4){
                        // This repeats the privacy button's guard: with an empty trending list
                        // only the reload happens.
                        if (!MyApplication.trendingApps.isEmpty()) {
                            Intent i = new Intent("android.intent.action.VIEW");
                            i.setData(Uri.parse(MyApplication.trendingApps.get(0).privacyPolicyUrl));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i);
                        }
                        requestAdMobAd();
                    }
                    // Code 5 opens the url of the first trending entry. Any exception, including
                    // an empty list or a missing handler, ends in the toast, and no new ad is
                    // requested here.
                    if (adMobClosedAction == 5){
                        try {
                            Intent i = new Intent("android.intent.action.VIEW");
                            i.setData(Uri.parse(MyApplication.trendingApps.get(0).getUrl()));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i);
                        }catch (Exception e){
                            Toast.makeText(getApplicationContext(),"please connect internet connection",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // This is the first load; later loads come only from the close callback.
            requestAdMobAd();
        }catch (Exception e){}
    }

    /**
     * Requests one unified native ad. The template view stays in its layout state until the ad
     * arrives, and errors have no listener.
     */
    private void loadAdMobNativeAd(){
        AdLoader.Builder builder = new AdLoader.Builder(Max_StartActivity.this, Splace_Activity.adSettings.get(0).nativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template is looked up and made visible only inside the load callback, so on
                // failure it keeps whatever visibility the layout gives it.
                TemplateView templ = findViewById(R.id.my_template);
                templ.setVisibility(View.VISIBLE);
                templ.setNativeAd(unifiedNativeAd);
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }
    /**
     * Does nothing while trendingItems is null or empty. It is called from onLoaded and from every
     * onResume, and each call builds a new adapter and attaches a fresh item-click listener to the
     * same RecyclerView.
     */
    private void setUpTrendingList() {
        if (trendingItems != null && trendingItems.size() > 0) {
            trendingRecycler = findViewById(R.id.ad_recycle_view_trending);
            trendingRecycler.setHasFixedSize(true);
            trendingRecycler.setLayoutFrozen(true);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
            // The LinearLayoutManager defaults to vertical, so it is switched to horizontal here
            // to lay the trending apps out in one row.
            horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            trendingRecycler.setLayoutManager(horizontalLayoutManager);
            TrendingAdapter trendingAdapter = new TrendingAdapter(activityContext);
            trendingRecycler.setAdapter(trendingAdapter);
            // The clicked position indexes trendingItems directly, so it relies on the adapter and
            // this list having the same contents.
            ItemClickSupport.addTo(trendingRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // Only the package name affects the result, because openStoreListing builds
                    // the store URL from it alone.
                    openStoreListing(trendingItems.get(position).getName(), trendingItems.get(position).getPackageName());
                }
            });

        }
    }

    /**
     * Handles loading of native banner
     */
    public void loadFacebookNativeBanner(){
        // Assigning the field before setAdListener matters, because onAdLoaded compares the
        // incoming ad against this field.
        nativeBannerAd = new NativeBannerAd(getApplicationContext(), Splace_Activity.adSettings.get(0).nativeId);
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String errorMessage = "onError: " + adError.getErrorCode();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from an ad object that is no longer the current one, so only
                // the newest banner is drawn.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Loading starts only after the listener is set, so the onAdLoaded callback cannot be
        // missed.
        nativeBannerAd.loadAd();

    }

    /**
     * Handles loading the Facebook interstitial
     */
    public void loadFacebookInterstitial(){
        // The constructor call sits outside the try, so an exception here reaches onCreate; only
        // listener setup and the first load are guarded.
        facebookInterstitial = new InterstitialAd(Max_StartActivity.this, Splace_Activity.adSettings.get(0).interstitialId);
        try {
            facebookInterstitial.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // This mirrors the AdMob close handler: codes 1 to 4 run their action and then
                    // call loadAd so that the next click can show an ad, and code 5 does not
                    // reload.
                    if (facebookDismissedAction == 1) {
                        Intent mIntent = new Intent(Max_StartActivity.this, Max_LiveWeather_MainActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                        facebookInterstitial.loadAd();
                    }
                    if (facebookDismissedAction == 2) {
                        Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather"));
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            Max_StartActivity.this.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=app.liverain.maxweather")));
                        }
                        facebookInterstitial.loadAd();
                    }
                    if (facebookDismissedAction == 3) {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", Max_StartActivity.this.getApplicationContext().getString(Max_StartActivity.this.getApplicationInfo().labelRes));
                        shareIntent.putExtra("android.intent.extra.TEXT", "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=app.liverain.maxweather");
                        Max_StartActivity.this.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                        facebookInterstitial.loadAd();
                    }
                    if (facebookDismissedAction == 4) {
                        if (!MyApplication.trendingApps.isEmpty()) {
                            Intent i = new Intent("android.intent.action.VIEW");
                            i.setData(Uri.parse(MyApplication.trendingApps.get(0).privacyPolicyUrl));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i);
                        }
                        facebookInterstitial.loadAd();
                    }
                    if (facebookDismissedAction == 5) {
                        try {
                            Intent i = new Intent("android.intent.action.VIEW");
                            i.setData(Uri.parse(MyApplication.trendingApps.get(0).getUrl()));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i);
                        }catch (Exception e){
                            Toast.makeText(getApplicationContext(),"please connect internet connection",Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The toast text is only the numeric error code; concatenating it with an
                    // empty string turns the int into a String.
                    Toast.makeText(getApplicationContext(),""+adError.getErrorCode(),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // Load a new interstitial
            facebookInterstitial.loadAd();
        }catch (Exception e){}

    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the trending row on each resume, which picks up items that arrived while the screen
     * was in the background. Before the first load it returns without doing anything.
     */
    protected void onResume() {
        super.onResume();
        setUpTrendingList();
    }

    /**
     * Requires adMobInterstitial to be non-null, which holds only after setUpAdMobInterstitial has
     * created it. It is called once during setup and again after each close for codes 1 to 4.
     */
    public void requestAdMobAd(){
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        adMobInterstitial.loadAd(adRequestBuilder.build());
    }

    /**
     * Call order matters here: the old view registration is cleared first, then a fresh banner
     * view is inflated and filled, and interaction is registered last, once all the child views
     * exist.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeBannerContainer = findViewById(R.id.native_banner_ad_container);
        // The banner view is inflated with attachToRoot false and then added explicitly, so each
        // load that reaches here appends one more child to the container.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerContainer, false);
        nativeBannerContainer.addView(nativeBannerView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        // The options view is bound to this ad and container. Clearing the choices container
        // before adding it guarantees that only one options view remains there.
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeBannerContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon is
        // passed separately as the ad's icon view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);
    }

    /**
     * The store URL is built by appending the package name after "id="; the title argument is not
     * used. The catch retries the same VIEW intent, so a second ActivityNotFoundException
     * propagates to the caller.
     */
    private void openStoreListing(String title,String packageName) {
        try {
            activityContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            activityContext.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Binds trendingItems into the horizontal row. It holds no list of its own, so the count and
     * the bound rows follow whatever list the static field points to at that moment.
     */
    public class TrendingAdapter extends RecyclerView.Adapter<TrendingViewHolder> {

        public TrendingAdapter(Context context) {
        }

        @Override
        public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false because the RecyclerView itself attaches
            // holders to the parent.
            return new TrendingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_adview_listitem, parent, false));
        }

        @Override
        public void onBindViewHolder(TrendingViewHolder holder, int position) {

            try {
                // Picasso loads the icon asynchronously into the holder's image view; a recycled
                // row gets its new request here when it is bound again.
                Picasso.with(Max_StartActivity.this).load(trendingItems.get(position).getIcon()).into(holder.iconView);
                holder.nameView.setText(trendingItems.get(position).getName());
                // setTextSize with a single float argument interprets the value as scaled pixels,
                // so the value 11 follows the user's font-size setting.
                holder.nameView.setTextSize(11);
                holder.nameView.setSelected(true);
            }catch (Exception e){
                // A row that fails to bind is cleared, so a recycled row shows no other app.
                Picasso.with(Max_StartActivity.this).cancelRequest(holder.iconView);
                holder.iconView.setImageDrawable(null);
                holder.nameView.setText(null);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the static list on every call, so after onLoaded swaps the reference, a new
            // adapter sees the new size.
            return trendingItems.size();
        }
    }
}
