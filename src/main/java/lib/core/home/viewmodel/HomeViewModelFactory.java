package lib.core.home.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the home page's view model for the server at the given base URL. */
public class HomeViewModelFactory implements ViewModelProvider.Factory {
    private final String baseUrl;

    public HomeViewModelFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new HomeViewModel(baseUrl);
    }
}
