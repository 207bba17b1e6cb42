package net.jalvatec.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the Java screens' fragments.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Called when the fragment's page is brought to the front.
     */
    public void onFragmentShown() {
    }

    /**
     * Called when the fragment's page leaves the front.
     */
    public void onFragmentHidden() {
    }
}
