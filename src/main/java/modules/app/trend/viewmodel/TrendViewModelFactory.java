package modules.app.trend.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes a trend page's view model for the server at the given base URL. */
public class TrendViewModelFactory implements ViewModelProvider.Factory {
    private final String baseUrl;

    public TrendViewModelFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new TrendViewModel(baseUrl);
    }
}
