/*
 * Declares the views of a message detail screen (web content, subject, send date, error panel and
 * progress wheel) for the generated binding class to fill.
 */
package net.jalvatec.messgebox.detail;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import net.jalvatec.R;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.ui.fragment.BaseFragment;

public class MessageDetailFragment extends BaseFragment {
    @BindView(R.id.content_wv)
    WebView mContentWv;
    @BindView(R.id.send_date_tv)
    TextView mCreationDateTv;
    @BindView(R.id.error_tv)
    TextView mErrorTv;
    @BindView(R.id.subject_tv)
    TextView mSubjectTv;
    @BindView(R.id.error_cl)
    ConstraintLayout mErrorCl;
    @BindView(R.id.message_detail_container_ll)
    LinearLayout mDetailsContainer;
    @BindView(R.id.message_detail_progress_wheel)
    ProgressWheel mLoadPw;

    /**
     * No id is given here; the binding class attaches this handler to the error_cl panel.
     */
    @OnClick
    public void onErrorClick() {
        throw null;
    }
}
