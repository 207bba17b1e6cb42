package modules.app.player.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an ad's parameters from its text form, {@code Ad [key=value, list=[a, b], ...]}: a bracketed
 * value becomes a list of strings, any other a string.
 */
public final class AdParser {
    private AdParser() {
    }

    public static Map<String, Object> parse(String text) {
        Map<String, Object> parameters = new HashMap<>();
        if (text == null) {
            return parameters;
        }
        int start = text.indexOf('[');
        String body = start >= 0 && text.endsWith("]") ? text.substring(start + 1, text.length() - 1) : text;
        int depth = 0;
        int from = 0;
        for (int i = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : ',';
            if (c == '[') depth++;
            else if (c == ']') depth--;
            else if (c == ',' && depth == 0) {
                put(parameters, body.substring(from, i));
                from = i + 1;
            }
        }
        return parameters;
    }

    private static void put(Map<String, Object> parameters, String pair) {
        int equals = pair.indexOf('=');
        if (equals <= 0) {
            return;
        }
        String key = pair.substring(0, equals).trim();
        String value = pair.substring(equals + 1).trim();
        if (value.startsWith("[") && value.endsWith("]")) {
            ArrayList<String> items = new ArrayList<>();
            for (String item : value.substring(1, value.length() - 1).split(",")) {
                if (!item.trim().isEmpty()) items.add(item.trim());
            }
            parameters.put(key, items);
        } else {
            parameters.put(key, value);
        }
    }
}
