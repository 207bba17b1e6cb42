/*
 * Shows a paged message list. When the view is created, page zero is requested from the presenter,
 * and results come back through showMessages, showError or showEmpty, each of which picks the
 * list, error or empty layout in place of the loading one. A scroll listener counts rows to tell
 * when the previous page has arrived and when the user is near the bottom, and then asks for the
 * next page. Tapping a message marks it read, stores it, refreshes the unread counter and pushes a
 * detail fragment for it.
 */
package net.jalvatec.messgeBox.messageList;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.DownloadRepository;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.message.MessageModel;
import net.jalvatec.messgeBox.counter.UnreadCounter;
import net.jalvatec.messgeBox.messageDetail.MessageDetailFragment;
import net.jalvatec.messgeBox.messageList.adapter.MessageListAdapter;
import core.app.base.FragmentHost;
import net.jalvatec.ui.fragment.BaseFragment;

public class MessageListFragment extends BaseFragment implements MessageListView {

    private static final String TAG = MessageListFragment.class.getSimpleName();

    @BindView(R.id.message_box_header_ll)
    LinearLayout messageBoxHeaderLl;
    @BindView(R.id.message_rv)
    RecyclerView messageRv;
    @BindView(R.id.message_box_pw)
    ProgressWheel loadPw;
    @BindView(R.id.error_cl)
    ConstraintLayout errorCl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Filled on each downward scroll from the layout manager and read only inside the scroll
     * listener.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private MessageListPresenter presenter;
    private MessageListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int currentPage = 0;
    /**
     * Starts true because page zero is requested as soon as the view is created. Together with
     * currentPage, lastLoadedCount and loadThreshold, it forms the paging state.
     */
    private boolean isLoading = true;
    private int lastLoadedCount = 0;
    private int loadThreshold = 5;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls are checked, so a list that is never scrolled down does not
            // request further pages.
            if (dy > 0) { //check for scroll down
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();

                //New items arrived: move on to the next page
                if (isLoading && totalItemCount > (lastLoadedCount + loadThreshold)) {
                    isLoading = false;
                    lastLoadedCount = totalItemCount;
                    currentPage = currentPage + 1;
                }

                //Load More state
                if (!isLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + loadThreshold)) {

                    // Set before the request so that further scroll events do not send duplicates
                    // while it runs.
                    isLoading = true;
                    if (!ContentHelper.isNetworkAvailable(getContext())) {
                        UiHelper.showToast(getActivity(), getString(R.string.no_internet_access_message));
                        // Reset so that the next downward scroll tries again.
                        isLoading = false;
                        return;
                    }

                    presenter.loadMessages(MessageListFragment.this, currentPage);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fr_message_list, container, false);

        ButterKnife.bind(this, rootView);
        if (getActivity() != null)
            setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");

        presenter = new MessageListPresenter(this);
        showLoadingState();

        return rootView;
    }

    @Override
    public void onResume() {
        updateToolbarTitle();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Becoming visible again reloads the current page and restores the toolbar title.
            presenter.loadMessages(this, currentPage);
            updateToolbarTitle();
        }
    }

    @Override
    public boolean isTopLevel() {
        return false;
    }

    private void showLoadingState() {
        errorCl.setVisibility(View.GONE);
        messageBoxHeaderLl.setVisibility(View.GONE);
        messageRv.setVisibility(View.GONE);
        emptyTv.setVisibility(View.GONE);
        loadPw.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadMessages(this, currentPage);
    }

    @Override
    public void resetState() {
        fragmentTag = TAG;
        fragmentId = -1;
    }

    @Override
    public void updateToolbarTitle() {
        if (getActivity() != null)
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.message_box_title));
    }

    @Override
    public void showMessages(List<MessageModel> messages) {
        errorCl.setVisibility(View.GONE);
        loadPw.setVisibility(View.GONE);
        emptyTv.setVisibility(View.GONE);
        messageRv.setVisibility(View.VISIBLE);
        messageBoxHeaderLl.setVisibility(View.VISIBLE);

        // The layout manager, adapter, scroll listener and click handler are set up only while no
        // adapter, or an empty one, is attached. Later calls pass no list to the adapter and only
        // ask it to redraw.
        if (messageRv.getAdapter() == null || messageRv.getAdapter().getItemCount() <= 0) {

            layoutManager = new LinearLayoutManager(getContext());
            adapter = new MessageListAdapter(messages);
            messageRv.setLayoutManager(layoutManager);
            messageRv.addOnScrollListener(scrollListener);
            messageRv.setAdapter(adapter);
            messageRv.setHasFixedSize(true);

            // A click marks the message read, persists it, redraws the list, recounts unread
            // messages from the repository for the shared counter, and then pushes the detail
            // screen for the message's id.
            adapter.setOnItemClickListener((MessageModel messageModel, int position) -> {
                messageModel.setRead(true);
                DownloadRepository.getInstance().updateMessage(messageModel);
                messageRv.getAdapter().notifyDataSetChanged();
                int unreadCounts = DownloadRepository.getInstance().getUnreadMessageCount();
                UnreadCounter.getInstance().setUnreadCount(unreadCounts);
                ((FragmentHost) getActivity()).pushFragment(MessageDetailFragment.newInstance(messageModel.getId()));
            });
        } else {
            messageRv.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void showError(String message) {
        messageBoxHeaderLl.setVisibility(View.GONE);
        messageRv.setVisibility(View.GONE);
        loadPw.setVisibility(View.GONE);
        emptyTv.setVisibility(View.GONE);

        // An empty message keeps the error text already shown.
        if (!TextUtils.isEmpty(message))
            errorTv.setText(message);
        errorCl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // The empty state appears only when no rows are displayed, so an empty later page leaves
        // the loaded list in place.
        if (messageRv.getAdapter() == null || messageRv.getAdapter().getItemCount() == 0) {
            messageBoxHeaderLl.setVisibility(View.GONE);
            messageRv.setVisibility(View.GONE);
            loadPw.setVisibility(View.GONE);
            errorCl.setVisibility(View.GONE);
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.error_cl})
    public void onErrorClick() {
        // Retry shows the wheel again and requests currentPage once more.
        showLoadingState();
        presenter.loadMessages(this, currentPage);
    }
}
