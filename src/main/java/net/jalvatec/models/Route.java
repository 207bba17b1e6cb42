/*
 * Holds one web server address, read by Gson from the "webserver" key or given to the constructor,
 * with no setter.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

public class Route {

    @SerializedName("webserver")
    private String webserver;

    public Route(String webserver) {
        this.webserver = webserver;
    }

    public String getWebserver() {
        return webserver;
    }
}
