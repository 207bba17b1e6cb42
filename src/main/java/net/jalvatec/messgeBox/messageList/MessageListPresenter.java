/*
 * Fetches pages of the message box from the server named in the settings and gathers them into one
 * list, which goes to the view after each page. Page 0 clears the list, and any other page is
 * appended to it. Each message's read flag is merged with the flag DownloadRepository holds for
 * its id, and the message is written back there. The repository's unread count is then copied into
 * UnreadCounter.
 */
package net.jalvatec.messgeBox.messageList;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import lib.core.data.UpdateRepository;

import net.jalvatec.application.App;
import net.jalvatec.infrastructure.helper.DownloadRepository;
import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.message.MessageModel;
import net.jalvatec.infrastructure.network.api.MessageApi;
import net.jalvatec.messgeBox.counter.UnreadCounter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Loads the message box's pages into one list; the messages read on the device stay read. */
public class MessageListPresenter {
    /**
     * Every message loaded since the last page 0. showMessages is given this same list object, so
     * a view that keeps it sees later pages appended in place.
     */
    private final List<MessageModel> messages = new ArrayList<>();

    public MessageListPresenter(MessageListView view) {
    }

    /** The message box's server (the setting's address), answering on the main thread. */
    public static MessageApi service() {
        // The address is read from the settings on every call, so a changed setting applies to the
        // next request. Retrofit appends relative paths only after a trailing slash: a base ending
        // in /v1 becomes /v1/, so "messages" resolves to /v1/messages. Posting callbacks to the
        // main looper lets them touch views directly.
        String baseUrl = new UpdateRepository(App.getContext()).getSettings().getMessageBoxUrl();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(MessageApi.class);
    }

    /** Page 0 starts the list again; a page with no messages shows the empty text when the list is empty. */
    public void loadMessages(MessageListView view, int page) {
        service().getMessages(page).enqueue(new Callback<ResponseDto<MessageModel>>() {
            @Override
            public void onResponse(Call<ResponseDto<MessageModel>> call, Response<ResponseDto<MessageModel>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    view.showError(response.message());
                    return;
                }
                List<MessageModel> found = response.body().getData();
                if (page == 0) messages.clear();
                for (MessageModel message : found) {
                    // A message counts as read once either the server or the device marks it read.
                    // The stored copy is refreshed before the unread count below is taken, so the
                    // count includes this page.
                    message.setRead(message.isRead() || DownloadRepository.getInstance().isRead(message.getId()));
                    DownloadRepository.getInstance().updateMessage(message);
                }
                messages.addAll(found);
                UnreadCounter.getInstance().setUnreadCount(DownloadRepository.getInstance().getUnreadMessageCount());
                // Any empty page, including a later one, calls showEmpty, even when earlier pages
                // are already listed.
                if (found.isEmpty()) view.showEmpty();
                else view.showMessages(messages);
            }

            @Override
            public void onFailure(Call<ResponseDto<MessageModel>> call, Throwable t) {
                view.showError(t.getMessage());
            }
        });
    }
}
