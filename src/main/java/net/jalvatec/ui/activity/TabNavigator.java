package net.jalvatec.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.R;

/**
 * The main screen's tab bar: the children of its bottom_nav view are the tabs, in order. A tap on
 * another tab opens it; a tap on the selected one is a reselect.
 */
public class TabNavigator {
    public interface Listener {
        void openTab(int position);

        void onTabReselected(int selectedItemId);

        void setTabBadge(int event, String category);
    }

    private final ViewGroup tabBar;
    private final Listener listener;
    private int selectedItem = -1;

    public TabNavigator(ViewGroup container, Listener listener) {
        this.tabBar = container.findViewById(R.id.bottom_nav);
        this.listener = listener;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(v -> selectTab(index));
        }
    }

    /** The tap on a tab: opens it, or reports the reselect of the selected one. */
    public void selectTab(int index) {
        if (index == selectedItem) {
            listener.onTabReselected(index);
        } else {
            setSelectedItem(index);
            listener.openTab(index);
        }
    }

    /** Marks the tab selected without opening it. */
    public void setSelectedItem(int index) {
        selectedItem = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /** Marks the tab at the index with a badge while the text is not empty. */
    public void setBadge(int index, String text) {
        View tab = tabBar.getChildAt(index);
        if (tab != null) {
            tab.setActivated(text != null && !text.isEmpty());
        }
    }
}
