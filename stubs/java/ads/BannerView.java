// Stand-in for the ad network's banner view (ads are not rebuilt): a plain strip showing its unit id.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Takes the place of a banner ad; it loads nothing and shows "Ad: " with the unit id it was given.
 */
public class BannerView extends TextView {
    private final String adUnitId;

    public BannerView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setText("Ad: " + adUnitId);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
