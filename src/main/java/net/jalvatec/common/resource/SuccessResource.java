/*
 * Holds a load's result; getData returns it as given, null included.
 */
package net.jalvatec.common.resource;

public class SuccessResource<T> extends Resource<T> {
    private final T data;

    public SuccessResource(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
