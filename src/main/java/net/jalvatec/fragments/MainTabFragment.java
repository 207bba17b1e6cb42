/*
 * Builds the main tab: a nested channel list plus a promotion banner at the top. The banner is
 * drawn first from promotions already stored on the device. It is drawn again after a fresh list
 * has been fetched and saved. A failed fetch is ignored, so whatever the stored data gave stays on
 * screen.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.jalvatec.R;
import net.jalvatec.TwAnalytics;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.components.TextView;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.Promotion;
import net.jalvatec.webservices.UpdatingApis;

/**
 * Fragment showing the channel list and the first-page promotion.
 */
public class MainTabFragment extends TwFragment {

    private View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.main_tab_fragment, container, false);

            // The channel list child is added once, through this fragment's child fragment manager.
            if (getChildFragmentManager().findFragmentById(R.id.channel_list_container) == null) {
                // The constructor argument's meaning is defined in ChannelListFragment.
                ChannelListFragment fragment = new ChannelListFragment(true);
                // commitAllowingStateLoss lets the add go through even if the host state has
                // already been saved, instead of throwing.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.channel_list_container, fragment)
                        .commitAllowingStateLoss();
            }

            // Shows the stored promotion right away, before the network reply arrives.
            loadPromotion();
            new UpdatingApis().getPromotions(null, new ResultApiCallback<Promotion>() {
                @Override
                public void onSuccess(ApiDto<Promotion> result) {
                    // The fresh data is saved first, so that the following loadPromotion reads it
                    // through ModelUtils.
                    Utils.updatePromotions(result.getData());
                    loadPromotion();
                }

                @Override
                public void onError(int errorCode, String errorDesctription) {

                }
            });

        return fragmentView;
    }


    /**
     * With no first-page promotion the app bar is hidden; otherwise it is shown.
     */
    private void loadPromotion(){

        final Promotion promotion= ModelUtils.getFirstPagePromotion();
        if(promotion!=null){
            fragmentView.findViewById(R.id.promotion_appbar).setVisibility(View.VISIBLE);
            UtilsUi.loadImage(getContext(),(ImageView)fragmentView.findViewById(R.id.promotion_image),promotion.ImagePath);
            ((TextView)fragmentView.findViewById(R.id.promotion_descryption)).setText(promotion.Descryption);

           // The listener captures this promotion; a later reload registers a new listener for the
           // new one.
           fragmentView. findViewById(R.id.promotion_appbar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged for analytics before the app navigates to the
                    // promotion's link.
                    TwAnalytics.clickEvent(promotion.toString(), "Promotion");
                    Utils.goToPage(getActivity(), promotion.LinkURL);
                }
            });
        }else
            fragmentView.findViewById(R.id.promotion_appbar).setVisibility(View.GONE);

    }

}
