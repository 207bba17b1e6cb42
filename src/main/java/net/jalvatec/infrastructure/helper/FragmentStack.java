package net.jalvatec.infrastructure.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import core.app.base.FragmentHost;

import net.jalvatec.ui.fragment.BaseFragment;

/**
 * The screens of the main screen's tabs: one stack a tab, each starting at the tab's root screen.
 * Only the top of the current tab is shown; the other screens stay added, hidden.
 */
public class FragmentStack {
    private final FragmentHost host;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<BaseFragment> roots;
    private final List<List<BaseFragment>> stacks = new ArrayList<>();
    private final int rootTabIndex;
    private int currentTabIndex = -1;

    public FragmentStack(FragmentHost host, int containerId, List<BaseFragment> roots, int rootTabIndex) {
        this.host = host;
        this.fragmentManager = host.getSupportFragmentManager();
        this.containerId = containerId;
        this.roots = roots;
        this.rootTabIndex = rootTabIndex;
        for (int i = 0; i < roots.size(); i++) {
            stacks.add(new ArrayList<>());
        }
        showTab(rootTabIndex);
    }

    public BaseFragment getCurrentFragment() {
        if (currentTabIndex < 0) return null;
        List<BaseFragment> stack = stacks.get(currentTabIndex);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public int getRootTabIndex() {
        return rootTabIndex;
    }

    public int getStackSize() {
        return currentTabIndex < 0 ? 0 : stacks.get(currentTabIndex).size();
    }

    /** Shows the top of the given tab, adding the tab's root the first time (a tab without a root shows nothing). */
    public void switchTab(int index) {
        showTab(index);
        host.selectTabItem(index);
    }

    private void showTab(int index) {
        Fragment current = getCurrentFragment();
        currentTabIndex = index;
        List<BaseFragment> stack = stacks.get(index);
        if (stack.isEmpty() && roots.get(index) != null) {
            stack.add(roots.get(index));
        }
        show(current, getCurrentFragment(), false);
    }

    /** Shows a new screen on top of the current tab. */
    public void push(BaseFragment fragment) {
        Fragment current = getCurrentFragment();
        stacks.get(currentTabIndex).add(fragment);
        show(current, fragment, false);
    }

    /** Back: the top screen of the tab closes; on a tab's root, the root tab comes back. */
    public void popFragment() {
        List<BaseFragment> stack = stacks.get(currentTabIndex);
        if (stack.size() > 1) {
            BaseFragment top = stack.remove(stack.size() - 1);
            show(top, getCurrentFragment(), true);
        } else if (currentTabIndex != rootTabIndex) {
            switchTab(rootTabIndex);
        }
    }

    /** Closes every screen of the current tab above its root. */
    public void popToRoot() {
        List<BaseFragment> stack = stacks.get(currentTabIndex);
        if (stack.size() <= 1) return;
        BaseFragment top = stack.get(stack.size() - 1);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = stack.size() - 1; i > 0; i--) {
            if (stack.get(i) != top) transaction.remove(stack.get(i));
        }
        transaction.commitAllowingStateLoss();
        while (stack.size() > 1) stack.remove(stack.size() - 1);
        show(top, getCurrentFragment(), true);
    }

    private void show(Fragment previous, BaseFragment next, boolean removePrevious) {
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (previous != null && previous != next) {
            if (removePrevious) transaction.remove(previous);
            else transaction.hide(previous);
        }
        if (next == null) {
            transaction.commitAllowingStateLoss();
            host.setBackButtonVisible(false);
            host.setSettingsHidden(false);
            return;
        }
        if (next.isAdded()) transaction.show(next);
        else transaction.add(containerId, next);
        transaction.commitAllowingStateLoss();
        host.setBackButtonVisible(getStackSize() > 1 && !next.isTopLevel());
        host.setSettingsHidden(getStackSize() > 1);
        next.updateToolbarTitle();
    }
}
