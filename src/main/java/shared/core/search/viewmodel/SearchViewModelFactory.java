package shared.core.search.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the search page's view model for the server at the given base URL, with its entries' titles. */
public class SearchViewModelFactory implements ViewModelProvider.Factory {
    private final String baseUrl;
    private final String programsTitle;
    private final String episodesTitle;

    public SearchViewModelFactory(String baseUrl, String programsTitle, String episodesTitle) {
        this.baseUrl = baseUrl;
        this.programsTitle = programsTitle;
        this.episodesTitle = episodesTitle;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new SearchViewModel(baseUrl, programsTitle, episodesTitle);
    }
}
