package fragmentutils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The screen shown in this manager's first fragment, the navigation host. */
fun FragmentManager.getCurrentFragment(): Fragment? = fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()
