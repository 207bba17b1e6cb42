/*
 * Hosts one ObjectRecyclerFragment in a simple container and lets callers swap it later.
 * setFragment must run before onCreateView, and replaceObjectListFragment only after it, since it
 * uses the manager stored there.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.R;

public class TodayProgramsFragment extends Fragment {
    ObjectRecyclerFragment fragment;
    FragmentManager mFragmentManager;

    public void setFragment(ObjectRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_fragment_container, container, false);

        mFragmentManager = getActivity().getSupportFragmentManager();
        try {
            mFragmentManager.beginTransaction().replace(R.id.fragment_main_container, fragment).commitAllowingStateLoss();
        } catch (NullPointerException e) {
            // A NullPointerException during the transaction finishes the host activity.
            getActivity().finish();
        }
        return view;
    }

    /**
     * Uses the activity's fragment manager, so the swap targets the container by id, outside this
     * fragment's own child manager.
     */
    public void replaceObjectListFragment(ObjectRecyclerFragment objectRecyclerFragment) {
        mFragmentManager.beginTransaction().replace(R.id.fragment_main_container, objectRecyclerFragment).commitAllowingStateLoss();
    }
}
