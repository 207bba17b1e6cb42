/*
 * Holds one notification's id, texts and version; it has no JSON key mappings.
 */
package net.jalvatec.models;

public class Notification {
	public int ID;
	public String Title;
	public String SubTitle;
	public String Message;
	public String Version;
}
