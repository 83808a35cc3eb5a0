package live.weather.mapwidget.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The launcher: loads the ad settings from the app's feed, then opens the start screen. */
public class Splace_Activity extends AppCompatActivity {

    /**
     * The ad settings from the feed. Stays as it was when the feed can't be had; the start screen
     * shows no ads while it is null or empty.
     */
    public static ArrayList<AdSetting> adSettings;

    public static class AdSetting {
        public String interstitialId, nativeProviderId, nativeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.readFeed(this, "settings.json", new MyApplication.FeedReader() {
            @Override
            public void onRead(JSONArray feed) throws JSONException {
                ArrayList<AdSetting> settings = new ArrayList<>();
                for (int i = 0; i < feed.length(); i++) {
                    JSONObject entry = feed.getJSONObject(i);
                    AdSetting setting = new AdSetting();
                    setting.interstitialId = entry.getString("interstitialId");
                    setting.nativeProviderId = entry.getString("nativeProviderId");
                    setting.nativeId = entry.getString("nativeId");
                    settings.add(setting);
                }
                adSettings = settings;
                openStartScreen();
            }

            @Override
            public void onFailed() {
                openStartScreen();
            }
        });
    }

    private void openStartScreen() {
        startActivity(new Intent(this, Max_StartActivity.class));
        finish();
    }
}
