package net.jalvatec.dialogs;

/**
 * This is the interface that must be implemented in activities that tries to create a
 * SimpleAlertDialog dialog
 */
public interface OnDialogSubmitCallback {
    /* this is the method that will be called in activities with the SimpleAlertDialog after user
     * submits a dialog by pressing one of the dialog buttons.
     */
    void onDialogSubmit();
}
