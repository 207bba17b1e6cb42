/*
 * Holds the base addresses of the servers the app calls, one per service, set through the
 * constructor or filled by Gson. Each getter replaces a null or empty value with a built-in
 * default and writes it back to the field. After the first call the default sticks, and toString
 * shows it. The web, ad and user servers share one default, while message box and search each have
 * their own.
 */
package net.jalvatec.infrastructure.model.router;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouterModel implements Serializable {
    private String webserver;
    @SerializedName("messagebox")
    private String messageBox;
    @SerializedName("adserver")
    private String adServer;
    @SerializedName("searchserver")
    private String searchServer;
    @SerializedName("userserver")
    private String userServer;

    public RouterModel(String webserver, String messageBox, String adServer, String searchServer,
                       String userServer) {
        this.webserver = webserver;
        this.messageBox = messageBox;
        this.adServer = adServer;
        this.searchServer = searchServer;
        this.userServer = userServer;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Because the fallback is stored, not just
     * returned, only a later setter call can replace it.
     */
    public String getWebserver() {
        if (TextUtils.isEmpty(webserver)) {
            webserver = "https://api.tvservice.example/v2";
        }
        return webserver;
    }

    public void setWebserver(String webserver) {
        this.webserver = webserver;
    }

    public String getMessageBox() {
        if (TextUtils.isEmpty(messageBox)) {
            messageBox = "https://messagebox.tvservice.example/v1";
        }
        return messageBox;
    }

    public void setMessageBox(String messageBox) {
        this.messageBox = messageBox;
    }

    public String getAdServer() {
        if (TextUtils.isEmpty(adServer)) {
            adServer = "https://api.tvservice.example/v2";
        }
        return adServer;
    }

    public void setAdServer(String adServer) {
        this.adServer = adServer;
    }

    public String getSearchServer() {
        if (TextUtils.isEmpty(searchServer)) {
            searchServer = "https://search.tvservice.example/v1";
        }
        return searchServer;
    }

    public void setSearchServer(String searchServer) {
        this.searchServer = searchServer;
    }

    public String getUserServer() {
        if (TextUtils.isEmpty(userServer)) {
            userServer = "https://api.tvservice.example/v2";
        }
        return userServer;
    }

    public void setUserServer(String userServer) {
        this.userServer = userServer;
    }

    /**
     * Reads the fields directly rather than through the getters, so before any getter runs it
     * prints the raw values, which may be null.
     */
    @Override
    public String toString() {
        return "Webserver: " + webserver
                + "\nMessageBox: " + messageBox
                + "\nAdServer: " + adServer
                + "\nSearchServer: " + searchServer
                + "\nUserServer: " + userServer;
    }
}
