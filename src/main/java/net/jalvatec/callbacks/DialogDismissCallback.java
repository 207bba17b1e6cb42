/*
 * Listener with a single no-argument method, onDismiss, for dismissal notices.
 */
package net.jalvatec.callbacks;

public interface DialogDismissCallback {
    void onDismiss();
}
