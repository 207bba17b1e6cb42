package lib.core.data.remote.model.config;

import com.google.gson.annotations.SerializedName;

/** An entry of the configuration naming the router the app's requests go through. */
public class RouterConfig {
    @SerializedName("router_url") private String routerUrl;
    /** 1: the main screen asks a signed-out user to sign in. */
    @SerializedName("sign_in_mode") private int signInMode;
    /** 1: the profile offers the downloads. */
    @SerializedName("download_state") private int downloadState;

    public int getSignInMode() {
        return signInMode;
    }

    public int getDownloadState() {
        return downloadState;
    }

    @Override
    public String toString() {
        return "RouterConfig{routerUrl=" + routerUrl + "}";
    }
}
