/*
 * A channel read from JSON that also acts as a Playable, holding its stream links, ad bank and
 * playback type. Its ID is passed to the live and archive pages, which start from the id alone.
 * Both constructors start the type at LIVE with an empty link list.
 */
package net.jalvatec.models;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.ArchivePage;
import net.jalvatec.LivePage;
import net.jalvatec.UtilsUi;
import net.jalvatec.player.Playable;

public class Channel implements Playable {

    @SerializedName("id")
    public Long ID;

    @SerializedName("name")
    public String Name;

    @SerializedName("descriptor")
    public String Descriptor;

    @SerializedName("image_name")
    public String IconPath;

    @SerializedName("has_live")
    public boolean HasLive;

    @SerializedName("has_content_archive")
    public boolean HasContentArchive;

    @SerializedName("has_hourly_archive")
    public boolean HasHourlyArchive;

    @SerializedName("ad_bank")
    private AdBank adBank;

    /**
     * Has no JSON key mapping; both constructors set it to LIVE, and setType is the only way to
     * change it.
     */
    private TYPE type;

    @SerializedName("links")
    private List<Link> linkList;

    public Channel() {
        type = TYPE.LIVE;
        // A JSON document with no "links" key leaves this empty list in place, not null.
        linkList = new ArrayList<Link>();
    }

    public Channel(Long id, String name, String descriptor) {
        type = TYPE.LIVE;

        ID = id;
        Name = name;
        Descriptor = descriptor;
        linkList = new ArrayList<Link>();
    }

    @Override
    public String toString() {
        return Descriptor;
    }

    public void gotoLivePage(Context context) {
        // LivePage and ArchivePage both receive only the id, as a Long under "channel_id".
        Intent intent = new Intent(context, LivePage.class);
        intent.putExtra("channel_id", ID);
        context.startActivity(intent);
    }

    public void goToArchivePage(Context context) {
        Intent intent = new Intent(context, ArchivePage.class);
        intent.putExtra("channel_id", ID);
        context.startActivity(intent);
    }

    /**
     * Does nothing when there are no links; otherwise it shows the one list under a single "LIVE"
     * heading. The context must be a FragmentActivity or the cast fails.
     */
    public void actionShowInfo(Context context) {
        if (linkList.size() == 0)
            return;
        String[] channelTypeNames = new String[]{"LIVE"};
        List<List<Link>> linkLists = new ArrayList<List<Link>>(1);
        linkLists.add(linkList);
        UtilsUi.showLinkDebuggerDialogBox(((FragmentActivity) context).getSupportFragmentManager(), channelTypeNames, linkLists);
    }

    /** The channel's bundled icon; this version bundles none (-1), its icons are IconPath. */
    public int getIconResId() {
        // Always -1, which callers must treat as having no bundled icon.
        return -1;
    }

    @Override
    public Long getId() {
        return ID;
    }

    @Override
    public TYPE getType() {
        return type;
    }

    @Override
    public void setType(TYPE newType) {
        type = newType;
    }

    @Override
    public List<Link> getLinks() {
        return linkList;
    }

    @Override
    public void setLinks(List<Link> links) {
        // Stores the caller's list itself, so later changes to that list show up here.
        linkList = links;
    }

    @Override
    public AdBank getAdBank() {
        return adBank;
    }

    @Override
    public void setAdBank(AdBank ab) {
        adBank = ab;
    }

}
