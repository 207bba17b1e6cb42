package net.jalvatec.common.resource;

/** The outcome of a load a screen observes: a SuccessResource with its data or an ErrorResource with a message. */
public abstract class Resource<T> {
}
