/*
 * A posted task that writes a title and subtitle into the kid collection player controller, but
 * only while the binding it captured is still the one the fragment holds.
 */
package net.jalvatec.features.kid.collection;

import databinding.LayoutActivityKidVideoCollectionBinding;
import databinding.LayoutMpbControllerKidCollectionBinding;

public final class ValbeNixTitleUpdater implements Runnable {

    public final ValbeNixFragment fragment;

    public final LayoutActivityKidVideoCollectionBinding state;

    public final String title;

    public final String subtitle;


    public ValbeNixTitleUpdater(ValbeNixFragment valbeNixFragment, LayoutActivityKidVideoCollectionBinding layoutActivityKidVideoCollectionBinding, String title, String subtitle) {
        this.fragment = valbeNixFragment;
        this.state = layoutActivityKidVideoCollectionBinding;
        this.title = title;
        this.subtitle = subtitle;
    }


    @Override
    public final void run() {
        // Only update when the binding is still the fragment's current one
        if (this.fragment.binding == this.state) {
            LayoutMpbControllerKidCollectionBinding layoutMpbControllerKidCollectionBinding = this.state.controller;
            // Title and subtitle are written together; neither is ever set alone.
            layoutMpbControllerKidCollectionBinding.txtTitle.setText(this.title);
            layoutMpbControllerKidCollectionBinding.txtSubtitle.setText(this.subtitle);
        }
    }
}
