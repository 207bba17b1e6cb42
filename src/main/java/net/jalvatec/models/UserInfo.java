/*
 * Gson model of a user's id, name, email and phone. The constructor fills only email and phone,
 * leaving id at 0 and name null.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's details inside UserLogin ("user_info").
 */
public class UserInfo {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    public UserInfo(String email, String phone) {
        this.email = email;
        this.phone = phone;
    }

    public long getId() {
        return id;
    }

    /**
     * A null name reads as an empty string, so callers need no null check.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
