/*
 * Keeps message-box messages as Gson JSON strings in a private preferences file, each keyed by its
 * message id. It answers read-state and unread-count queries from those strings. One lazily
 * created instance serves all callers, and the preferences are looked up again on every call
 * through the application context. Storing a message whose id already exists replaces the earlier
 * entry.
 */
package net.jalvatec.infrastructure.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.jalvatec.application.App;
import net.jalvatec.infrastructure.model.message.MessageModel;

/** The messages of the message box kept on the device (with their read state), in their own preferences. */
public class DownloadRepository {
    private static DownloadRepository instance;
    private final Gson gson = new Gson();

    /**
     * Synchronized so that two threads reaching first use together cannot create two instances.
     */
    public static synchronized DownloadRepository getInstance() {
        if (instance == null) {
            instance = new DownloadRepository();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("message_box", Context.MODE_PRIVATE);
    }

    public void updateMessage(MessageModel message) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a read that follows sees the message.
        prefs().edit().putString(message.getId(), gson.toJson(message)).apply();
    }

    public boolean isRead(String id) {
        // An unknown id gives a null string, and Gson turns null into a null model, so the message
        // counts as unread.
        MessageModel stored = gson.fromJson(prefs().getString(id, null), MessageModel.class);
        return stored != null && stored.isRead();
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (Object json : prefs().getAll().values()) {
            // Every entry in this file is treated as a message's JSON string, so only
            // updateMessage may write to it.
            if (!gson.fromJson((String) json, MessageModel.class).isRead()) count++;
        }
        return count;
    }
}
