package lib.core.data.remote.model.config;

import com.google.gson.annotations.SerializedName;

/** An entry of the configuration naming the router the app's requests go through. */
public class RouterConfig {
    @SerializedName("router_url") private String routerUrl;

    @Override
    public String toString() {
        return "RouterConfig{routerUrl=" + routerUrl + "}";
    }
}
