package core.app.network.callback;

import core.app.data.remote.model.list.ListResponse;

/** Answer of a list request: the server's list, or the error's code and message. */
public interface ResponseCallback<T> {
    void onSuccess(ListResponse<T> response);

    void onError(int errorCode, String errorMessage);
}
