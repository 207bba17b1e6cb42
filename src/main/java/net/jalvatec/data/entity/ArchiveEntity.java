/*
 * Pairs a playable item with a date string in one serializable value; both fields are set once by
 * the constructor and only read afterwards.
 */
package net.jalvatec.data.entity;

import java.io.Serializable;

public class ArchiveEntity implements Serializable {
    private final PlayableEntity playableEntity;
    private final String date;

    public ArchiveEntity(PlayableEntity playableEntity, String date) {
        this.playableEntity = playableEntity;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public PlayableEntity getPlayableEntity() {
        return playableEntity;
    }
}
