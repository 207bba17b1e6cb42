/*
 * Runs a two-step phone sign-in: page 0 collects the number, page 1 verifies it. Both pages live
 * in a ViewPager the user cannot swipe. Each page fragment reports back through onSignIn, and its
 * code picks the next page or ends the activity. The caller name from the launching intent decides
 * where completion leads and when back is honoured. On recreation, fragments the fragment manager
 * restored replace the freshly built ones, so the listeners and the page list both point at the
 * live instances.
 */
package net.jalvatec.signin;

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

import javax.inject.Inject;

import core.app.base.FragmentHost;
import lib.core.data.UpdateRepository;
import lib.core.data.auth.signin.model.SignInRequest;
import lib.core.signin.listener.SignInListener;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.signin.enterphonenumber.EnterPhoneFragment;
import net.jalvatec.signin.verifyphonenumber.view.VerifyPhoneFragment;
import net.jalvatec.splash.view.SplashActivity;
import net.jalvatec.ui.activity.MainActivity;

public class SignInActivity extends FragmentHost implements SignInListener, View.OnTouchListener {

    @BindView(R.id.sign_in_vp)
    ViewPager viewPager;
    @Inject
    UpdateRepository sessionManager;
    /**
     * Index 0 is the phone entry page and index 1 the verify page; onSignIn depends on this order.
     */
    private List<Fragment> fragments;
    private String callerName;

    private List<Fragment> createFragments(String downloadTitle) {
        EnterPhoneFragment enterPhoneFragment = EnterPhoneFragment.newInstance(downloadTitle);
        enterPhoneFragment.setSignInListener(this);
        VerifyPhoneFragment verifyPhoneFragment = new VerifyPhoneFragment();
        verifyPhoneFragment.setListener(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(enterPhoneFragment);
        fragments.add(verifyPhoneFragment);

        return fragments;
    }

    private void registerBus() {
        App.getAppComponent().inject(this);
    }

    private void applyOrientation() {
        // A true tablet flag locks landscape, otherwise portrait.
        boolean isKindle = getResources().getBoolean(R.bool.isTablet);
        if (isKindle) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setupPager(List<Fragment> fragments) {
        SignInPagerAdapter pagerAdapter = new SignInPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onSignIn(int code, SignInRequest request) {
        switch (code) {
        case -1:
            viewPager.setCurrentItem(0);
            break;
        case 0:
            VerifyPhoneFragment verifyPhoneFragment = (VerifyPhoneFragment) fragments.get(1);
            verifyPhoneFragment.setPhoneInfo(request);
            viewPager.setCurrentItem(1);
            break;
        case 1:
            // With caller "SplashActivity" the activity finishes and starts MainActivity with
            // CLEAR_TOP. A null, empty or "MainActivity" caller only finishes, returning to what
            // is beneath.
            if (!TextUtils.isEmpty(callerName) && !callerName.contentEquals(MainActivity.class.getSimpleName())) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            } else {
                finish();
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // With a caller set, back works only when a session is logged in and the caller is the
        // splash or main screen; otherwise it is ignored, for example when signed out.
        if (!TextUtils.isEmpty(callerName)) {
            boolean isActive = sessionManager.getSession().isLoggedIn();
            if (callerName.contentEquals(SplashActivity.class.getSimpleName()) && isActive) {
                finish();
            } else if (callerName.contentEquals(MainActivity.class.getSimpleName()) && isActive) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so sessionManager is set before any restored
        // fragment or later step runs.
        registerBus();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        ButterKnife.bind(this);
        applyOrientation();
        String downloadTitle;
        // The listener consumes every touch, so the pager cannot be swiped and pages change only
        // through onSignIn. ACTION_UP still reports a click.
        viewPager.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();
            }
            return true;
        });

        final Intent intent = getIntent();
        if (intent != null) {
            // An intent without these extras leaves both null; the fallback values apply only when
            // there is no intent.
            callerName = intent.getStringExtra("CALLER_BUNDLE_KEY");
            downloadTitle = intent.getStringExtra("DOWNLOAD_TITLE_BUNDLE_KEY");
        } else {
            callerName = "";
            downloadTitle = getResources().getString(R.string.use_tw_1);
        }

        fragments = createFragments(downloadTitle);
        // After super.onCreate the manager holds any fragments restored from saved state. They get
        // this activity as listener and take the matching slot, so onSignIn's cast of index 1
        // reaches the shown instance. On a first launch nothing is found.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof EnterPhoneFragment) {
                ((EnterPhoneFragment) restored).setSignInListener(this);
                fragments.set(0, restored);
            } else if (restored instanceof VerifyPhoneFragment) {
                ((VerifyPhoneFragment) restored).setListener(this);
                fragments.set(1, restored);
            }
        }
        setupPager(fragments);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
