/*
 * Turns repository search results into screen state. search gets a LiveData of resources from the
 * repository and maps each emitted resource either to HomeSuccess holding the mapped items or to
 * ErrorState holding the error message and code. The repository is cleared when this ViewModel is
 * cleared.
 */
package net.jalvatec.search.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import net.jalvatec.home.mapper.HomeItemMapper;
import net.jalvatec.home.state.ErrorState;
import net.jalvatec.home.state.HomeState;
import net.jalvatec.home.state.HomeSuccess;
import net.jalvatec.data.Resource;
import net.jalvatec.data.model.HomeContent;
import net.jalvatec.data.repository.search.SearchRepository;

public class SearchViewModel extends ViewModel {
    private SearchRepository repository;
    private HomeItemMapper mapper;

    SearchViewModel(SearchRepository repository, HomeItemMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    public LiveData<HomeState> search(String query) {
        // Each call returns a new LiveData, and the mapping runs on each emission while it is
        // observed.
        return Transformations.map(repository.search(query), this::toViewState);
    }

    private HomeState toViewState(Resource<List<HomeContent>> r) {
        // Every status other than SUCCESS takes the error branch, which reads getError and so
        // needs it to be set.
        if (r.getStatus() == Resource.Status.SUCCESS)
            return new HomeSuccess(mapper.map(r.getData()));
        else
            return new ErrorState(r.getError().getMessage(), r.getError().getCode());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Lets the repository release its work once this ViewModel is no longer used.
        repository.clear();
    }
}
