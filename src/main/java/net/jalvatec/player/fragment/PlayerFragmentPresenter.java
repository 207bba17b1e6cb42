/*
 * Drives a player fragment's playback. playEntity chooses a path by entity class and type: it
 * plays a finished download from local storage, loads an MP4 entity directly, or fetches live or
 * episode links through EntityFetcher. Fetched links pass through finishLoading into the player,
 * which makes the first link active; selectLink later switches links without refetching.
 * currentEntity, entityToken and the time-shift flag are shared across these calls, and fetch
 * callbacks compare currentEntity with the entity they started for, so a late success for a
 * replaced entity is dropped. Lifecycle callbacks pause and resume the player, using start/stop
 * instead of resume/pause when picture-in-picture is available.
 */
package net.jalvatec.player.fragment;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.data.DataRepository;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.Episode;
import net.jalvatec.data.entity.FileEntity;
import net.jalvatec.data.entity.LinkEntity;
import net.jalvatec.data.source.download.DownloadRepository;
import net.jalvatec.data.source.download.local.LocalDataSource;
import net.jalvatec.player.Playable;
import net.jalvatec.data.source.remote.response.ApiResponse;
import net.jalvatec.download.status.DownloadStatuses;
import net.jalvatec.infrastructure.adapter.DebugModeItemAdapter;
import net.jalvatec.infrastructure.fetcher.EntityFetcher;
import net.jalvatec.infrastructure.fetcher.FetchCallback;
import net.jalvatec.infrastructure.fetcher.PlayerDataProvider;
import net.jalvatec.infrastructure.helper.AnalyticsHelper;
import net.jalvatec.infrastructure.helper.DownloadHelper;
import net.jalvatec.infrastructure.helper.PlaybackHelper;
import net.jalvatec.infrastructure.helper.PoppedEntityHelper;
import net.jalvatec.infrastructure.model.DebugInfoModel;
import net.jalvatec.infrastructure.model.links.LiveLinksModel;
import net.jalvatec.infrastructure.playback.FilePlaybackView;
import net.jalvatec.player.player.TwPlayer;

public class PlayerFragmentPresenter implements LifecycleObserver {


    /**
     * resumePlayback, pausePlayback and playEntity return early when this is null; the other
     * methods expect it to be set.
     */
    private TwPlayer player;
    private PlayerFragmentView view;
    /**
     * Set by toggleTimeShift and cleared only by playEntity. It chooses 1 or 0 as the live fetch
     * argument and is passed to every channel load except the MP4 path.
     */
    private boolean isTimeShift;
    private EntityFetcher entityFetcher;
    /**
     * Opaque token handed to EntityFetcher with each request. playEntity stores it so that
     * toggleTimeShift and fetchVodEntity can reuse it.
     */
    private Object entityToken;
    /**
     * The entity being loaded or played. Fetch callbacks compare it with the entity they were
     * started for, and a successful episode fetch replaces it with the fetched object.
     */
    private PlayableEntity currentEntity;
    private DownloadRepository downloadRepository;


