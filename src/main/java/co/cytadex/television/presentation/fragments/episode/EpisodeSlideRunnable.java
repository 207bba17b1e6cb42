/*
 * Starts the fragment's sliding-panel animation toward a target derived from the slide container's
 * height: a positive target at speed 3 when expanding, a negated target at speed 2 when
 * collapsing.
 */
package co.cytadex.television.presentation.fragments.episode;

import animation.SlidingPanel;
import animation.SlidingPanelState;

public final class EpisodeSlideRunnable implements Runnable {

    public final boolean expand;
    public final FloatEpisodeFragment fragment;

    public EpisodeSlideRunnable(boolean expand, FloatEpisodeFragment fragment) {
        this.expand = expand;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        boolean expand = this.expand;
        FloatEpisodeFragment fragment = this.fragment;
        // The height is read when run executes, so it reflects layout at that moment; a view not
        // yet laid out reports 0. With a 400 px container, expanding targets 400 and collapsing
        // targets -400.
        float height = fragment.getBinding().slideContainer.getHeight();
        if (!expand) {
            height = -height;
        }
        float speed = expand ? 3.0f : 2.0f;
        SlidingPanel scrollAnimation = fragment.scrollAnimation;
        // If no animation is attached, the runnable does nothing.
        if (scrollAnimation != null) {
            SlidingPanelState state = scrollAnimation.state;
            state.target = height;
            state.setSpeed(speed);
            scrollAnimation.start();
        }
    }
}
