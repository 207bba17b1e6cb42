package net.jalvatec.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the Java screens' fragments.
 */
public abstract class BaseFragment extends Fragment {
}
