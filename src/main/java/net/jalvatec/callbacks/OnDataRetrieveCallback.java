/*
 * Generic listener that gets an ApiDto of T, or a failure without details.
 */
package net.jalvatec.callbacks;

import net.jalvatec.models.ApiDto;

public interface OnDataRetrieveCallback<T> {
    void onSuccess(ApiDto<T> result);

    abstract void onFailure();
}
