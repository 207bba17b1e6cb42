/*
 * Login reply read by Gson, with user info, token and credential names. The accessors return "" or
 * 0 instead of null when user info is missing, and the token starts as "". isTester reports
 * whether the credentials include "tester". setUserInfo builds user info from only an email and a
 * phone.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLogin {

    /**
     * Only CREDENTIAL_TESTER is checked here, in isTester.
     */
    private static String CREDENTIAL_ADMIN = "admin";
    private static String CREDENTIAL_GENERAL_USER = "general_user";
    private static String CREDENTIAL_TESTER = "tester";

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("token")
    private String token = "";

    @SerializedName("credentials")
    private List<String> credentials;

    public UserLogin()
    {
    }

    public void setUserInfo(String email, String phone) {
        this.userInfo = new UserInfo(email, phone);
    }

    public String toString()
    {
        // Without user info this returns an empty string rather than null.
        if (userInfo == null)
            return "";

        return userInfo.getName();
    }

    public long getId()
    {
        // Returns 0 when there is no user info.
        if (userInfo == null)
            return 0;

        return userInfo.getId();
    }

    public String getEmail() {
        // Gives "" when either the user info or its email is null.
        return (this.userInfo == null || this.userInfo.getEmail() == null)? "" : this.userInfo.getEmail();
    }

    public String getPhone() {
        return (this.userInfo == null || this.userInfo.getPhone() == null)? "" : this.userInfo.getPhone();
    }

    public UserInfo getUserInfo() {
        return userInfo;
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
        // A missing credentials list counts as not a tester.
        if (getCredentials() == null)
            return false;

        return credentials.contains(CREDENTIAL_TESTER);
    }
}
