/*
 * Request body for "check_key". Gson writes the field under its own name, public_key, because no
 * annotation renames it.
 */
package com.bradefen.store.network.model;

public class VersionInfoRequest {

    private String public_key;

    public VersionInfoRequest(String public_key) {
        this.public_key = public_key;
    }

    // Getters and setters
    public String getPublicKey() {
        return public_key;
    }

    public void setPublicKey(String public_key) {
        this.public_key = public_key;
    }
}
