package net.jalvatec.messgebox.list;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import core.app.ui.BaseFragment;

public class MessageListFragment extends BaseFragment {
    @BindView
    RecyclerView messageRv;
    @BindView
    LinearLayout messageBoxHeaderLl;
    @BindView
    ProgressWheel loadPw;
    @BindView
    TextView emptyTv;
    @BindView
    TextView errorTv;
    @BindView
    ConstraintLayout errorCl;

    @OnClick
    public void onErrorClick(){
        throw null;
    }
}
