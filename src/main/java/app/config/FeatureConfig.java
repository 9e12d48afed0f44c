/*
 * Feature switches that Gson fills from the app_config object of RemoteConfig and that are exposed
 * read-only.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureConfig {

    /**
     * Boxed Boolean, not boolean, so an absent key reads as null, and unboxing the getter's result
     * into a boolean would then throw NullPointerException.
     */
    @Expose
    @SerializedName("country_visible")
    private Boolean countryVisible;
    @Expose
    @SerializedName("genre_visible")
    private Boolean genreVisible;
    @Expose
    @SerializedName("mandatory_login")
    private Boolean mandatoryLogin;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    @Expose
    @SerializedName("menu")
    private String menu;
    @Expose
    @SerializedName("program_guide_enable")
    private Boolean programGuideEnable;

    public Boolean getCountryVisible() {
        return countryVisible;
    }

    public Boolean getGenreVisible() {
        return genreVisible;
    }

    public Boolean getMandatoryLogin() {
        return mandatoryLogin;
    }

    public String getMenu() {
        return menu;
    }

    public Boolean getProgramGuideEnable() {
        return programGuideEnable;
    }
}
