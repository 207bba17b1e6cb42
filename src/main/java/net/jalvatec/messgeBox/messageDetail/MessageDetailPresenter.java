/*
 * Asks the message box's server for one message by id and hands the outcome to the view passed to
 * loadMessage, not the one given to the constructor. The reply's first item is the message.
 * Callbacks run on the main thread through the executor that MessageListPresenter.service sets.
 */
package net.jalvatec.messgeBox.messageDetail;

import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.message.MessageModel;
import net.jalvatec.messgeBox.messageList.MessageListPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads one message of the message box by its id. */
public class MessageDetailPresenter {
    public MessageDetailPresenter(MessageDetailView view) {
    }

    public void loadMessage(MessageDetailView view, String id) {
        MessageListPresenter.service().getMessage(id).enqueue(new Callback<ResponseDto<MessageModel>>() {
            @Override
            public void onResponse(Call<ResponseDto<MessageModel>> call, Response<ResponseDto<MessageModel>> response) {
                // An unsuccessful reply, a missing body or an empty item list all count as an
                // error, with the HTTP status text as its message.
                if (response.isSuccessful() && response.body() != null && !response.body().getData().isEmpty()) {
                    view.showMessage(response.body().getData().get(0));
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<MessageModel>> call, Throwable t) {
                view.showError(t.getMessage());
            }
        });
    }
}
