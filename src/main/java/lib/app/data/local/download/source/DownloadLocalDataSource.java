/*
 * Stores all download rows as one Gson JSON string under the key rows. Both methods are
 * synchronized on this source, the same lock DownloadRepository takes.
 */
package lib.app.data.local.download.source;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.data.entity.FileEntity;

/** The downloads' rows on this device (the preferences "downloads", as one JSON list). */
public class DownloadLocalDataSource {
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public DownloadLocalDataSource(Context context) {
        prefs = context.getSharedPreferences("downloads", Context.MODE_PRIVATE);
    }

    public synchronized List<FileEntity> readAll() {
        List<FileEntity> rows = gson.fromJson(prefs.getString("rows", null), new TypeToken<List<FileEntity>>() {}.getType());
        // A missing key makes fromJson return null, so an empty list is returned instead.
        return rows != null ? rows : new ArrayList<>();
    }

    public synchronized void writeAll(List<FileEntity> rows) {
        // commit writes before returning, so a following readAll sees these rows.
        prefs.edit().putString("rows", gson.toJson(rows)).commit();
    }
}
