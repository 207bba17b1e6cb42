/*
 * Lets a view model provider build the phone-entry view model around the auth service passed in at
 * construction, so sign-in requests reach that service.
 */
package net.jalvatec.signin.enterphonenumber.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lib.core.data.auth.signin.AuthService;

public class EnterPhoneViewModelFactory implements ViewModelProvider.Factory {
    private final AuthService authService;

    public EnterPhoneViewModelFactory(AuthService authService) {
        this.authService = authService;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call makes a new EnterPhoneViewModel sharing the one auth service, whatever class
        // is asked for; the unchecked cast is why the warning is suppressed.
        return (T) new EnterPhoneViewModel(authService);
    }
}
