package live.weather.mapwidget.activities;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.liverain.maxweather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Android's part in starting the app (see the README's start command; not a test): launches
 * Splace_Activity with the feed server running, opens the screen it asks for, lets its list
 * load, and writes a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Max_StartActivity screen = StartScreenTest.launch();
        RecyclerView list = screen.findViewById(R.id.ad_recycle_view_trending);
        TestFeed.waitFor(() -> list.getChildCount() > 0
                && ((TrendingViewHolder) list.getChildViewHolder(list.getChildAt(0))).iconView.getDrawable() != null);
        System.out.println("Showing: " + screen.getClass().getSimpleName() + " with "
                + list.getChildCount() + " trending apps, ad settings " + Splace_Activity.adSettings.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }
}
