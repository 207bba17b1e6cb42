/*
 * Gson model of a user account whose public fields are filled from the JSON keys named in the
 * annotations.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

public class User {

	@SerializedName("id")
	public Long ID;
	@SerializedName("email")

	public String Email;
	@SerializedName("username")

	public String Username;
	@SerializedName("first_name")

	public String FirstName;
	@SerializedName("last_name")

	public String LastName;
	@SerializedName("picture_path")

	public String PicturePath;
	@SerializedName("is_debugger")

	public boolean IsDebugger;
	@SerializedName("is_subscribed")


	public boolean IsSubscribed;

	/**
	 * Returns an empty string for a missing or zero id and otherwise its decimal text; for
	 * example, 42 gives "42".
	 */
	public String getID() {
		return ID == null || ID == 0 ? "" : ID.toString();
	}

	public User() {

	}

	public User(Long id, String username) {
		this.ID = id;
		this.Username = username;
		this.IsSubscribed = false;
	}
	
	@Override
	public String toString() {
		return FirstName + " " + LastName;
	}
}
