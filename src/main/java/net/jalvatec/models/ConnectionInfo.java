/*
 * Holds where the network connection appears to be, read from JSON with country, region, city and
 * coordinates. The constructor starts the country code, region and city as empty strings; Country
 * and LocalIP start null.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

public class ConnectionInfo {
	/**
	 * Has no SerializedName, so JSON fills it only under a key that matches the field name
	 * exactly.
	 */
	public String LocalIP;
	
	@SerializedName("country_name")
	public String Country;
	
	@SerializedName("country_code")
	public String CountryCode;

	@SerializedName("latitude")
	public float Latitude;
	
	@SerializedName("longitude")
	public float Longitude;
	
	@SerializedName("region_name")
	public String RegionName;

	@SerializedName("city")
	public String City;	
	
	public ConnectionInfo() {
		CountryCode = "";
		RegionName = "";
		City = "";
	}
}
