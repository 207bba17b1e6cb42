/*
 * Declares the message list screen's view fields, which its binding class fills from the inflated
 * layout and clears on unbind, and receives clicks on the error container through onErrorClick.
 */
package net.jalvatec.messgebox.list;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import net.jalvatec.R;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.ui.fragment.BaseFragment;

public class MessageListFragment extends BaseFragment {
    @BindView(R.id.message_rv)
    RecyclerView messageRv;
    @BindView(R.id.message_box_header_ll)
    LinearLayout messageBoxHeaderLl;
    @BindView(R.id.message_box_pw)
    ProgressWheel loadPw;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.error_cl)
    ConstraintLayout errorCl;

    /**
     * The binding class attaches a debouncing click listener to the error container that calls
     * this method on each tap.
     */
    @OnClick
    public void onErrorClick(){
        throw null;
    }
}
