/*
 * Loads trend content either by url descriptor or by numeric id, then maps each resource the
 * repository emits into HomeSuccess or ErrorState for the screen. The repository is cleared
 * together with this ViewModel.
 */
package net.jalvatec.trend.viewmodel;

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
import net.jalvatec.data.repository.trends.TrendsRepository;

public class TrendsViewModel extends ViewModel {
    private TrendsRepository repository;
    private HomeItemMapper mapper;

    TrendsViewModel(TrendsRepository repository, HomeItemMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    /**
     * A non-empty url wins over the id: loadTrends(5, "x") queries by "x", while loadTrends(5,
     * null) and loadTrends(5, "") both query by 5.
     */
    public LiveData<HomeState> loadTrends(int id, String url) {
        if (url != null && url.length() > 0)
            return Transformations.map(repository.getTrends(url), this::toViewState);
        else
            return Transformations.map(repository.getTrends(id), this::toViewState);
    }

    private HomeState toViewState(Resource<List<HomeContent>> r) {
        // Every status other than SUCCESS is treated as an error, so getError must be set on those
        // resources.
        if (r.getStatus() == Resource.Status.SUCCESS)
            return new HomeSuccess(mapper.map(r.getData()));
        else
            return new ErrorState(r.getError().getMessage(), r.getError().getCode());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after the superclass cleanup, so the repository can drop its pending work.
        repository.clear();
    }
}
