package lib.core.data.auth.signin.model;

/** The name and the full phone number (with its country code) a user signs in with. */
public class SignInRequest {
    private final String name;
    private final String phoneNumber;

    public SignInRequest(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
