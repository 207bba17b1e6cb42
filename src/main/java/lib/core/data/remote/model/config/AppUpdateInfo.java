package lib.core.data.remote.model.config;

import com.google.gson.annotations.SerializedName;

/** An entry of the configuration about the app's update; marked updated once the service stored it. */
public class AppUpdateInfo {
    @SerializedName("updated") private boolean updated;

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
