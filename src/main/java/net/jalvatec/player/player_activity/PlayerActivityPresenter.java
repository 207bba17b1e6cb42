/*
 * Loads what the player needs for a chosen item and reports progress to a PlayerActivityView. play
 * picks a path by item type. Live and VOD items set state WAITING and fetch links over the
 * network; a callback then fills the item, initialises TwPlayer and sets SUCCESS or FAILED. MP4
 * items start at once. mCurrentPlayableModel marks the item still wanted, so replies for an older
 * item are dropped.
 */
package net.jalvatec.player.player_activity;

import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.player.Playable;
import net.jalvatec.player.TwPlayer;
import net.jalvatec.webservices.VideoApis;

public class PlayerActivityPresenter {
    /**
     * Starts as SUCCESS, so isWaiting is false until a network lookup begins.
     */
    private PlayerActivityView.LOADING_STATE state = PlayerActivityView.LOADING_STATE.SUCCESS;
    private PlayerActivityView view;
    private TwPlayer mTwPlayer;
    private Playable mCurrentPlayableModel;

    public PlayerActivityPresenter(PlayerActivityView view, TwPlayer twPlayer) {
        this.view = view;
        this.mTwPlayer = twPlayer;
        // Hands this presenter to the player's own presenter as soon as it is built.
        mTwPlayer.getPresenter().setActivityPresenter(this);
    }

    public void pause() {
        mTwPlayer.getPresenter().pause();
    }

    public void resume() {
        mTwPlayer.getPresenter().resume();
    }

    public void release() {
        mTwPlayer.release();
    }

    public void play(Playable playableModel) {
        // A running player is released before the new item is set up.
        if (mTwPlayer.getPresenter().isPlaying())
            release();

        switch (playableModel.getType()) {
            case LIVE:
                mTwPlayer.updateViewForLiveMode();
                mTwPlayer.getPresenter().prepare();
                getChannelLinks(playableModel);
                break;
            case VOD:
                mTwPlayer.updateViewForArchiveMode();
                mTwPlayer.getPresenter().prepare();
                getEpisodeDetails(playableModel);
                break;
            // Downloaded files need no lookup, so the view gets SUCCESS and the player is
            // initialised with the item as given.
            case MP4:
                mTwPlayer.updateViewForDownloadedMode();
                mCurrentPlayableModel = playableModel;
                state = PlayerActivityView.LOADING_STATE.SUCCESS;
                view.updateView(null, state);
                mTwPlayer.getPresenter().prepare();
                mTwPlayer.init(mCurrentPlayableModel);
                break;
        }
    }

    public void getEpisodeDetails(final Playable model) {
        state = PlayerActivityView.LOADING_STATE.WAITING;
        view.updateView(null, state);
        mCurrentPlayableModel = model;
        new VideoApis().getEpisodeDetails(this,
                new ResultApiCallback<ProgramEpisode>() {
                    @Override
                    public void onSuccess(ApiDto<ProgramEpisode> res) {
                        // Identity check: if play was called for another item in the meantime,
                        // this reply is stale and is ignored.
                        if (mCurrentPlayableModel != model)
                            return;
                        // A reply whose message is not "success" is reported with code 200, but
                        // its data is still used for the links.
                        if (!res.getMessage().equals("success"))
                            view.handleMessage(200, res.getMessage());
                        updateVodLinks(res);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (mCurrentPlayableModel != model)
                            return;
                        // A null result makes updateVodLinks report FAILED together with the
                        // current item.
                        updateVodLinks(null);
                        view.handleMessage(errorCode, message);
                    }
                },
                "episode_id", String.valueOf(mCurrentPlayableModel.getId()),
                "download_link", "1"
        );
    }

    public void getChannelLinks(final Playable model) {
        state = PlayerActivityView.LOADING_STATE.WAITING;
        view.updateView(null, state);
        mCurrentPlayableModel = model;
        new VideoApis().getChannelLinks(this,
                new ResultApiCallback<Channel>() {
                    @Override
                    public void onSuccess(ApiDto<Channel> res) {
                        if (mCurrentPlayableModel != model)
                            return;
                        if (!res.getMessage().equals("success"))
                            view.handleMessage(200, res.getMessage());
                        updateLiveLinks(res);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (mCurrentPlayableModel != model)
                            return;
                        updateLiveLinks(null);
                        view.handleMessage(errorCode, message);
                    }
                },
                "channel_id", String.valueOf(model.getId())
        );
    }

    private void updateLiveLinks(ApiDto<Channel> res) {
        // Stays FAILED unless the reply has at least one channel with a non-empty link list; the
        // view is updated in either case.
        state = PlayerActivityView.LOADING_STATE.FAILED;
        if (res != null && mCurrentPlayableModel != null && res.getData().size() != 0) {
            Channel chModel = res.getData().get(0);
            if (chModel.getLinks().size() != 0) {
                // Links and ad bank are copied onto the existing item, whereas the VOD path
                // replaces the item entirely.
                mCurrentPlayableModel.setLinks(chModel.getLinks());
                mCurrentPlayableModel.setAdBank(chModel.getAdBank());
                mTwPlayer.init(mCurrentPlayableModel);
                mTwPlayer.renderQualitySpinner(chModel.getLinks());
                state = PlayerActivityView.LOADING_STATE.SUCCESS;
            }
        }
        view.updateView(mCurrentPlayableModel, state);
    }

    private void updateVodLinks(ApiDto<ProgramEpisode> res) {
        state = PlayerActivityView.LOADING_STATE.FAILED;
        if (res != null && mCurrentPlayableModel != null && res.getData().size() != 0) {
            ProgramEpisode episode = res.getData().get(0);
            if (episode.getLinks().size() != 0) {
                episode.setupDownloadLinks();
                // From here on the current item is the fetched episode, so the player, the quality
                // spinner and updateView all see it rather than the object passed to play.
                mCurrentPlayableModel = episode;
                mTwPlayer.init(mCurrentPlayableModel);
                mTwPlayer.renderQualitySpinner(episode.getLinks());
                state = PlayerActivityView.LOADING_STATE.SUCCESS;
            }
        }
        view.updateView(mCurrentPlayableModel, state);
    }

    public void fullscreen() {
        view.fullscreen();
    }

    public void exitFullscreen() {
        view.exitFullscreen();
    }

    public boolean backPressed() {
        // Back first leaves fullscreen and consumes the press; false lets the caller handle it.
        if (mTwPlayer.getPresenter().isFullscreen()) {
            mTwPlayer.getPresenter().toggleFullscreen();
            return true;
        }
        return false;
    }

    /**
     * True while a live or VOD lookup for the current item has not yet had its reply handled.
     */
    public boolean isWaiting() {
        return state == PlayerActivityView.LOADING_STATE.WAITING;
    }
}
