package net.jalvatec.common.resource;

public class ErrorResource<T> extends Resource<T> {
    private final int code;
    private final String message;

    public ErrorResource(String message) {
        this(0, message);
    }

    /** An error with the server's code (e.g. 401, 404), or 0 when the request got no answer. */
    public ErrorResource(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
