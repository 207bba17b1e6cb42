/*
 * Ignores the requested class and returns a new ListViewModel, which needs no constructor
 * arguments because each load takes its own base URL.
 */
package lib.core.list.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the generic list's view model. */
public class ListViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ListViewModel();
    }
}
