package lib.core.data.model.media;

import android.text.TextUtils;

import lib.core.data.UpdateRepository;
import lib.core.data.auth.signin.model.SignInRequest;

/** The signed-in user as the sign-in kept it in the version's preferences (name, phone, signed-in flag). */
public class UserSession {
    private final UpdateRepository settings;
    private SignInRequest user;

    public UserSession(UpdateRepository settings) {
        this.settings = settings;
        reload();
    }

    /** Reads the stored user again (after a sign-in or sign-out). */
    public void reload() {
        String phone = settings.getString("user_phone");
        user = TextUtils.isEmpty(phone) ? null : new SignInRequest(settings.getString("user_name"), phone);
    }

    /** The stored user (read again: the sign-in screen may have changed it), or null when none signed in on this device. */
    public SignInRequest getUser() {
        reload();
        return user;
    }

    public boolean isLoggedIn() {
        return settings.getBoolean("logged_in");
    }

    /** Whether the stored user's session still holds (signed in and not signed out since). */
    public boolean isValid() {
        return getUser() != null && isLoggedIn();
    }

    public void logout() {
        settings.putBoolean("logged_in", false);
    }
}
