/*
 * Shows the saved downloads in a list and turns row taps into commands on the download service. On
 * resume, or when shown again, it registers itself as listener on the shared coordinator and
 * reloads the list from the repository. Each start, progress, pause, finish or failure callback
 * then sends the changed model to the UI thread, where its row is updated. Row taps act on the
 * model's current state, and long taps go to the host activity for selection. Removing a row also
 * deletes the record, stops any queued or running transfer, and deletes the file.
 */
package net.jalvatec.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.adapter.DownloadAdapter;
import net.jalvatec.infrastructure.interfaces.DownloadListener;
import net.jalvatec.infrastructure.interfaces.FragmentHost;
import net.jalvatec.infrastructure.helper.DownloadCoordinator;
import net.jalvatec.infrastructure.helper.DownloadRepository;
import net.jalvatec.infrastructure.helper.FileLocator;
import net.jalvatec.infrastructure.model.Consts;
import net.jalvatec.infrastructure.model.FileModel;
import net.jalvatec.infrastructure.service.DownloadService;
import net.jalvatec.ui.activity.TwActivity;

public class DownloadFragment extends BaseFragment implements DownloadListener {
    private static final String TAG = "DownloadFragment";

    @BindView(R.id.download_list_rv)
    RecyclerView mDownloadRv;
    @BindView(R.id.fr_download_progress_wheel)
    ProgressWheel mGetDataProgressWheel;
    @BindView(R.id.empty_page)
    RelativeLayout mEmptyRl;

