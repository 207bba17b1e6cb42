/*
 * Lets a view model provider build the code-check view model around the auth service passed in, so
 * code checks and resent codes use that service.
 */
package net.jalvatec.signin.presentation.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lib.core.data.auth.signin.AuthService;

public class SignInViewModelFactory implements ViewModelProvider.Factory {
    private final AuthService authService;

    public SignInViewModelFactory(AuthService authService) {
        this.authService = authService;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Despite the factory's name, every call returns a new VerifyPhoneViewModel over the same
        // auth service, whatever class is requested.
        return (T) new VerifyPhoneViewModel(authService);
    }
}
