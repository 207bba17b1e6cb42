/*
 * Holds a status code and message, either read from JSON by Gson or built directly through the
 * constructor.
 */
package net.jalvatec.infrastructure.model.register;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusModel implements Serializable {

    @SerializedName(value = "status_code")
    private int mStatusCode;

    @SerializedName(value = "status_message")
    private String mStatusMessage;

    /**
     * With no no-argument constructor, Gson creates instances without running this one, so absent
     * keys leave 0 and null.
     */
    public StatusModel(int mStatusCode, String mStatusMessage) {
        this.mStatusCode = mStatusCode;
        this.mStatusMessage = mStatusMessage;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }

    public void setStatusMessage(String mStatusMessage) {
        this.mStatusMessage = mStatusMessage;
    }
}