    private DownloadCoordinator downloadManager;
    /**
     * Set in onResume and possibly null, so each use in this class checks it first.
     */
    private DownloadService downloadService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_download, container, false);
        ButterKnife.bind(this, view);
        // The host is cast to TwActivity, so this fragment must live inside that activity; the
        // fixed query string is passed on unchanged.
        if (getActivity() != null) {
            ((TwActivity) getActivity()).setPageQuery("?_escaped_fragment_=/&webview_mobileapp=true");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coordinator is a shared instance, and this fragment becomes its listener again each
        // time it resumes.
        downloadManager = DownloadCoordinator.getInstance();
        downloadService = downloadManager.getDownloadService();
        downloadManager.setListener(this);
        refreshList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not trigger onResume, so becoming visible again
        // re-registers the listener and reloads the list here.
        if (hidden == false) {
            downloadManager.setListener(this);
            refreshList();
        }
    }

    @Override
    public void onItemClick(Object item) {
        FileModel episode = ((FileModel) item);
        if (downloadManager != null) {
            // Re-registering here lets this fragment receive the callbacks caused by the command
            // below.
            downloadManager.setListener(this);
        }

        // Enum.valueOf throws if the stored state string is null or does not exactly name a
        // constant.
        switch (Consts.DownloadState.valueOf(episode.getDownloadState())) {
            case FINISHED:
                if (downloadService != null) {
                    downloadService.removeFromQueue(episode);
                }
                super.onItemClick(item);
                break;
            // A new or failed item is restarted by dropping any queue entry and enqueuing it
            // again.
            case INIT:
                if (downloadService != null) {
                    downloadService.removeFromQueue(episode);
                    downloadService.enqueue(episode);
                }
                break;
            case ERROR:
                if (downloadService != null) {
                    downloadService.removeFromQueue(episode);
                    downloadService.enqueue(episode);
                }
                break;
            // A paused item resumes by being enqueued again, while a running one is paused.
            case PAUSED:
                if (downloadService != null) {
                    downloadService.enqueue(episode);
                }
                break;
            case DOWNLOADING:
                if (downloadService != null) {
                    downloadService.pauseDownload(episode);
                }

                break;
        }
        // Runs for every state, so the tapped row is redrawn even when the service is null.
        postUpdate(episode);
    }

    @Override
    public void onItemLongClick(Object item, int position) {
        // The host activity must implement FragmentHost, and the long-pressed position is handed
        // to it together with this fragment.
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).onItemSelected(position, this);
        }
    }

    @Override
    public void clearSelection() {
        // -1 means no row is selected; neither field is declared in this class.
        selectedPosition = -1;
        downloadTask = null;
    }

    @Override
    public void setupToolbar() {
        if (getActivity() != null) {
            ((TwActivity) getActivity()).setFragmentTitle(this, getString(R.string.my_downloads_title_tv));
        }

    }

    @Override
    public boolean isTopLevel() {
        return true;
    }

    public void refreshList() {
        List<FileModel> dataSet = DownloadRepository.getInstance().getDownloads();

        // A null or empty result shows the empty page and leaves any old adapter attached.
        if (dataSet != null && dataSet.size() > 0) {
            // Full setup runs only when there is no adapter or it has no rows; otherwise the
            // adapter is replaced only if the row count changed. Example: the adapter holds 3 and
            // the repository returns 4, so a new adapter is set; if it returns 3, the adapter is
            // kept and rows change only through updateItem.
            if (mDownloadRv.getAdapter() == null || mDownloadRv.getAdapter().getItemCount() == 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                DownloadAdapter downloadAdapter = new DownloadAdapter(dataSet, this, this);
                // With a reversed layout, item 0 is drawn at the bottom of the list.
                layoutManager.setReverseLayout(true);
                layoutManager.setStackFromEnd(true);
                mDownloadRv.setLayoutManager(layoutManager);
                mDownloadRv.setHasFixedSize(true);
                mDownloadRv.setAdapter(downloadAdapter);
                showList();
            } else if (mDownloadRv.getAdapter() != null && mDownloadRv.getAdapter().getItemCount() != dataSet.size()) {
                mDownloadRv.setAdapter(new DownloadAdapter(dataSet, this, this));
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Each download callback just redraws the affected episode's row.
     */
    @Override
    public void onDownloadStarted(FileModel episode) {
        postUpdate(episode);
    }

    @Override
    public void onDownloadPaused(FileModel episode) {
        postUpdate(episode);
    }


    @Override
    public void onDownloadCompleted(FileModel episode) {
        postUpdate(episode);
    }

    @Override
    public void onDownloadFailed(FileModel episode) {
        postUpdate(episode);
    }

    @Override
    public void onDownloadProgress(FileModel episode, long loadedBytes, long totalBytes) {
        postUpdate(episode);
    }


    // Brings the stored download state in line with the file on disk and the service queue.
    public void syncState(FileModel fileModel) {
        File file = FileLocator.getInstance(getContext()).getEpisodeFile(fileModel.getEpisodeId());
        // A file counts as complete when its length equals the stored size, or when the downloaded
        // flag is 1; the stored size must be non-null. Example: stored size 1000 and a 1000-byte
        // file give FINISHED, with both byte counts set to 1000.
        if (file != null && fileModel.getFileSize() != null && (file.length() == fileModel.getFileSize() || (fileModel.getDownloaded() != null && fileModel.getDownloaded() == 1))) {
            fileModel.setBytesLoaded(file.length());
            fileModel.setFileSize(file.length());
            fileModel.setDownloadState(Consts.DownloadState.FINISHED.name());
            fileModel.save();
        }

        // Runs after the completion check, so only incomplete files change here. Example: stored
        // size 1000 and a 400-byte file give PAUSED with 400 bytes loaded.
        if (file != null && !fileModel.getDownloadState().equals(Consts.DownloadState.FINISHED.name())) {
            fileModel.setBytesLoaded(file.length());
            fileModel.setDownloadState(Consts.DownloadState.PAUSED.name());
            fileModel.save();
        }

        // With no file on disk, the model is reset to INIT with zero bytes loaded.
        if (file == null) {
            fileModel.setBytesLoaded(0L);
            fileModel.setDownloadState(Consts.DownloadState.INIT.name());
            fileModel.save();
        }

        // Service state then overrides the state taken from the disk; DOWNLOADING is set in memory
        // only, without a save.
        if (downloadService != null && file != null) {
            if (downloadService.isDownloadingEpisode(fileModel)) {
                fileModel.setDownloadState(Consts.DownloadState.DOWNLOADING.name());
            } else if (downloadService.isQueued(fileModel)) {
                fileModel.setDownloadState(Consts.DownloadState.PAUSED.name());
                fileModel.save();
            }

            // A model still marked DOWNLOADING that the service neither runs nor queues is saved
            // as PAUSED at the file's length.
            if (!downloadService.isQueued(fileModel)) {
                if (!downloadService.isDownloadingEpisode(fileModel)) {
                    if (fileModel.getDownloadState().equals(Consts.DownloadState.DOWNLOADING.name())) {
                        fileModel.setBytesLoaded(file.length());
                        fileModel.setDownloadState(Consts.DownloadState.PAUSED.name());
                        fileModel.save();
                    }
                }
            }
        }
    }

    public void removeItem(int position) {
        // The model is read before removal because the position no longer points at it afterwards.
        FileModel fileModel = ((DownloadAdapter) mDownloadRv.getAdapter()).getItem(position);
        ((DownloadAdapter) mDownloadRv.getAdapter()).remove(position);
        mDownloadRv.getAdapter().notifyDataSetChanged();
        if (mDownloadRv.getAdapter().getItemCount() == 0) {
            showEmptyState();
        }
        // The record is deleted before the service is touched; a running download is paused and
        // then taken off the queue.
        DownloadRepository.getInstance().delete(fileModel);

        if (downloadService != null && downloadService.isDownloadingEpisode(fileModel)) {
            downloadService.pauseDownload(fileModel);
            downloadService.removeFromQueue(fileModel);
        } else if (downloadService != null && downloadService.isQueued(fileModel)) {
            downloadService.removeFromQueue(fileModel);
        }

        // The partial or finished file is deleted last, and a missing file is skipped.
        File file = FileLocator.getInstance(getContext()).getEpisodeFile(fileModel.getEpisodeId());
        if (file != null) {
            file.delete();
        }
    }

    private void showList() {
        mGetDataProgressWheel.setVisibility(View.GONE);
        mEmptyRl.setVisibility(View.GONE);
        mDownloadRv.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        mDownloadRv.setVisibility(View.GONE);
        mGetDataProgressWheel.setVisibility(View.GONE);
        mEmptyRl.setVisibility(View.VISIBLE);
    }

    private void postUpdate(final FileModel fileModel) {
        if (getActivity() != null) {
            // Callbacks may arrive on any thread; row updates always run on the UI thread and are
            // dropped while the fragment has no activity.
            getActivity().runOnUiThread(() -> updateItem(fileModel));
        }
    }

    private void updateItem(FileModel fileModel) {
        // Skipped while the list has no adapter or no rows, such as before the first refresh.
        if (fileModel != null && mDownloadRv.getAdapter() != null && mDownloadRv.getAdapter().getItemCount() > 0) {
            ((DownloadAdapter) mDownloadRv.getAdapter()).updateItem(fileModel);
        }
    }
}
