/*
 * Describes an item the player can play: its links, an optional ad bank, a numeric id, and whether
 * it is live, on-demand or MP4.
 */
package net.jalvatec.player;

import java.util.List;

import net.jalvatec.models.AdBank;
import net.jalvatec.models.Link;

public interface Playable {

    void setLinks(List<Link> links);

    AdBank getAdBank();

    void setAdBank(AdBank adBank);

    List<Link> getLinks();

    Long getId();

    TYPE getType();

    void setType(TYPE type);

    enum TYPE {
        LIVE,
        VOD,
        MP4
    }
}
