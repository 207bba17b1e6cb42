/*
 * Shows every channel from ModelUtils in a grid of 3 columns in portrait and 6 otherwise, and
 * updates the column count on configuration changes. The constructors choose whether the adapter
 * shows its flipper and which index to use. When the host is a LivePage, that index is highlighted
 * and scrolled into view.
 */
package net.jalvatec.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.jalvatec.LivePage;
import net.jalvatec.R;
import net.jalvatec.adapters.ChannelRecycleGridAdapter;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ModelUtils;

@SuppressLint("ValidFragment")
public class ChannelListFragment extends Fragment {

    private DialogFragment dialogFragment=null;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private ChannelRecycleGridAdapter mAdapter;
    private List<Channel> channelList;

    /**
     * True by default; the position constructor forces it to false.
     */
    boolean showFlipper = true;
    /**
     * Stays 0 unless the position constructor sets it.
     */
    private int channelIndex;

    public ChannelListFragment(){}

    public ChannelListFragment(boolean haveFlipper) {
        showFlipper = haveFlipper;
    }

    public ChannelListFragment(int position) {
        showFlipper = false;
        this.channelIndex = position;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.channel_recycler, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.channel_recycler);

        channelList = ModelUtils.getAllChannels(false);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new GridLayoutManager(getActivity(), getSpanCount(getResources().getConfiguration()));
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new ChannelRecycleGridAdapter(getActivity(), channelList, showFlipper);
        mRecyclerView.setAdapter(mAdapter);

         //when shown in LivePage, highlight and scroll to the current channel
        if (getActivity() instanceof LivePage) {
            mAdapter.setSelectedIndex(channelIndex);
            mLayoutManager.scrollToPosition(channelIndex);
        }

        return rootView;
    }



    /**
     * Portrait gives 3 columns; landscape or any other orientation gives 6.
     */
    private int getSpanCount(Configuration config) {
        return (config.orientation == Configuration.ORIENTATION_PORTRAIT) ? 3 : 6;
    }


    /**
     * mAdapter is created in onCreateView, so this must be called after the view exists; the full
     * rebind moves the highlight.
     */
    public void setSelectedIndex(int position) {
        mAdapter.setSelectedIndex(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only when the activity handles the configuration change without being
        // recreated, and the new span count lays the grid out again.
        mLayoutManager.setSpanCount(getSpanCount(newConfig));
    }


}
