package net.jalvatec.common.resource;

public class ErrorResource<T> extends Resource<T> {
    private final String message;

    public ErrorResource(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
