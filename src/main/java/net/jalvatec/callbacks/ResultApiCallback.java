/*
 * Generic listener that gets an ApiDto of T, or an error code and message.
 */
package net.jalvatec.callbacks;

import net.jalvatec.models.ApiDto;

public interface ResultApiCallback<T> {
    void onSuccess(ApiDto<T> data);

    void onError(int resultCode, String message);
}
