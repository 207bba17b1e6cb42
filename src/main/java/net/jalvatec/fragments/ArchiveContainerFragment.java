package net.jalvatec.fragments;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.R;
import net.jalvatec.UtilsUi;
import net.jalvatec.adapters.ArchiveContainerAdapter;

public class ArchiveContainerFragment extends TwFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tw_tablayout, container, false);


        // channel used when no "channel_id" argument is given
        long defaultChannel = 3L;
        try { defaultChannel = getArguments().getLong("channel_id", defaultChannel); } catch (NullPointerException ne) {}

        // Get the ViewPager and set its adapter so that it can display items
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        ArchiveContainerAdapter archiveContainerAdapter = new ArchiveContainerAdapter(getActivity().getSupportFragmentManager(), defaultChannel);
        viewPager.setAdapter(archiveContainerAdapter);
        viewPager.setCurrentItem(archiveContainerAdapter.getDefaultTabPosition());

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        UtilsUi.decorateTabLayout(tabLayout);

        //Sets how many 'invisible' fragments should be kept around besides the one currently visible.
        viewPager.setOffscreenPageLimit(archiveContainerAdapter.getCount() -1);

        return view;
    }

}
