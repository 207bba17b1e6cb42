package net.jalvatec.common.view.pickerview.widget;

/** Hears the row the user chose on a picker; the first argument is the listener itself. */
public interface OnItemSelectedListener {
    void onItemSelected(OnItemSelectedListener listener, int position);
}
