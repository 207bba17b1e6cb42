package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The envelope of every REST reply: a result code (200 is success), the server's message and the
 * list of items.
 */
public class ApiDto<T> {
    @SerializedName("code")
    protected int code;

    @SerializedName("message")
    protected String message;

    @SerializedName("data")
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
