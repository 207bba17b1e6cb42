/*
 * Holds an app version's name and code and whether the update is forced; the values are set only
 * through the three-argument constructor and then only read.
 */
package net.jalvatec.models;

public class AppVersion {

	private int versionCode;
	private String versionName;
	private boolean isForce;

	public AppVersion() {

	}

	public AppVersion(String versionName, int versionCode, boolean isForce) {
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.isForce = isForce;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public boolean isForce() {
		return isForce;
	}
}
