package net.jalvatec.signin.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import lib.core.data.auth.signin.AuthService;

import net.jalvatec.common.resource.Resource;
import net.jalvatec.data.entity.StatusEntity;

/** The code check of a sign-in, and a new code sent by SMS for the same name and phone. */
public class VerifyPhoneViewModel extends ViewModel {
    private final AuthService authService;

    public VerifyPhoneViewModel(AuthService authService) {
        this.authService = authService;
    }

    public LiveData<Resource<StatusEntity>> verifyCode(String code) {
        return authService.verify(code);
    }

    public LiveData<Resource<StatusEntity>> resendSms(String name, String phoneNumber) {
        return authService.signIn(name, phoneNumber);
    }
}
