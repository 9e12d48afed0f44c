/*
 * Holds a user's name and email as Gson reads them from JSON; AccountFragment shows both values.
 */
package mb;

import com.google.gson.annotations.SerializedName;

/**
 * A user's name and email.
 */
public class UserProfile {
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
