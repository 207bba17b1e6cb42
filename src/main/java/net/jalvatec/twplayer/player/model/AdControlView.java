/*
 * Overlays IMA ads with a click-through button and a delayed skip button, staying hidden until an
 * ad starts. setImaAdsLoader must be called first: it registers for loaded ads, and each loaded
 * AdsManager then reports ad events here. A STARTED event parses the ad's options, sets up both
 * buttons and shows the view, while SKIPPED or COMPLETED hides it. PAUSED and RESUMED pause and
 * resume the skip countdown, and the AdListener receives the tracking URLs when a button is
 * pressed.
 */
package net.jalvatec.twplayer.player.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvatec.R;
import net.jalvatec.player.ima.TwImaAdsLoader;
import modules.app.player.utils.SkipCountDownTimer;
import core.app.util.view.ViewFader;

import app.logging.Logger;

public class AdControlView extends FrameLayout {

    /**
     * Skip and click events go to this listener with their tracking URLs; the skip URL is null
     * when the ad has no "skipTrack" entry, and the click tracking list is null when there is no
     * "clickTracks" entry.
     */
    public interface AdListener {

        void onSkip(String skipTrackingUrl);

        void onClickTracking(String clickThroughUrl, List<String> clickTrackingUrls);

    }

    @BindView(R.id.ad_skip_button)
    Button adSkipButton;

    @BindView(R.id.click_ad_button)
    Button clickAdButton;

    /**
     * At most one countdown runs; a new ad cancels the previous timer before replacing it.
     */
    private SkipCountDownTimer countDownTimer;

    private ImaAdsLoader imaAdsLoader;

    private AdListener listener;

    public AdControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view itself and bound before hiding, so both buttons exist
     * while no ad is playing.
     */
    public AdControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ad_control_layout, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /**
     * A zero or negative offset marks the ad as not skippable, so the skip button stays hidden.
     */
    private boolean hasSkipOffset(double skipTimeOffset) {
        return skipTimeOffset > 0;
    }

    // state 1 shows the controls, any other state hides them
    private void updateState(int state) {
        // The same number serves as the Fade mode, and beginDelayedTransition animates the
        // visibility change made just after it.
        Fade transition = new Fade(state);
        TransitionManager.beginDelayedTransition(this, transition);
        if (state == 1)
            setVisibility(VISIBLE);
        else
            setVisibility(GONE);
    }

    private void hideClickAdButton() {
        clickAdButton.setOnClickListener(null);
        clickAdButton.setVisibility(GONE);
    }

    /**
     * Only forwards to the listener; nothing is opened here, and with no listener set the tap has
     * no effect.
     */
    private void onClickAd(String clickThroughUrl, List clickTrackingUrls, View view) {
        if (listener != null)
            listener.onClickTracking(clickThroughUrl, clickTrackingUrls);
    }

    /**
     * Event types other than these five are ignored.
     */
    private void onAdEvent(AdEvent adEvent) {
        switch (adEvent.getType()) {
            case PAUSED:
                pauseCountDown();
                break;
            case RESUMED:
                resumeCountDown();
                break;
            case STARTED:
                setupControls(adEvent);
                updateState(1);
                break;
            case SKIPPED:
            case COMPLETED:
                updateState(2);
                break;
        }
    }

    private void onAdsLoaded(AdsManagerLoadedEvent event) {
        AdsManager adsManager = event.getAdsManager();
        // Every AdsManager that loads gets this view's event listener, so events from each loaded
        // ad arrive at onAdEvent.
        adsManager.addAdEventListener(this::onAdEvent);
    }

    private void pauseCountDown() {
        if (countDownTimer != null)
            countDownTimer.pause();
    }

    private void resumeCountDown() {
        if (countDownTimer != null)
            countDownTimer.resume();
    }

    /**
     * Only the first skip tracking URL is kept. The button is hidden and its click cleared before
     * any countdown starts, so a button left over from a previous ad cannot be tapped.
     */
    private void setupSkipButton(double skipTimeOffset, Map<String, Object> adParameters) {
        ArrayList<String> skipTrackingUserInfo = (ArrayList<String>) adParameters.get("skipTrack");
        String skipTrackingUrl = skipTrackingUserInfo != null && !skipTrackingUserInfo.isEmpty() ? skipTrackingUserInfo.get(0) : null;
        adSkipButton.setOnClickListener(null);
        adSkipButton.setVisibility(GONE);
        if (hasSkipOffset(skipTimeOffset))
            startSkipCountDown(skipTimeOffset, skipTrackingUrl);
    }

    private void startSkipCountDown(double countDown, String skipTrackingUrl) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The timer length is the offset in milliseconds plus 200, ticking each second; for
        // example, an offset of 5.0 s gives 5200 ms. onTick does nothing.
        countDownTimer = new SkipCountDownTimer((long) (countDown * 1000) + 200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The click handler is attached only after the fade-in, so the button cannot skip
                // early.
                ViewFader.fadeIn(adSkipButton);
                adSkipButton.setOnClickListener(v -> onSkipClicked(skipTrackingUrl, v));
            }

            // The ad is skipped through the loader first and the listener is told afterwards, even
            // when no loader is set.
            private void onSkipClicked(String skipTrackingUrl, View view) {
                stopAd();
                if (listener != null)
                    listener.onSkip(skipTrackingUrl);
            }
        };
        countDownTimer.start();
    }

    private void stopAd() {
        if(imaAdsLoader != null)
            imaAdsLoader.skipAd();
    }

    /**
     * The button shows only when "clickThrough" is present and non-empty; otherwise it is hidden
     * and its click handler removed.
     */
    private void setupAdLinkButton(Map<String, Object> adParameters) {
        if (adParameters.containsKey("clickThrough")) {
            String clickThroughUrl = (String) adParameters.get("clickThrough");
            ArrayList<String> clickTrackingUrls = (ArrayList<String>) adParameters.get("clickTracks");
            if (!TextUtils.isEmpty(clickThroughUrl)) {
                clickAdButton.setVisibility(VISIBLE);
                clickAdButton.setOnClickListener(v -> onClickAd(clickThroughUrl, clickTrackingUrls, v));
            } else {
                hideClickAdButton();
            }
        } else {
            hideClickAdButton();
        }
    }

    /**
     * The options come from parsing the ad's string form with TwImaAdsLoader.getAdOptions; the
     * same map feeds both buttons.
     */
    private void setupControls(AdEvent adEvent) {
        String adsResponse = adEvent.getAd().toString();
        Map<String, Object> adParameters = TwImaAdsLoader.getAdOptions(adsResponse);
        setupAdLinkButton(adParameters);
        setupSkipButton(adEvent.getAd().getSkipTimeOffset(), adParameters);
    }

    /**
     * A null loader is logged and ignored, leaving any earlier loader and its listener in place.
     */
    public void setImaAdsLoader(ImaAdsLoader imaAdsLoader) {
        if (imaAdsLoader == null) {
            Logger.log("setImaAdsLoader: imaAdsLoader is null.");
            return;
        }
        this.imaAdsLoader = imaAdsLoader;
        imaAdsLoader.getAdsLoader().addAdsLoadedListener(this::onAdsLoaded);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }
}
