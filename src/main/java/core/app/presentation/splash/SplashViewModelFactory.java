/*
 * A ViewModelProvider factory that gives every request a new SplashViewModel over the repository
 * it was built with.
 */
package core.app.presentation.splash;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lib.core.data.remote.repository.PageRepository;

public class SplashViewModelFactory implements ViewModelProvider.Factory {
    private final PageRepository pageRepository;

    public SplashViewModelFactory(PageRepository pageRepository) {
        this.pageRepository = pageRepository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked, and the result is cast to T unchecked.
        return (T) new SplashViewModel(pageRepository);
    }
}
