package net.jalvatec.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.TrendEntity;
import net.jalvatec.data.entity.VideoEntity;

/**
 * One entry of the home, search or trend page: a title over a row of items of one type ("episodes" as VideoEntity,
 * "programs" as ProgramEntity, "channels" as ChannelVideoEntity, "trends" as TrendEntity, and a trend page's
 * "breadcrumb", the trends above it, as TrendEntity).
 */
public class HomeEntry {
    private final String type;
    private final String title;
    private final List<?> items;

    public HomeEntry(String type, String title, List<?> items) {
        this.type = type;
        this.title = title;
        this.items = items;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<?> getItems() {
        return items;
    }

    /**
     * An entry of the server's page, {"title": ..., "type": ..., "items": [...]};
     * the items of another type are left out.
     */
    public static HomeEntry fromJson(JsonObject json) {
        String type = json.has("type") ? json.get("type").getAsString() : "";
        Class<?> itemClass = "programs".equals(type) ? ProgramEntity.class
                : "channels".equals(type) ? ChannelVideoEntity.class
                : "trends".equals(type) || "breadcrumb".equals(type) ? TrendEntity.class
                : "episodes".equals(type) ? VideoEntity.class : null;
        List<Object> items = new ArrayList<>();
        JsonArray array = json.has("items") && json.get("items").isJsonArray() ? json.getAsJsonArray("items") : new JsonArray();
        if (itemClass != null) {
            Gson gson = new Gson();
            for (JsonElement item : array) {
                items.add(gson.fromJson(item, itemClass));
            }
        }
        return new HomeEntry(type, json.has("title") ? json.get("title").getAsString() : "", items);
    }
}
