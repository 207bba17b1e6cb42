package core.app.data.remote.model.list;

import java.util.List;

import lib.core.data.ApiResponse;

/** The server's envelope around a list: its items are the envelope's data. */
public class ListResponse<T> extends ApiResponse<List<T>> {
    public List<T> getItems() {
        return getData();
    }
}
