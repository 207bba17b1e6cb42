/*
 * Holds the app configuration downloaded from a server as JSON. Every field starts with a default
 * value that Gson keeps when the payload leaves out the matching key. Several feature switches are
 * stored as ints with 0 or 1 defaults instead of booleans, so the JSON must send numbers for them.
 * Only isSet and the analytics down-sample can be changed after parsing; everything else is
 * read-only through getters.
 */
package net.jalvatec.infrastructure.model.config;

import android.os.Environment;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of app configuration from server
 */
public class RemoteConfigModel {

    public boolean isSet = false;

    @SerializedName("id")
    private int mId;
    @SerializedName("route_url")
    private String mRouteUrl = "https://router.example/v2/route";
    @SerializedName("routing_checking_millis")
    private long mRoutingCheckingMillis = 10 * 60 * 1000;
    @SerializedName("config_update_millis")
    private long mConfigUpdateMillis = 3 * 60 * 1000;
    @SerializedName("google_analytics_property")
    private String mGoogleAnalyticsProperty = null;
    @SerializedName("default_iran_light_url")
    private String mDefaultIranLightUrl;
    public double mAnalyticsDownSample = 100.0D;
    @SerializedName("default_download_token")
    private String mDefaultDownloadToken = "";
    /**
     * The default path is built when the object is constructed, from the external storage
     * directory plus a fixed folder name ending in a slash. This runs even when the payload later
     * supplies its own path, because Gson calls the constructor first and then overwrites the
     * field.
     */
    @SerializedName("local_episode_download_path")
    private String mLocalEpisodeDownloadPath =
            Environment.getExternalStorageDirectory().getPath() + "/ExampleTv/";
    @SerializedName("max_user_download_count")
    private int mMaxUserDownloadCount = 20;
    @SerializedName("episode_file_extension")
    private String mEpisodeFileExtension = "mp4";
    @SerializedName("android_download_url")
    private String mAndroidDownloadUrl = "";
    @SerializedName("bazaar_url")
    private String mBazaarUrl = "http://cafebazaar.ir/app/net.jalvatec";
    @SerializedName("gplay_url")
    private String mGplayUrl = "http://play.google.com/store/apps/details?id=net.jalvatec";

    /**
     * Default version name and code, used when the payload omits them. The force flag defaults to
     * 0.
     */
    @SerializedName("android_version_name")
    private String mAndroidVersionName = "3.1.2";
    @SerializedName("android_version_code")
    private int mAndroidVersionCode = 137;
    @SerializedName("android_version_isforce")
    private int mAndroidVersionIsForce = 0;

    /**
     * These switches default to 1, except retry_stream, which defaults to 0. Each one keeps its
     * default unless the JSON sends a number for it.
     */
    @SerializedName("enable_alexa_webview")
    private int mEnableAlexaWebview = 1;
    @SerializedName("signin_startup_prob")
    private int mSignInStartupProb = 1;
    @SerializedName("signin_skippable")
    private int mSignInSkippable = 1;
    @SerializedName("retry_stream")
    private int mRetryStream = 0;

    @SerializedName("support_phone")
    private String mSupportPhone = "02100000000";
    @SerializedName("support_email")
    private String mSupportEmail = "support@mail.example";
    @SerializedName("social_facebook")
    private String mSocialFacebook = "exampletv";
    @SerializedName("social_instagram")
    private String mSocialInstagram = "exampletvcom";
    @SerializedName("social_telegram")
    private String mSocialTelegram = "exampletv";
    @SerializedName("social_twitter")
    private String mSocialTwitter = "ExampleTvCom";

    /**
     * The download switch is also an int and defaults to 1.
     */
    @SerializedName("download_enable")
    private int mDownloadEnable = 1;

    /**
     * Nothing in this class sets the flag by itself; it changes only through setIsSet or direct
     * access to the public field.
     */
    public boolean isSet() {
        return this.isSet;
    }

    public void setIsSet(boolean isSet) {
        this.isSet = isSet;
    }

    public long getConfigUpdateMillis() {
        return mConfigUpdateMillis;
    }

    public int getAndroidVersionIsForce() {
        return mAndroidVersionIsForce;
    }

    public int getAndroidVersionCode() {
        return mAndroidVersionCode;
    }

    public String getRouteUrl() {
        return mRouteUrl;
    }

    public int getId() {
        return mId;
    }

    public String getAndroidDownloadUrl() {
        return mAndroidDownloadUrl;
    }

    public String getDefaultIranLightUrl() {
        return mDefaultIranLightUrl;
    }

    public int getMaxUserDownloadCount() {
        return mMaxUserDownloadCount;
    }

    public String getGplayUrl() {
        return mGplayUrl;
    }

    public String getAndroidVersionName() {
        return mAndroidVersionName;
    }

    public String getGoogleAnalyticsProperty() {
        return mGoogleAnalyticsProperty;
    }

    public String getEpisodeFileExtension() {
        return mEpisodeFileExtension;
    }

    public int getEnableAlexaWebview() {
        return mEnableAlexaWebview;
    }

    public String getDefaultDownloadToken() {
        return mDefaultDownloadToken;
    }

    public long getRoutingCheckingMillis() {
        return mRoutingCheckingMillis;
    }

    public int getSignInSkippable() {
        return mSignInSkippable;
    }

    public int getSignInStartupProb() {
        return mSignInStartupProb;
    }

    public String getLocalEpisodeDownloadPath() {
        return mLocalEpisodeDownloadPath;
    }

    public String getBazaarUrl() {
        return mBazaarUrl;
    }

    public int getRetryStream() {
        return mRetryStream;
    }

    public String getSupportPhone() {
        return mSupportPhone;
    }

    public String getSupportEmail() {
        return mSupportEmail;
    }

    public String getSocialFacebook() {
        return mSocialFacebook;
    }

    public String getSocialInstagram() {
        return mSocialInstagram;
    }

    public String getSocialTelegram() {
        return mSocialTelegram;
    }

    public String getSocialTwitter() {
        return mSocialTwitter;
    }

    public double getAnalyticsDownSample() {
        return mAnalyticsDownSample;
    }

    /**
     * Overwrites whatever value Gson or the default supplied.
     */
    public void setAnalyticsDownSample(double sample) {
        mAnalyticsDownSample = sample;
    }

    public int getDownloadEnable() {
        return mDownloadEnable;
    }
}
