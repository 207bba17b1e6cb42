/*
 * Hosts one DirectVideoFragment that plays the URL from the launching intent, and offers two
 * window-mode methods that the fragment calls and hands to its player view. Because orientation
 * requests can recreate the activity, the fragment is added only on a fresh start.
 */
package net.jalvatec.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.ui.fragment.DirectVideoFragment;

public class DirectVideoActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_direct_video);

    // On recreation, such as after a rotation, the fragment manager restores the earlier fragment,
    // so adding it again would stack a second player in the container.
    if (savedInstanceState == null) {
      // A missing extra gives null, and the fragment then plays nothing.
      String videoUrl = getIntent().getStringExtra("video_url");
      DirectVideoFragment fragment = DirectVideoFragment.newInstance(videoUrl);

      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fr_video_container, fragment);
      transaction.commit();
    }
  }

  // Locks the screen to landscape and hides the status bar.
  public void exitFullscreen() {

    int orientation = ContentHelper.getScreenOrientation(this);

    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  // Returns to portrait, then hands orientation back to the user, and shows the status bar.
  public void enterFullscreen() {
    int orientation = ContentHelper.getScreenOrientation(this);

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      // Portrait is forced now, and 500 ms later orientation goes back to the user setting so the
      // device can rotate again. Outside landscape, no orientation request is made.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
      }, 500);

    }
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
  }

}
