package net.jalvatec.messgeBox.messageDetail;

import net.jalvatec.infrastructure.model.message.MessageModel;

/** One message of the message box, as its presenter fills it. */
public interface MessageDetailView {
    void showMessage(MessageModel messageModel);

    void showError(String message);

    void resetState();
}
