/*
 * Generic listener that gets the item of type T on a click or long click.
 */
package net.jalvatec.callbacks;

public interface OnItemClickCallback<T> {
    void onClick(T episode);

    void onLongClick(T episode);
}
