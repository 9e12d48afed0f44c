/*
 * Reads the banner unit id from the view model's remote config. It either puts a new BannerView in
 * the container and shows it, or hides the container.
 */
package helpers;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import ads.BannerView;
import app.config.RemoteConfig;
import viewmodels.CatalogViewModel;

/**
 * Shows a banner in the ad container when the remote config names a banner unit, else hides it.
 */
public class AdBannerBinder {
    private final Activity activity;
    private final RelativeLayout adContainer;
    private final CatalogViewModel viewModel;

    public AdBannerBinder(Activity activity, LifecycleOwner owner, RelativeLayout adContainer, CatalogViewModel viewModel) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.viewModel = viewModel;
    }

    public void bind() {
        RemoteConfig config = viewModel.getConfig();
        // A missing config, a missing ads section or a null id all lead to the hidden branch
        // below.
        String unitId = config == null || config.getAdsConfig() == null ? null : config.getAdsConfig().getAdmobBannerAdsId();
        // Clearing first stops repeated bind calls from stacking banners, and it removes an old
        // banner once the unit id is gone.
        adContainer.removeAllViews();
        if (unitId == null || unitId.isEmpty()) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        adContainer.addView(new BannerView(activity, unitId));
        adContainer.setVisibility(View.VISIBLE);
    }
}
