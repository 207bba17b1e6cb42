/*
 * Lets a view model provider build the contact-us view model around the one update repository
 * passed in at construction, so the view model gets that dependency without looking it up itself.
 */
package net.jalvatec.profile.contactus.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lib.core.data.UpdateRepository;

public class ContactUsViewModelFactory implements ViewModelProvider.Factory {
    private final UpdateRepository updateRepository;

    public ContactUsViewModelFactory(UpdateRepository updateRepository) {
        this.updateRepository = updateRepository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call makes a new ContactUsViewModel over the same repository, whatever class is
        // asked for; the cast to T is unchecked, hence the suppressed warning.
        return (T) new ContactUsViewModel(updateRepository);
    }
}
