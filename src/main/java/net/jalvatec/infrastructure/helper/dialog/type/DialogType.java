package net.jalvatec.infrastructure.helper.dialog.type;

/** The buttons of a message dialog: OK only. */
public enum DialogType {
    OK
}
