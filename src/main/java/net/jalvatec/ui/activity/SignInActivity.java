/*
 * Runs a two-page sign-in flow in a ViewPager, with the phone number page at index 0 and the
 * verification page at index 1. Both fragments report back through onStepChanged, which moves the
 * pager, hands the registration data from the first page to the second, or ends the flow. Touches
 * on the pager are consumed, so pages change only through those step callbacks. The caller key
 * from the launch intent decides where a finished flow goes and how the back button behaves.
 */
package net.jalvatec.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.data.source.remote.model.RegistrationInfo;
import net.jalvatec.infrastructure.adapter.FragmentListPagerAdapter;
import net.jalvatec.infrastructure.listener.StepChangeListener;
import net.jalvatec.infrastructure.helper.AnalyticsTracker;
import net.jalvatec.ui.fragment.EnterPhoneFragment;
import net.jalvatec.ui.fragment.VerifyFragment;

/**
 * Sign-in flow: hosts the phone number page and the verification page in a pager.
 */
public class SignInActivity extends BaseActivity implements View.OnTouchListener, StepChangeListener {

    private static final String TAG = SignInActivity.class.getSimpleName();

    private boolean isTablet;
    private List<Fragment> fragments;

    @BindView(R.id.sign_in_vp)
    ViewPager mViewPager;

    /**
     * Simple class name of the launching screen, taken from an intent extra. It is null when the
     * extra is absent and empty when there is no intent; onStepChanged and onBackPressed compare
     * it with the MainActivity and SplashActivity names.
     */
    private String callerKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        ButterKnife.bind(this);

        // Orientation is fixed per device class: landscape where the isTablet resource is true,
        // portrait otherwise.
        if (getResources().getBoolean(R.bool.isTablet)) {
            isTablet = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isTablet = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        String title = "";
        Intent intent = getIntent();
        if (intent != null) {
            callerKey = intent.getStringExtra("CALLER_BUNDLE_KEY");
            title = intent.getStringExtra("DOWNLOAD_TITLE_BUNDLE_KEY");
        } else {
            callerKey = "";
            title = getResources().getString(R.string.use_tw_1);
        }

        fragments = new ArrayList<>();
        // Returning true consumes every touch, so the user cannot swipe between pages. ACTION_UP
        // only triggers performClick, and ACTION_DOWN does nothing.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int pa = event.getAction();
                if (pa == MotionEvent.ACTION_DOWN) ;
                else if (pa == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            }
        });

        EnterPhoneFragment enterPhoneFragment = EnterPhoneFragment.newInstance(title);
        VerifyFragment verifyFragment = new VerifyFragment();

        enterPhoneFragment.setListener(this);
        verifyFragment.setListener(this);

        // Index 0 must hold the phone page and index 1 the verify page, because the restore loop
        // below and onStepChanged both rely on these positions.
        fragments.add(enterPhoneFragment);
        fragments.add(verifyFragment);
        // After recreation the fragment manager already holds the earlier page instances. They
        // replace the fresh ones at the same index and get this activity as listener again, so
        // callbacks and setRegistrationInfo reach the fragments actually shown.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof EnterPhoneFragment) {
                ((EnterPhoneFragment) restored).setListener(this);
                fragments.set(0, restored);
            } else if (restored instanceof VerifyFragment) {
                ((VerifyFragment) restored).setListener(this);
                fragments.set(1, restored);
            }
        }


        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStepChanged(int whereToGo, RegistrationInfo cargo) {

        // Codes: 0 goes from phone entry to verification carrying cargo, -1 goes back to phone
        // entry, and 1 ends the flow. Any other value does nothing.
        switch (whereToGo) {
            case 0: // phoneNumber to verifyPage
                VerifyFragment verifyFragment = (VerifyFragment) fragments.get(1);
                // The cast relies on index 1 holding the VerifyFragment, and cargo is handed over
                // before the pager switches to that page.
                verifyFragment.setRegistrationInfo(cargo);
                mViewPager.setCurrentItem(1);
                break;
            case -1: // verifyPage to phone
                mViewPager.setCurrentItem(0);
                break;
            case 1: // finished process
                // A non-empty caller other than MainActivity finishes into MainActivity with
                // CLEAR_TOP. A null, empty or MainActivity caller just finishes.
                if (callerKey != null && callerKey.length() != 0 && !callerKey.contentEquals(MainActivity.class.getSimpleName())) {
                    Intent sendData = new Intent(this, MainActivity.class);
                    sendData.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(sendData);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int pa = motionEvent.getAction();
        if (pa == MotionEvent.ACTION_DOWN) ;
        else if (pa == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // With no caller key the default back runs. A SplashActivity caller with forceLogin 1
        // finishes, and a MainActivity caller with forceLogin 1 runs the default back. Any other
        // combination ignores the press.
        if (!TextUtils.isEmpty(callerKey)) {
            if (callerKey.contentEquals(SplashActivity.class.getSimpleName()) && AnalyticsTracker.getInstance().getConfig().getForceLogin() == 1) {
                finish();
            } else {
                if (callerKey.contentEquals(MainActivity.class.getSimpleName()) && AnalyticsTracker.getInstance().getConfig().getForceLogin() == 1) {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }
}
