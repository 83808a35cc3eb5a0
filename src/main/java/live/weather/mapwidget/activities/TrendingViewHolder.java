package live.weather.mapwidget.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.liverain.maxweather.R;

/** A row of the trending list: the app's icon and its name. */
public class TrendingViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    TextView nameView;

    public TrendingViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.trending_icon);
        nameView = itemView.findViewById(R.id.trending_name);
    }
}
