/*
 * Collection helpers that treat a null collection as empty, plus a text join.
 */
package net.jalvatec.common.util;

import java.util.Collection;
import java.util.function.Function;

public class CollectionHelper {
    public boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public boolean isNullOrEmpty(Collection<?> items) {
        return isEmpty(items);
    }

    /** The items' texts in order, with the separator between them ("A، B"). */
    public <T> String join(Collection<T> items, String separator, Function<T, String> text) {
        StringBuilder joined = new StringBuilder();
        for (T item : items) {
            // The separator is added only after some text exists, so an empty first text drops it:
            // "" and "B" join to "B".
            if (joined.length() > 0) joined.append(separator);
            joined.append(text.apply(item));
        }
        return joined.toString();
    }
}
