package lib.core.data.remote.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the configuration about the app's update: the lowest version that may run on, how the
 * update is offered and where to get it. Marked updated once the service stored it, and loaded once
 * the splash did.
 */
public class AppUpdateInfo {
    @SerializedName("min_version_code") private int minVersionCode;
    @SerializedName("update_type") private int updateType;
    @SerializedName("google_play_url") private String googlePlayUrl;
    @SerializedName("cafe_bazaar_url") private String cafeBazaarUrl;
    @SerializedName("direct_download_url") private String directDownloadUrl;
    @SerializedName("updated") private boolean updated;
    @SerializedName("loaded") private boolean loaded;

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getGooglePlayUrl() {
        return googlePlayUrl;
    }

    public String getCafeBazaarUrl() {
        return cafeBazaarUrl;
    }

    public String getDirectDownloadUrl() {
        return directDownloadUrl;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
