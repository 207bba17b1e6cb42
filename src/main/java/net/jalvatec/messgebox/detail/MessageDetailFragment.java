package net.jalvatec.messgebox.detail;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import lib.core.ui.BaseFragment;

/**
 * MessageDetailFragment_ViewBinding assigns these fields directly, so they stay package-private
 * and keep these names and types.
 */
public class MessageDetailFragment extends BaseFragment {
    @BindView
    WebView mContentWv;
    @BindView
    TextView mCreationDateTv;
    @BindView
    TextView mErrorTv;
    @BindView
    TextView mSubjectTv;
    @BindView
    ConstraintLayout mErrorCl;
    @BindView
    LinearLayout mDetailsContainer;
    @BindView
    ProgressWheel mLoadPw;

    @OnClick
    public void onErrorClick() {
        throw null;
    }
}
