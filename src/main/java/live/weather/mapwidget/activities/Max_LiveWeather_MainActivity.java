package live.weather.mapwidget.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The screen that tap to start opens. */
public class Max_LiveWeather_MainActivity extends AppCompatActivity {
}
