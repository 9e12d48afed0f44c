package app.config;

import na.a_2;
import na.c_2;

/**
 * Flags use Boolean, not boolean, so they are null when unset; unboxing a getter result into a
 * boolean then throws NullPointerException.
 */
public class AppConfig2 {

    @a_2
    @c_2("country_visible")
    private Boolean countryVisible;
    @a_2
    @c_2("genre_visible")
    private Boolean genreVisible;
    @a_2
    @c_2("mandatory_login")
    private Boolean mandatoryLogin;
    @a_2
    @c_2("menu")
    private String menu;
    @a_2
    @c_2("program_guide_enable")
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
