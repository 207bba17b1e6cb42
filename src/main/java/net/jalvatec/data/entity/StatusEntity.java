package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The status of a sign-in step as the server sends it: code 1 when the step is done, and its message.
 */
public class StatusEntity implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
