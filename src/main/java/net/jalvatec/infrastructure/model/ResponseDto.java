package net.jalvatec.infrastructure.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's envelope for a list reply: its items under "data", each parsed as T.
 */
public class ResponseDto<T> {
    @SerializedName("data")
    private List<T> mData;

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data;
    }
}
