/*
 * ButterKnife binder for DirectVideoFragment. The constructor finds the required player view by id
 * and stores it in the fragment field. unbind clears that field and its own fragment reference,
 * and a second call throws IllegalStateException.
 */
package net.jalvatec.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;
import net.jalvatec.ui.view.player.DirectTwPlayer;

public class DirectVideoFragment_ViewBinding implements Unbinder {
  private DirectVideoFragment fragment;

  public DirectVideoFragment_ViewBinding(DirectVideoFragment dirctVideoFragment, View view) {
    this.fragment = dirctVideoFragment;
    dirctVideoFragment.mVideoPlayerView = Utils.findRequiredViewAsType(view, R.id.video_player_view, "field 'mVideoPlayerView'", DirectTwPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectVideoFragment fragment = this.fragment;
    if (fragment != null) {
      this.fragment = null;
      fragment.mVideoPlayerView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
