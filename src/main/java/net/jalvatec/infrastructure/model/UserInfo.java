/*
 * Gson model of the user details. The SerializedName keys must match the server's JSON, but the
 * Java fields can be renamed freely. The constructor sets only name and phone, leaving id 0 and
 * email null.
 */
package net.jalvatec.infrastructure.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's details as the server sends them in "user_info".
 */
public class UserInfo {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    /**
     * The server's "phone_number" key fills phone.
     */
    @SerializedName("phone_number")
    private String phone;

    public UserInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