    /**
     * Registers itself with the player's presenter, so the player passed here must be non-null.
     */
    public PlayerFragmentPresenter(PlayerFragmentView view, TwPlayer player) {
        this.view = view;
        this.player = player;
        isTimeShift = false;
        entityFetcher = new EntityFetcher(new PlayerDataProvider());
        downloadRepository = new DownloadRepository(App.getContext(), new LocalDataSource(App.getContext()));
        player.getPresenter().setFragmentPresenter(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // With picture-in-picture available, playback follows start/stop, so an ON_PAUSE alone, as
        // when the activity shrinks into the small window, does not pause it.
        if (canEnterPip()) {
            view.onPipStart();
            resumePlayback();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!canEnterPip()) {
            resumePlayback();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (!canEnterPip()) {
            pausePlayback();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (canEnterPip()) {
            pausePlayback();
            view.onPipStop();
        }
    }


    public void pausePlayback() {
        if (player != null) {
            player.getPresenter().pause();
        }
    }

    public void resumePlayback() {
        if (player == null) {
            return;
        }
        // After resuming, a VOD entity is refetched so the tracker gets fresh data, and the stored
        // fullscreen preference is reapplied to the view.
        player.getPresenter().resume();
        fetchVodEntity();
        updateFullscreenState();
    }

    private void fetchVodEntity() {
        // Only VOD entities are refetched, with the same id and trailing 1 as loadVodLinks. Errors
        // are ignored, and an empty result keeps the current entity.
        if (currentEntity != null && currentEntity.getVideoType() == Playable.TYPE.VOD) {
            entityFetcher.fetch(entityToken, new FetchCallback<Episode>() {
                @Override
                public void onSuccess(ApiResponse<Episode> response) {
                    List<Episode> result = response.getData();
                    if (!result.isEmpty()) {
                        // The fetched episode replaces the old object as currentEntity, and the
                        // tracker is pointed at the new one.
                        currentEntity = result.get(0);
                        PlaybackHelper.getInstance().getTracker().updateEntity(currentEntity);
                    }
                }

                @Override
                public void onError(int code, String message) {
                }
            }, currentEntity.getPlayableId(), 1);
        }
    }

    public void toggleTimeShift() {
        // A second call while already time-shifted only calls seekBy(15000) on the player. The
        // flag stays set until playEntity clears it.
        if (isTimeShift) {
            player.seekBy(15000);
        } else {
            AnalyticsHelper.sendEvent(player.getContext(), "TimeShift", "TimeShift");
            isTimeShift = true;
            player.showLiveControls();
            player.getPresenter().prepareForLoad();
            // The reload needs both a stored token and a stored entity. loadLiveLinks casts the
            // entity to ChannelVideoEntity, so it must be a live channel; with the flag now set,
            // the fetch sends 1. Any existing player is released first.
            if (entityToken != null && currentEntity != null) {
                if (player.getPresenter().hasPlayer()) {
                    player.release();
                }
                loadLiveLinks(entityToken, currentEntity);
            }
        }
    }

    private void updateFullscreenState() {
        if (new DataRepository(App.context).isFullscreenEnabled()) {
            view.enterFullscreen();
        } else {
            view.exitFullscreen();
        }
    }

    public void stopPlayback() {
        player.getPresenter().stop();
        player.release();
    }

    public void playEntity(Object token, PlayableEntity channel) {
        // Time shift is reset and the token is stored before the null-player check, so both change
        // even when nothing plays.
        isTimeShift = false;
        entityToken = token;
        if (player == null) {
            return;
        }

        updateFullscreenState();

        // A finished download is played from local storage instead of being streamed
        if (channel.getVideoType() == Playable.TYPE.VOD && DownloadHelper.getInstance().getDownload(channel.getPlayableId()) != null) {
            // A download that is known but has no file record, or whose state name is not
            // FINISHED, falls through to streaming. The host activity is cast to FilePlaybackView,
            // so it must implement that type. currentEntity is left unchanged on this path.
            FileEntity fileEntity = downloadRepository.getFile(channel.getPlayableId());
            if (fileEntity != null && fileEntity.getDownloadState().equals(DownloadStatuses.DownloadState.FINISHED.name())) {
                FilePlaybackView filePlaybackView = (FilePlaybackView) view.getHostActivity();
                filePlaybackView.playFile(fileEntity);
                return;
            }
        }

        if (channel.getVideoType() != Playable.TYPE.LIVE) {
            // Before a non-live entity replaces the current one, the current entity is saved with
            // its position, unless the incoming entity is itself popped. savePoppedEntity ignores
            // a live current entity.
            if (!channel.isPopped() && currentEntity != null) {
                savePoppedEntity(currentEntity);
            }

            // A popped entity resumes from its saved progress only when that is above 0. For
            // example, one saved at 42000 starts there, while one saved at 0 starts from the
            // beginning.
            if (channel.isPopped() && channel.getVideoProgress() > 0) {
                player.getPresenter().setStartPosition(channel.getVideoProgress());
            } else {
                player.getPresenter().setStartPosition(0);
            }
        }

        // Release the previous player if one exists
        if (player.getPresenter().hasPlayer()) {
            player.getPresenter().prepareRelease();
            player.release();
        }

        // Except for MP4, the type comes from the class: a ChannelVideoEntity becomes LIVE and an
        // Episode becomes VOD, whatever type it arrived with. An Episode marked LIVE therefore
        // takes the VOD branch; other classes keep their type.
        if (channel.getVideoType() != Playable.TYPE.MP4) {
            if (channel instanceof ChannelVideoEntity) {
                channel.setVideoType(Playable.TYPE.LIVE);
            } else if (channel instanceof Episode) {
                channel.setVideoType(Playable.TYPE.VOD);
            }
        }

        // A type that matches none of these cases loads nothing.
        switch (channel.getVideoType()) {
            case LIVE:
                player.showControls();
                player.getPresenter().prepareForLoad();
                loadLiveLinks(token, channel);
                break;
            case VOD:
                player.showVodControls();
                player.getPresenter().prepareForLoad();
                loadVodLinks(token, channel);
                break;
            case MP4:
                player.hideControls();
                // MP4 skips the link fetch. The ad entity is cleared, the entity is loaded
                // directly without time shift, and it becomes currentEntity only after loading.
                channel.setVastEntity(null);
                player.getPresenter().prepareForLoad();
                player.loadChannel(channel, false);
                PlaybackHelper.getInstance().getTracker().trackPlayback(channel, channel.isPopped(), player);
                currentEntity = channel;
                selectActiveLink();
                break;
        }
    }

    public void hidePlayerControls() {
        player.toggleController();
    }

    public void showPlayerControls() {
        player.showController();
    }

    private void loadVodLinks(Object token, final PlayableEntity channel) {
        // currentEntity is set before the request so the callback can tell whether another entity
        // replaced it in the meantime.
        currentEntity = channel;
        // A popped entity that already has links is loaded from them without any request.
        if (channel.isPopped() && currentEntity.getLinks() != null && currentEntity.getLinks().size() != 0) {
            finishLoading("success", Playable.TYPE.VOD);
        } else {
            entityFetcher.fetch(token, new FetchCallback<Episode>() {
                @Override
                public void onSuccess(ApiResponse<Episode> response) {
                    List<Episode> result = response.getData();
                    // currentEntity may have been replaced while the request ran. Then nothing
                    // happens.
                    if (currentEntity != channel) return;
                    if (result.size() > 0) {
                        currentEntity = result.get(0);
                        finishLoading(response.getStatus(), Playable.TYPE.VOD);
                        PlaybackHelper.getInstance().getTracker().trackPlayback(currentEntity, channel.isPopped(), player);
                    } else {
                        // An empty result is routed to onError as 404 with a null message, so it
                        // takes the 400–499 branch.
                        onError(404, null);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Codes 400–499 show the message only, and 500 and above offer a retry with
                    // the message. Anything below 400 (for example 0) offers a retry with the API
                    // call state. Every case is reported to the tracker.
                    if (400 <= code && code < 500) {
                        player.showMessage(message);
                    } else if (code >= 500) {
                        player.showRetryWithMessage(message);
                    } else {
                        player.showRetryWithApiCallState();
                    }
                    PlaybackHelper.getInstance().getTracker().trackPlayback(currentEntity, channel.isPopped(), player);
                }
            }, channel.getPlayableId(), 1);
        }
    }

    private void loadLiveLinks(Object token, final PlayableEntity entity) {
        currentEntity = entity;
        // The cast requires a ChannelVideoEntity. The request is keyed by the descriptor, not the
        // playable id, and the last argument is 1 while time-shifted and 0 otherwise.
        final ChannelVideoEntity video = (ChannelVideoEntity) currentEntity;
        entityFetcher.fetch(token, new FetchCallback<LiveLinksModel>() {
            @Override
            public void onSuccess(ApiResponse<LiveLinksModel> response) {
                List<LiveLinksModel> result = response.getData();
                // currentEntity may have been cleared or replaced while the request ran. In that
                // case, or on an empty result, nothing happens.
                if (result.size() > 0 && currentEntity != null && currentEntity == entity) {
                    // Links and channel are copied onto the existing entity rather than replacing
                    // it, so currentEntity stays the same object as entity.
                    currentEntity.setLinks(result.get(0).getLinkModelList());
                    currentEntity.setChannelEntity(result.get(0).getChannel());
                    finishLoading(response.getStatus(), Playable.TYPE.LIVE);
                    PlaybackHelper.getInstance().getTracker().trackPlayback(currentEntity, false, player);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Same code ranges as in loadVodLinks, but only the 400–499 case is reported to
                // the tracker.
                if (400 <= code && code < 500) {
                    player.showMessage(message);
                    PlaybackHelper.getInstance().getTracker().trackPlayback(currentEntity, false, player);
                } else if (code >= 500) {
                    player.showRetryWithMessage(message);
                } else {
                    player.showRetryWithApiCallState();
                }
            }
        }, video.getDescriptor(), isTimeShift ? 1 : 0);
    }

    private void finishLoading(String message, Playable.TYPE videoType) {
        // With no links, a "success" status shows the no-link string, and any other status is
        // shown as the message. Loading still continues afterwards with the null or empty link
        // list.
        if (currentEntity.getLinks() == null || currentEntity.getLinks().size() == 0) {
            if (message.equals("success")) {
                player.showRetryWithMessage(player.getContext().getString(R.string.no_link_availbe));
            } else {
                player.showRetryWithMessage(message);
            }
        }

        currentEntity.setVideoType(videoType);
        if (currentEntity.getLinks() != null && currentEntity.getLinks().size() > 0) {
            currentEntity.setActiveLinkEntity(currentEntity.getLinks().get(0));
        }

        // A popped entity has its ad entity cleared before loading, as the MP4 path does for every
        // entity.
        if (currentEntity.isPopped()) {
            currentEntity.setVastEntity(null);
        }
        player.loadChannel(currentEntity, isTimeShift);
        selectActiveLink();
    }

    public void saveCurrentEntity() {
        PlaybackHelper.getInstance().getTracker().saveEntity(currentEntity);
    }

    // Marks the first link as the active one
    private void selectActiveLink() {
        if (currentEntity != null && currentEntity.getLinks() != null && currentEntity.getLinks().size() > 0) {
            // Net effect of these steps: the first link ends up flagged active and stored as the
            // active link, so each load resets a link picked with selectLink back to the first. A
            // null or empty list leaves everything unchanged.
            if (currentEntity.getActiveLinkEntity() == null) {
                currentEntity.getLinks().get(0).setActive(true);
            }
            currentEntity.setActiveLinkEntity(currentEntity.getLinks().get(0));

            if (currentEntity.getActiveLinkEntity() != null) {
                currentEntity.getActiveLinkEntity().setActive(false);
            }

            currentEntity.getLinks().get(0).setActive(true);
            currentEntity.setActiveLinkEntity(currentEntity.getLinks().get(0));
        }
    }

    public void selectLink(LinkEntity selectedLink) {
        // Expects currentEntity to be set. The chosen link is flagged and stored, then the player
        // reloads the same entity with the current time-shift flag and no new fetch.
        if (currentEntity.getActiveLinkEntity() != null) {
            currentEntity.getActiveLinkEntity().setActive(false);
        }
        selectedLink.setActive(true);
        currentEntity.setActiveLinkEntity(selectedLink);
        player.getPresenter().loadEntity(currentEntity, false, isTimeShift);
    }

    public void playWith(Object token) {
        // Replays currentEntity through playEntity with a new token, which also resets time shift.
        if (currentEntity == null) {
            player.showMessage(player.getContext().getString(R.string.player_unknown_error));
        } else {
            playEntity(token, currentEntity);
        }
    }

    public void resetPlayerState() {
        player.getPresenter().resetPlayer();
    }

    public void showDebugInfo() {
        // Rows are built only while hasPlayer is true; otherwise an empty dialog is still shown. A
        // header row of type "title" with an empty URI is added only for VOD or MP4, so an Episode
        // of another type gets link rows without a header.
        if (currentEntity != null && currentEntity instanceof Episode) {
            List<DebugInfoModel> uriList = new ArrayList<>();
            if (player.getPresenter().hasPlayer()) {
                Episode episode = (Episode) currentEntity;
                if (episode.getLinks() != null) {
                    if (currentEntity.getVideoType() == Playable.TYPE.VOD) {
                        uriList.add(new DebugInfoModel("title", "VOD urls", ""));
                    } else if (currentEntity.getVideoType() == Playable.TYPE.MP4) {
                        uriList.add(new DebugInfoModel("title", "MP4", ""));
                    }
                    for (LinkEntity link : episode.getLinks()) {
                        uriList.add(new DebugInfoModel(currentEntity.getVideoType().name(), link.getTitle(), link.getUrl()));
                    }
                }
                if (episode.getDownloadLinks() != null && episode.getDownloadLinks().size() > 0) {
                    uriList.add(new DebugInfoModel("title", "Download urls", ""));
                    for (LinkEntity link : episode.getDownloadLinks()) {
                        uriList.add(new DebugInfoModel("download", link.getTitle(), link.getUrl()));
                    }
                }
            }

            DebugModeItemAdapter adapter = new DebugModeItemAdapter(uriList);
            view.showDebugDialog(adapter);
        } else if (currentEntity != null && currentEntity instanceof ChannelVideoEntity) {

            ChannelVideoEntity channelVideoEntity = (ChannelVideoEntity) currentEntity;
            List<DebugInfoModel> uriList = new ArrayList<>();

            if (player.getPresenter().hasPlayer() && channelVideoEntity.getLinks() != null) {
                uriList.add(new DebugInfoModel("title", "Live urls", ""));
                for (LinkEntity link : channelVideoEntity.getLinks()) {
                    uriList.add(new DebugInfoModel(currentEntity.getVideoType().name(), link.getTitle(), link.getUrl()));
                }
            }

            DebugModeItemAdapter adapter = new DebugModeItemAdapter(uriList);
            view.showDebugDialog(adapter);
        }
    }


    public PlayableEntity getPoppedEntity() {
        // The stored entity is marked popped before it is returned. A null from the helper would
        // throw here, so an entity must have been saved first.
        PlayableEntity entity = PoppedEntityHelper.getInstance().getPoppedEntity();
        entity.setPopped(true);
        return entity;
    }

    public void savePoppedEntity(PlayableEntity entity) {
        // Live entities are never stored. The stored object is the same instance, with its popped
        // flag cleared and its progress set to the player's current position, which playEntity
        // later uses as the start position.
        if (entity != null && entity.getVideoType() != Playable.TYPE.LIVE) {
            entity.setPopped(false);
            entity.setVideoProgress(player.getPresenter().getCurrentPosition());
            PoppedEntityHelper.getInstance().setPoppedEntity(entity);
        }
    }

    public void clearPoppedEntity() {
        // After this, currentEntity is null, so playWith shows an error, resume skips the refetch,
        // and pending success callbacks for the old entity do nothing.
        if (currentEntity != null) {
            currentEntity.setPopped(false);
        }
        currentEntity = null;
        PoppedEntityHelper.getInstance().clearPoppedEntity();
    }

    private boolean canEnterPip() {
        // isPipSupported runs first, and && skips the app-ops check below API 26, where the
        // picture-in-picture op constant does not exist.
        return isPipSupported() && isPipPermissionGranted();
    }

    private boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && view.getHostActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
        );
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isPipPermissionGranted() {
        AppOpsManager appOpsManager = (AppOpsManager) view.getHostActivity()
                .getSystemService(Context.APP_OPS_SERVICE);
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(), view.getHostActivity().getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

}
