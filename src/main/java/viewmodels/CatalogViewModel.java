package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.bradefen.store.database.ConfigRepository;

import app.config.RemoteConfig;

/**
 * The remote config, kept in ConfigRepository's table and cache.
 */
public class CatalogViewModel extends AndroidViewModel {
    private final ConfigRepository repository;

    public CatalogViewModel(Application application) {
        super(application);
        repository = new ConfigRepository(application);
    }

    /** The config last given to setConfig, else the stored one; null before the first load. */
    public RemoteConfig getConfig() {
        return repository.getConfig();
    }

    public RemoteConfig getSession() { return getConfig(); }

    public void setConfig(RemoteConfig config) {
        repository.saveConfig(config);
    }
}
