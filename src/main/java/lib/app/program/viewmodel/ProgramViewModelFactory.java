/*
 * Lets the ViewModel provider build a ProgramViewModel with the stored settings it needs.
 */
package lib.app.program.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lib.core.data.UpdateRepository;

/** Makes the program page's view model. */
public class ProgramViewModelFactory implements ViewModelProvider.Factory {
    private final UpdateRepository settings;

    public ProgramViewModelFactory(UpdateRepository settings) {
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and always builds a ProgramViewModel, so this factory must only be
        // asked for that class.
        return (T) new ProgramViewModel(settings);
    }
}
