package net.jalvatec.common.util;

import java.util.Collection;

public class CollectionHelper {
    public boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public boolean isNullOrEmpty(Collection<?> items) {
        return isEmpty(items);
    }
}
