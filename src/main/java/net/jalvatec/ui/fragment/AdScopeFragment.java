package net.jalvatec.ui.fragment;

/**
 * The page whose class name keys an ad scope in {@code Consts.adScopeIds}; no file holds its body.
 */
public class AdScopeFragment {
}
