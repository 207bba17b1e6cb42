/*
 * Holds the signed-in user's info, credential list and session token, with Gson mapping the JSON
 * keys onto these fields. Accessors guard against missing user info, so callers get an empty
 * string, zero or false instead of null. The token starts as an empty string until it is set.
 */
package net.jalvatec.infrastructure.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Saves user information and session token
 */
public class UserLogin {

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("credentials")
    private List<String> credentials;

    @SerializedName("token")
    private String token;

    /**
     * Credential names matched against the credentials list. isTester compares against
     * CREDENTIAL_TESTER.
     */
    private static String CREDENTIAL_ADMIN = "admin";
    private static String CREDENTIAL_GENERAL_USER = "general_user";
    private static String CREDENTIAL_TESTER = "tester";

    public UserLogin() {
        token = "";
    }

    public void setUserInfo(String name, String phone_number) {
        // Replaces any previous user info object with a new one built from only the name and phone
        // number.
        userInfo = new UserInfo(name, phone_number);
    }

    @Override
    public String toString() {
        if (userInfo == null) {
            return "";
        }
        return userInfo.getName();
    }

    public long getId() {
        if (userInfo == null) {
            // With no user info present, the id is reported as 0.
            return 0;
        }
        return userInfo.getId();
    }

    public String getEmail() {
        // Returns an empty string both when there is no user info and when the user has no email.
        if (userInfo != null && userInfo.getEmail() != null) {
            return userInfo.getEmail();
        }
        return "";
    }

    public String getPhone() {
        if (userInfo != null && userInfo.getPhone() != null) {
            return userInfo.getPhone();
        }
        return "";
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Clears user information
     */
    public void clearUserInfo() {
        // Only the user info is dropped; the token and credentials stay as they were.
        userInfo = null;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getCredentials() {
        return credentials;
    }

    public boolean isTester() {
        // A null list, for example when the JSON had no credentials key, counts as not a tester.
        if (getCredentials() == null) {
            return false;
        }
        return credentials.contains(CREDENTIAL_TESTER);
    }
}
