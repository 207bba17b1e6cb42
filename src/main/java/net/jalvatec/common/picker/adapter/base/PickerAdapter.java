package net.jalvatec.common.picker.adapter.base;

/** The items of a picker. */
public abstract class PickerAdapter<T> {
    public abstract int getItemCount();

    public abstract T getItem(int position);
}
