/*
 * Shows one episode's download state through an icon and a ProgressView, driven by
 * DownloadStateEvent posts on the default EventBus. The view registers on setEpisodeId or when
 * attached to a window and unregisters when detached; events arrive on the main thread and only
 * those for the current episode id are used. Each state sets the icon and shows, hides, starts or
 * stops the progress view, and FINISHED also saves the entity through DownloadRepository.
 */
package net.jalvatec.common.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.rey.material.widget.ProgressView;

import lib.app.data.local.download.DownloadRepository;
import lib.app.data.local.download.source.DownloadLocalDataSource;
import lib.app.download.event.DownloadStateEvent;
import lib.app.download.event.state.DownloadState;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.data.entity.FileEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadProgressView extends FrameLayout {


    private ImageView downloadIcon;
    private ProgressView progressView;
    /**
     * Built from the application context; it is used only to save entities that reach FINISHED.
     */
    private DownloadRepository downloadHelper;
    private boolean hasReportedProgress;

    /**
     * −1 until setEpisodeId sets a real id.
     */
    private long episodeId = -1;

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without a parent, so the root's own layout params are dropped and addView gives
        // it FrameLayout's default params.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.download_progress_view, null);
        downloadIcon = inflatedView.findViewById(R.id.download_icon_iv);
        progressView = inflatedView.findViewById(R.id.downloadProgressView);
        downloadHelper = new DownloadRepository(App.getContext(), new DownloadLocalDataSource(App.getContext()));

        addView(inflatedView);
    }


    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
        // The adapter posts the row's state right after this, before the row is attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached, so events can arrive before setEpisodeId; they are
        // dropped unless their episode id is -1.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After this only setEpisodeId or a new attach registers the view again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadItemUpdate(DownloadStateEvent event) {
        FileEntity updatedItem = event.getEntity();
        // Events with no entity or for another episode are ignored.
        if (updatedItem == null || updatedItem.getEpisodeId() != episodeId) {
            return;
        }
        // valueOf throws for a name that matches no constant, so such events fail here before the
        // switch is reached.
        DownloadState status = DownloadState.valueOf(updatedItem.getDownloadState());
        switch (status) {
            case DOWNLOADING:
                // Each branch writes a state name back onto the event's entity; only the FINISHED
                // branch saves it.
                updatedItem.setDownloadState(DownloadState.DOWNLOADING.name());
                progressView.setVisibility(VISIBLE);

                //update progress
                float progressPercent = 0;
                Long rawFileSize = updatedItem.getFileSize();

                // The fraction is bytes loaded over file size, so 25,000,000 of 100,000,000 gives
                // 0.25; an unknown or zero size resets progress to 0 and calls start() instead.
                if (updatedItem.getBytesLoaded() != null && rawFileSize != null && rawFileSize != 0) {
                    progressPercent = (float) updatedItem.getBytesLoaded() / rawFileSize;
                    progressView.setProgress(progressPercent);
                    if (!hasReportedProgress) {
                        hasReportedProgress = true;
                    }
                } else {
                    progressView.setProgress(0);
                    progressView.start();
                }
                downloadIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_cancel_svg));
                break;
            case FINISHED:
                updatedItem.setDownloadState(DownloadState.FINISHED.name());
                // The finished state is saved before the views change.
                downloadHelper.updateFileEntity(updatedItem);

                //update views
                downloadIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_svg));
                progressView.stop();
                progressView.setVisibility(GONE);
                break;
            case PAUSED:
                updatedItem.setDownloadState(DownloadState.PAUSED.name());
                //update views
                downloadIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_download_svg));
                progressView.stop();
                progressView.setVisibility(GONE);
                break;
            case ERROR:
                updatedItem.setDownloadState(DownloadState.ERROR.name());
                //update views
                downloadIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_retry_svg));
                progressView.stop();
                progressView.setVisibility(GONE);
                break;
            case INIT:
                updatedItem.setDownloadState(DownloadState.INIT.name());
                downloadIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_download_svg));
                // Progress is reset and started, then the view is hidden in the same branch.
                progressView.setProgress(0);
                progressView.start();
                progressView.setVisibility(GONE);
                break;
            default:
                // Any other state is written to the entity as INIT but is not saved, and it shows
                // the download icon.
                updatedItem.setDownloadState(DownloadState.INIT.name());
                downloadIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_download_svg));
                progressView.stop();
                progressView.setVisibility(GONE);
                break;

        }
    }
}
