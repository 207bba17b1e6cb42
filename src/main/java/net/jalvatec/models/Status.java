package net.jalvatec.models;

/**
 * A bare result: the code and message of a reply with no items, or one item of a sign-in reply.
 */
public class Status extends ApiDto<Object> {
    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
