/*
 * Adds a lifecycle observer that fills the view model's config from ConfigRepository when the
 * owner starts, but only while the view model has none.
 */
package helpers;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bradefen.store.database.ConfigRepository;

import app.config.RemoteConfig;
import viewmodels.CatalogViewModel;

/**
 * Gives the view model the cached remote config each time the owner starts, if it has none yet.
 */
public class DataObserver {
    private final Activity activity;
    private final LifecycleOwner owner;
    private final CatalogViewModel viewModel;

    public DataObserver(Activity activity, LifecycleOwner owner, CatalogViewModel viewModel) {
        this.activity = activity;
        this.owner = owner;
        this.viewModel = viewModel;
    }

    public void observe() {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Every lifecycle event reaches this lambda, so it keeps only ON_START. Once the view
            // model holds a config, later starts skip the repository; a null cache leaves it
            // unset, and the next start tries again.
            if (event != Lifecycle.Event.ON_START || viewModel.getConfig() != null) return;
            RemoteConfig cached = new ConfigRepository(activity.getApplication()).getConfig();
            if (cached != null) viewModel.setConfig(cached);
        });
    }
}
