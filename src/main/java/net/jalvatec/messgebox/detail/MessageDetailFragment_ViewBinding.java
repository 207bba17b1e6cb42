package net.jalvatec.messgebox.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {
    private View errorView;

    public MessageDetailFragment_ViewBinding(final MessageDetailFragment fragment, View source) {
        fragment.mDetailsContainer = c.d(source, R.id.message_detail_container_ll,
                "field 'mDetailsContainer'", LinearLayout.class);
        fragment.mCreationDateTv = c.d(source, R.id.send_date_tv,
                "field 'mCreationDateTv'", TextView.class);
        fragment.mSubjectTv = c.d(source, R.id.subject_tv,
                "field 'mSubjectTv'", TextView.class);
        fragment.mContentWv = c.d(source, R.id.content_wv,
                "field 'mContentWv'", WebView.class);
        // The error layout is looked up once and kept in errorView. That one view backs the
        // mErrorCl field and receives the click listener, as the description string names both.
        errorView = c.c(source, R.id.error_cl,
                "field 'mErrorCl' and method 'onErrorClick'");
        fragment.mErrorCl = c.a(errorView, R.id.error_cl,
                "field 'mErrorCl'", ConstraintLayout.class);
        // Every click on the error layout calls onErrorClick on the bound fragment.
        errorView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                fragment.onErrorClick();
                throw null;
            }
        });
        fragment.mErrorTv = c.d(source, R.id.error_tv,
                "field 'mErrorTv'", TextView.class);
        fragment.mLoadPw = c.d(source, R.id.message_detail_progress_wheel,
                "field 'mLoadPw'", ProgressWheel.class);
    }
}
