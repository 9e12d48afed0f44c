package model;

import responses.ProfileResponse;

/**
 * The signed-up user's profile, as the profile call answers it.
 */
public class UserData extends ProfileResponse {
}
