/*
 * Pairs a playable item with a date string in one Serializable holder. Both parts can be read and
 * replaced through getters and setters, and serializing it also writes out the PlayableModel.
 */
package net.jalvatec.infrastructure.model;

import java.io.Serializable;

public class ArchiveModel implements Serializable {
    private PlayableModel mVideoModel;
    private String mDate;

    public ArchiveModel(PlayableModel videoModel, String date) {
        mVideoModel = videoModel;
        mDate = date;
    }

    public PlayableModel getVideoModel() {
        return mVideoModel;
    }

    public void setVideoModel(PlayableModel videoModel) {
        mVideoModel = videoModel;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }
}
