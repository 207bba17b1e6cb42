/*
 * Shows one message by id. The fragment reads the id from its arguments, creates a presenter once
 * the views are bound, and asks it to load the message when the view is created. The presenter
 * answers through showMessage or showError, and each of these shows one of three states: the
 * progress wheel, the detail container or the error panel. Tapping the error panel returns to the
 * loading state and repeats the same load. The toolbar title is refreshed whenever the fragment
 * resumes or becomes visible again.
 */
package net.jalvatec.messgeBox.messageDetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;
import net.jalvatec.infrastructure.model.message.MessageModel;
import core.app.base.FragmentHost;
import net.jalvatec.ui.fragment.BaseFragment;

public class MessageDetailFragment extends BaseFragment implements MessageDetailView {

    private final static String TAG = MessageDetailFragment.class.getSimpleName();
    @BindView(R.id.message_detail_container_ll)
    LinearLayout mDetailsContainer;
    @BindView(R.id.send_date_tv)
    TextView mCreationDateTv;
    @BindView(R.id.subject_tv)
    TextView mSubjectTv;
    @BindView(R.id.content_wv)
    WebView mContentWv;
    @BindView(R.id.error_cl)
    ConstraintLayout mErrorCl;
    @BindView(R.id.error_tv)
    TextView mErrorTv;
    @BindView(R.id.message_detail_progress_wheel)
    ProgressWheel mLoadPw;
    private MessageDetailPresenter presenter;
    private String messageId;

    public MessageDetailFragment() {
    }

    /**
     * Stores the id under the same key that onCreate reads back, so the fragment gets it from its
     * arguments rather than from a constructor.
     */
    public static MessageDetailFragment newInstance(String id) {

        Bundle args = new Bundle();

        args.putString("message_id_key", id);

        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Without arguments, messageId stays null, and that null is what later reaches the
        // presenter.
        if (getArguments() != null) {
            this.messageId = getArguments().getString("message_id_key");
        }

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fr_message_detail, container, false);

        // The views must be bound here, before showLoadingState below touches them.
        ButterKnife.bind(this, rootView);
        if (getActivity() != null)
            setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");

        // Created here so it already exists when onViewCreated calls loadMessage on it.
        presenter = new MessageDetailPresenter(this);

        showLoadingState();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            updateToolbarTitle();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        updateToolbarTitle();
        super.onResume();
    }

    @Override
    public boolean isTopLevel() {
        return false;
    }

    @Override
    public void resetState() {

    }

    private void showLoadingState() {
        mLoadPw.setVisibility(View.VISIBLE);
        mDetailsContainer.setVisibility(View.GONE);
        mErrorCl.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view exists, so the view fields are already bound when the
        // request begins.
        presenter.loadMessage(this, messageId);
    }

    @Override
    public void updateToolbarTitle() {
        if (getActivity() != null)
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.message_detail_title));
    }

    @Override
    public void showMessage(MessageModel messageModel) {
        mLoadPw.setVisibility(View.GONE);
        mErrorCl.setVisibility(View.GONE);
        mDetailsContainer.setVisibility(View.VISIBLE);

        // Empty or null fields are skipped, which leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(messageModel.getSubject()))
            mSubjectTv.setText(messageModel.getSubject());

        if (!TextUtils.isEmpty(messageModel.getSendDate()))
            mCreationDateTv.setText(messageModel.getSendDate());

        if (!TextUtils.isEmpty(messageModel.getContent())) {
            try {
                // A null base URL loads the HTML string as plain data. Initial scale 1, together
                // with overview mode and the wide viewport set below, lets the page be laid out to
                // the screen width.
                mContentWv.loadDataWithBaseURL(null, messageModel.getContent(), "text/html", "UTF-8", null);
                mContentWv.setInitialScale(1);
                mContentWv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                mContentWv.setScrollbarFadingEnabled(false);
                // Downloads offered by the page are not fetched by the WebView; the URL goes to
                // whatever app handles ACTION_VIEW for it.
                mContentWv.setDownloadListener((String url, String userAgent, String contentDisposition, String mimeType,
                                                long contentLength) -> {
                    Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                    openFileIntent.setData(Uri.parse(url));
                    startActivity(openFileIntent);
                });
                WebSettings webSettings = mContentWv.getSettings();

                webSettings.setJavaScriptEnabled(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);
                // Below API 19, the database path is set explicitly under the app's data
                // directory.
                if (Build.VERSION.SDK_INT < 19)
                    webSettings.setDatabasePath("/data/data/" + mContentWv.getContext().getPackageName() + "/databases/");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void showError(String message) {
        mDetailsContainer.setVisibility(View.GONE);
        mLoadPw.setVisibility(View.GONE);
        mErrorCl.setVisibility(View.VISIBLE);

        // An empty message keeps the error text already shown.
        if (!TextUtils.isEmpty(message)) {
            mErrorTv.setText(message);
        }
    }

    @OnClick({R.id.error_cl})
    public void onErrorClick() {
        // Retry shows the wheel again and repeats the load with the same id.
        showLoadingState();
        presenter.loadMessage(this, messageId);
    }
}
