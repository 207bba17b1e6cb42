package lib.core.data;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope {code, message, data}; a reply with code 200 is a success. A call that
 * got no reply is an error with the failure's message.
 */
public class ApiResponse<T> {
    public enum Status { SUCCESS, ERROR }

    @SerializedName("code") private int code;
    @SerializedName("message") private String message;
    @SerializedName("data") private T data;

    public static <T> ApiResponse<T> error(String message) {
        ApiResponse<T> response = new ApiResponse<>();
        response.message = message;
        return response;
    }

    public Status getStatus() {
        return code == 200 ? Status.SUCCESS : Status.ERROR;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
