/*
 * Exposes two LiveData streams that map repository responses to Resources. A failed response
 * becomes an ErrorResource with its message. A successful one becomes a SuccessResource that
 * carries only the first item of its list.
 */
package core.app.presentation.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import lib.core.data.ApiResponse;
import lib.core.data.remote.model.config.AppUpdateInfo;
import lib.core.data.remote.repository.PageRepository;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.LivePageEntity;

/** The splash's loads: the app update of the configuration and the live page, each the first item the server gives. */
public class SplashViewModel extends ViewModel {
    private final PageRepository pageRepository;

    public SplashViewModel(PageRepository pageRepository) {
        this.pageRepository = pageRepository;
    }

    /**
     * Each call wraps the repository's source in a new mapped LiveData.
     */
    public LiveData<Resource<AppUpdateInfo>> getUpdateInfo() {
        return Transformations.map(pageRepository.getAppUpdates(), SplashViewModel::first);
    }

    public LiveData<Resource<LivePageEntity>> getLivePage() {
        return Transformations.map(pageRepository.getLivePages(), SplashViewModel::first);
    }

    /**
     * The status is checked before the data is read. An empty or null list still gives a success
     * carrying null: for example [] yields SuccessResource(null), and [a, b] yields a.
     */
    private static <T> Resource<T> first(ApiResponse<List<T>> response) {
        if (response.getStatus() != ApiResponse.Status.SUCCESS) {
            return new ErrorResource<>(response.getMessage());
        }
        List<T> items = response.getData();
        return new SuccessResource<>(items == null || items.isEmpty() ? null : items.get(0));
    }
}
