package net.jalvatec.messgeBox.messageList;

import java.util.List;

import net.jalvatec.infrastructure.model.message.MessageModel;

/** The message box's list, as its presenter fills it. */
public interface MessageListView {
    void showMessages(List<MessageModel> messages);

    void showEmpty();

    void showError(String message);

    void resetState();
}
