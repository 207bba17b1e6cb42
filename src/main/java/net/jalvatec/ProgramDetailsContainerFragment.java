/*
 * Hosts a ViewPager of detail pages from DetailsPagerAdapter, built on the child fragment manager
 * so the pages are nested inside this fragment.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.DetailsPagerAdapter;

public class ProgramDetailsContainerFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.view_pager_fragment, container, false);

        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        DetailsPagerAdapter pagerAdapter = new DetailsPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(pagerAdapter.getStartPosition());
        // An offscreen limit of count minus 1 keeps every page alive, for example 3 pages keep 2
        // offscreen, so swiping does not recreate them.
        pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        UtilsUi.setViewTypeface((PagerTabStrip) rootView.findViewById(R.id.view_pager_tab_strip));

        return rootView;
    }

}
