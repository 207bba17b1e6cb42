/*
 * Sends the account calls (sign-in, OAuth check, login, registration, confirmation and password
 * reset) as POST requests through RestProxy, so each params list of key/value pairs becomes a JSON
 * body rather than a query string. Each method only chooses the Gson target type and the path, and
 * the callback gets onSuccess only when the parsed code is 200. SIGN_IN and VERIFY are public
 * because RestProxy.getRqHeaders matches them to send the stored user token before the user counts
 * as logged in.
 */
package net.jalvatec.webservices;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Status;
import net.jalvatec.models.UserLogin;

public class UserApis extends RestProxy {

    /**
     * Changing either path also changes which requests carry the User-Token header while logged
     * out.
     */
    public static final String SIGN_IN = "/user/signin";
    public static final String VERIFY = "/user/verify";

    private final String VERIFY_OAUTH = "/user/verifyMobileOauth";

    private final String LOGIN_USER = "/user/authenticateUser";
    private final String REGISTER_BY_EMAIL = "/user/registerUser";
    private final String REGISTER_BY_PHONE = "/user/registerUserByPhone";
    private final String CONFIRM_REGISTER = "/user/userRegistrationConfirm";
    private final String RESEND_CONFIRM_EMAIL = "/user/resendConfirmationEmail";
    private final String RESEND_CONFIRM_SMS = "/user/resendConfirmationSMS";
    private final String REQUEST_RESET_PASSWORD = "/user/requestResetPassword";
    private final String VALIDATE_RESET_PASSWORD = "/user/validateResetPassword";
    private final String RESET_PASSWORD = "/user/resetPassword";

    public void verifyOauth(final Object tag, final ResultApiCallback<UserLogin> cb, String... params) {
        // The reply is the ApiDto envelope (RestProxy reads its code) with the user as its one item.
        Type responseType = new TypeToken<ApiDto<UserLogin>>() {
        }.getType();
        // POST keeps the OAuth params out of the URL, and so out of the log lines, which print
        // only the URL.
        invokeMethod(tag, cb, responseType, VERIFY_OAUTH, Request.Method.POST, params);
    }

    public void login(final Object tag, final ResultApiCallback<UserLogin> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<UserLogin>>() {
        }.getType();
        // A user token returned in the reply headers is saved by RestProxy.processHeaders before
        // the body is handled.
        invokeMethod(tag, cb, responseType, LOGIN_USER, Request.Method.POST, params);
    }

    public void registerByEmail(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        // This call, resendConfirmEmail, requestResetPassword and resetPassword answer one status
        // item in the envelope, as signin does; the other registration and password calls below
        // map the reply straight onto Status, without an ApiDto wrapper.
        Type responseType = new TypeToken<ApiDto<Status>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, REGISTER_BY_EMAIL, Request.Method.POST, params);
    }

    public void registerByPhone(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<Status>() {
        }.getType();
        invokeMethod(tag, cb, responseType, REGISTER_BY_PHONE, Request.Method.POST, params);
    }

    public void confirmRegistration(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<Status>() {
        }.getType();
        invokeMethod(tag, cb, responseType, CONFIRM_REGISTER, Request.Method.POST, params);
    }

    public void resendConfirmEmail(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Status>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, RESEND_CONFIRM_EMAIL, Request.Method.POST, params);
    }

    public void resendConfirmSMS(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<Status>() {
        }.getType();
        invokeMethod(tag, cb, responseType, RESEND_CONFIRM_SMS, Request.Method.POST, params);
    }

    public void requestResetPassword(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Status>>() {
        }.getType();
        // Both reset steps go through the same POST path, so a failure of either reaches
        // cb.onError with the server's code and message, or with 500.
        invokeMethod(tag, cb, responseType, REQUEST_RESET_PASSWORD, Request.Method.POST, params);
    }

    public void validateResetPassword(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<Status>() {
        }.getType();
        invokeMethod(tag, cb, responseType, VALIDATE_RESET_PASSWORD, Request.Method.POST, params);
    }

    public void resetPassword(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Status>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, RESET_PASSWORD, Request.Method.POST, params);
    }

    public void signin(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Status>>() {
        }.getType();
        // The token header is added for this call even when logged out, because getRqHeaders
        // matches SIGN_IN.
        invokeMethod(tag, cb, responseType, SIGN_IN, Request.Method.POST, params);
    }

    public void verify(final Object tag, final ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Status>>() {
        }.getType();
        // Same rule as signin: VERIFY is matched in getRqHeaders, so the token is sent before
        // login.
        invokeMethod(tag, cb, responseType, VERIFY, Request.Method.POST, params);
    }
}
