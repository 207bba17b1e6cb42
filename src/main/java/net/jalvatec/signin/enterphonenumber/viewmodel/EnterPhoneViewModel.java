package net.jalvatec.signin.enterphonenumber.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import lib.core.data.auth.signin.AuthService;

import net.jalvatec.common.resource.Resource;
import net.jalvatec.data.entity.StatusEntity;

/** The phone entry's sign-in: asks the server to send a code to the phone. */
public class EnterPhoneViewModel extends ViewModel {
    private final AuthService authService;

    public EnterPhoneViewModel(AuthService authService) {
        this.authService = authService;
    }

    public LiveData<Resource<StatusEntity>> signIn(String name, String phoneNumber) {
        return authService.signIn(name, phoneNumber);
    }
}
