/*
 * Exposes the home screen's state by mapping the repository's home resource stream into HomeState
 * values. A SUCCESS resource becomes a HomeSuccess holding the mapper's items, and any other
 * status becomes an ErrorState. The repository is released when the ViewModel is cleared.
 */
package net.jalvatec.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import net.jalvatec.domain.mapper.HomeItemMapper;
import net.jalvatec.domain.state.ErrorState;
import net.jalvatec.domain.state.HomeState;
import net.jalvatec.domain.state.HomeSuccess;
import net.jalvatec.data.Resource;
import net.jalvatec.data.model.HomeContent;
import net.jalvatec.data.repository.home.HomeRepository;

public class HomeViewModel extends ViewModel {

    private HomeRepository repository;
    private HomeItemMapper mapper;

    HomeViewModel(HomeRepository repository, HomeItemMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    public LiveData<HomeState> getHomeLiveData() {
        // Each call wraps repository.getHome() in a new mapped LiveData, and mapResource runs on
        // the main thread whenever the source emits.
        return Transformations.map(repository.getHome(), HomeViewModel.this::mapResource);
    }

    private HomeState mapResource(Resource<List<HomeContent>> resource) {
        if (resource.getStatus() == Resource.Status.SUCCESS) {
            return new HomeSuccess(mapper.map(resource.getData()));
        }
        // Every status other than SUCCESS lands here, so those resources must carry a non-null
        // error or this line throws NullPointerException.
        return new ErrorState(resource.getError().getMessage(), resource.getError().getCode());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.clear();
    }
}
