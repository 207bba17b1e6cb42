/*
 * Gson model for a live payload: the JSON keys "ad_bank" and "links" map to the ad bank and the
 * link list, and only the ad bank has a setter.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Live {
    @SerializedName("ad_bank")
    private AdBank adBank;

    @SerializedName("links")
    private List<Link> linkList;

    public AdBank getAdBank() {
        return adBank;
    }

    public List<Link> getLinkList() {
        return linkList;
    }

    public void setAdBank(AdBank adBank) {
        this.adBank = adBank;
    }
}
