/*
 * Builds a PlayerViewModel from the stored settings whenever a ViewModelProvider asks.
 */
package net.jalvatec.player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lib.core.data.UpdateRepository;

/** Makes the player's view model. */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final UpdateRepository settings;

    public ViewModelFactory(UpdateRepository settings) {
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never read, so every request yields a PlayerViewModel. The unchecked cast
        // fails only where a caller uses the result as another type.
        return (T) new PlayerViewModel(settings);
    }
}
