package lib.core.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The server's envelope {code, message, data, headers}; a reply with code 200 is a success. A call that
 * got no reply is an error with the failure's message.
 */
public class ApiResponse<T> {
    public enum Status { SUCCESS, ERROR }

    @SerializedName("code") private int code;
    @SerializedName("message") private String message;
    @SerializedName("data") private T data;
    /** Headers the server hands back in the envelope, e.g. a sign-in's "User-Token". */
    @SerializedName("headers") private Map<String, String> headers;

    public static <T> ApiResponse<T> error(String message) {
        ApiResponse<T> response = new ApiResponse<>();
        response.message = message;
        return response;
    }

    public Status getStatus() {
        return code == 200 ? Status.SUCCESS : Status.ERROR;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
