/*
 * Shows the list of downloaded episodes and turns row taps into download commands. onCreateView
 * binds the views and creates a DownloadPresenter. onResume, or becoming visible through
 * onHiddenChanged, registers the adapter on the EventBus, makes sure an adapter exists and asks
 * the presenter to load downloads; onStop or hiding unregisters it again. The adapter calls back
 * through DownloadView to switch between the progress wheel, the list and the empty page. Row
 * clicks come back through EpisodeActionListener and are dispatched according to the episode's
 * download state.
 */
package net.jalvatec.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pnikosis.materialishprogress.ProgressWheel;

import core.app.base.FragmentHost;
import net.jalvatec.ui.fragment.BaseFragment;

import lib.app.download.event.state.DownloadState;

import net.jalvatec.R;
import net.jalvatec.data.entity.FileEntity;
import net.jalvatec.download.fragment.adapter.DownloadEpisodeAdapter;

/**
 * Downloaded videos screen
 */
public class DownloadFragment extends BaseFragment implements DownloadEpisodeAdapter.EpisodeActionListener, DownloadView {

    /**
     * List of downloaded episodes
     */
    @BindView(R.id.download_list_rv)
    RecyclerView recyclerView;

    /**
     * Visible from refreshList until the adapter receives a list event and chooses the list or the
     * empty state.
     */
    @BindView(R.id.fr_download_progress_wheel)
    ProgressWheel progressWheel;

    /**
     * Shown only by showEmptyState, for example when a list event has no entries or the last row
     * is removed.
     */
    @BindView(R.id.empty_page)
    RelativeLayout emptyPageLayout;

    /**
     * Replaced in refreshList whenever the list is empty; the old instance is unregistered from
     * the bus first, so only one adapter receives events.
     */
    private DownloadEpisodeAdapter adapter;
    /**
     * Holds only the most recently opened delete dialog, because each long press creates a new
     * one.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * Created in onCreateView, so onResume and onHiddenChanged depend on the view having been
     * created before they call it.
     */
    private DownloadPresenter presenter;

    @Override
    public void onItemLongClick(int adapterPosition) {
        showDeleteDialog(adapterPosition);
    }

    @Override
    public void onItemAction(FileEntity entity) {
        // valueOf needs the stored state string to match a DownloadState constant name exactly;
        // any other string makes it throw IllegalArgumentException.
        DownloadState state = DownloadState.valueOf(entity.getDownloadState());
        switch (state) {
            case INIT:
                presenter.startDownload(entity);
                break;
            case DOWNLOADING:
                presenter.pauseDownload(entity);
                break;
            case FINISHED:
                presenter.handleFinishedDownload(entity);
                // The file is opened through the base class only after the presenter has handled
                // the finished entity.
                super.openDownloadedFile(entity);
                break;
            case ERROR:
                presenter.retryDownload(entity);
                break;
            case PAUSED:
                presenter.resumeDownload(entity);
                break;
        }
        // Rebinding every row makes each bind post a fresh DownloadStateEvent for its episode.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void refreshList() {
        // A missing or empty adapter is rebuilt from scratch; a populated one is only redrawn, so
        // its rows stay visible while the presenter reloads.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            // reverseLayout is true, so the last adapter item, where onAddDownloadItemEvent
            // appends, is laid out first.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
            layoutManager.setStackFromEnd(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            if (adapter != null) {
                // The old adapter must leave the bus here, since the new one registers itself in
                // its constructor.
                adapter.unregisterBus();
            }
            adapter = new DownloadEpisodeAdapter(this, this);
            recyclerView.setAdapter(adapter);
            // The wheel stays up until the adapter handles a DownloadListEvent and calls showList
            // or showEmptyState.
            showLoading();
        } else {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void onDeleteClicked(int adapterPosition, View v) {
        // The position was captured when the dialog opened; getEpisode range-checks it in case the
        // list changed in the meantime.
        deleteEpisode(adapterPosition);
        bottomSheet.dismiss();
    }

    private void onCancelClicked(View v) {
        bottomSheet.dismiss();
    }

    @Override
    public boolean shouldShowHeader() {
        return true;
    }

    /**
     * This runs on every onCreateView and assumes the host activity is a FragmentHost.
     */
    private void openWebView() {
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        }
    }

    private void deleteEpisode(int adapterPosition) {
        if (adapter != null) {
            // getEpisode returns null for an out-of-range position, such as -1 from an unbound
            // holder, and in that case nothing is deleted.
            FileEntity entity = adapter.getEpisode(adapterPosition);
            if (entity != null) {
                presenter.deleteDownload(adapterPosition, entity);
            }
        }
    }

    private void showDeleteDialog(int adapterPosition) {
        // Inflated with no parent because BottomSheetDialog supplies the container through
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.dialog_remove_downloaded_video, null);
        TextView deleteButton = view.findViewById(R.id.delete_downloaded_video_text_view);
        TextView cancelButton = view.findViewById(R.id.cancel_delete_text_view);
        // adapterPosition is captured in the lambda, so delete targets the row that was
        // long-pressed when the sheet opened.
        deleteButton.setOnClickListener(view1 -> onDeleteClicked(adapterPosition, view1));
        cancelButton.setOnClickListener(view1 -> onCancelClicked(view1));
        // Each call overwrites the field; onDestroyView dismisses whichever dialog is current.
        bottomSheet = new BottomSheetDialog(requireActivity());
        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    @Override
    public void resetState() {
        // Clears the selection fields inherited from the base class.
        selectedPosition = -1;
        selectedItem = null;
    }

    @Override
    public void updateToolbarTitle() {
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.my_downloads_title_tv));
        }

    }

    /**
     * Each of the three state methods shows exactly one of the wheel, the list and the empty page,
     * and hides the other two.
     */
    public void showLoading() {
        recyclerView.setVisibility(View.GONE);
        emptyPageLayout.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList() {
        progressWheel.setVisibility(View.GONE);
        emptyPageLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeItem(int adapterPosition) {
        // When this removal leaves no rows, the empty page takes the place of the list.
        if (adapter != null) {
            adapter.removeItem(adapterPosition);
            if (adapter.getItemCount() == 0) {
                showEmptyState();
            }
        }
    }

    @Override
    public void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        progressWheel.setVisibility(View.GONE);
        emptyPageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_download, container, false);
        // Binding must come before any use of the three view fields, which are filled from
        // rootView.
        ButterKnife.bind(this, rootView);
        // The presenter receives this fragment as its DownloadView.
        presenter = new DownloadPresenter(this);
        openWebView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The sheet belongs to the activity window, so it is dismissed along with the view rather
        // than left showing.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown or hidden by a transaction gets no onResume or onStop, so this branch
        // repeats their bus and reload steps.
        if (!hidden) {
            if (adapter != null) {
                adapter.registerBus();
            }
            refreshList();
            presenter.loadDownloads();
        } else {
            if (adapter != null) {
                adapter.unregisterBus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens before refreshList, which may swap in a new adapter that registers
        // itself.
        if (adapter != null) {
            adapter.registerBus();
        }
        refreshList();
        presenter.loadDownloads();
    }

    @Override
    public void onStop() {
        // Unregistering here stops list and state events from reaching the adapter while the
        // fragment is stopped.
        if (adapter != null) {
            adapter.unregisterBus();
        }
        super.onStop();
    }
}
