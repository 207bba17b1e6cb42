/*
 * Shows the home feed. loadData asks ApiClient for the feed, and processResponse turns the raw
 * data list and each entry's items into typed models chosen by the entry's type string. showItems
 * then builds one view per entry through ItemViewFactory and inserts up to four banner ads between
 * them. showLoading, showFeed and showError switch between three states, in each of which exactly
 * one of the feed layout, the progress wheel or the error container is visible. A tap on the error
 * view repeats the request.
 */
package net.jalvatec.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.ads.BannerAds;
import net.jalvatec.infrastructure.api.ApiCallback;
import net.jalvatec.infrastructure.api.ApiClient;
import net.jalvatec.infrastructure.helper.AdHelper;
import net.jalvatec.infrastructure.model.Consts;
import net.jalvatec.infrastructure.model.DataModel;
import net.jalvatec.infrastructure.model.PromotionModel;
import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.program.ProgramModel;
import net.jalvatec.infrastructure.model.trends.TrendModel;
import net.jalvatec.infrastructure.model.video.VideoModel;
import net.jalvatec.infrastructure.view.factory.ItemViewFactory;
import net.jalvatec.ui.activity.TwActivity;
import net.jalvatec.ui.view.components.FeedItem;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";

    @BindView(R.id.home_feed_linear_layout)
    LinearLayout mHomeFeedLinearLayout;
    @BindView(R.id.home_progress_wheel)
    ProgressWheel mHomeProgressWheel;
    @BindView(R.id.error_view)
    FrameLayout mHomeErrorRl;
    @BindView(R.id.error_cl)
    ConstraintLayout mHomeErrorLl;
    @BindView(R.id.error_tv)
    TextView mHomeErrorTv;
    private ResponseDto responseDto;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance when the activity is recreated after a configuration
        // change, so fields such as responseDto outlive it.
        this.setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fr_home, container, false);
        // The fields must be bound before loadData, whose showLoading touches them at once.
        ButterKnife.bind(this, view);

        ((TwActivity) getActivity()).setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        loadData();

        // The listener sits on error_view while showError toggles error_cl, and a tap reruns the
        // whole request.
        mHomeErrorRl.setOnClickListener(this::onErrorClick);

        return view;
    }

    private void onErrorClick(View view) {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initIds() {
        // Sets the inherited identifiers for this screen: its tag and the id of its root view.
        fragmentTag = TAG;
        rootViewId = R.id.home_rl;
    }

    @Override
    public void setToolbarTitle() {
        // getActivity is null while the fragment is detached, so the title is only updated while
        // it is attached.
        if (getActivity() != null) {
            ((TwActivity) getActivity()).updateToolbarTitle(this, getString(R.string.home_fragment_toolBar_title));
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: ");
        super.onDestroyView();
    }

    public void scrollToTop() {
        mHomeFeedLinearLayout.scrollTo(0, 0);
    }

    /**
     * Get data and call corresponding method that fill feed with correct object
     */
    private void loadData() {
        Log.i(TAG, "getData: ");

        // The wheel stays visible until one of the callbacks switches to the feed or the error
        // view.
        showLoading();
        new ApiClient().getHomeFeed(this, new ApiCallback<DataModel>() {
            @Override
            public void onSuccess(ResponseDto<DataModel> response) {
                // With an empty data list the error view is shown, so a tap can repeat the request.
                if (response.getData().size() > 0) {
                    // Converts the response in place before any view is built, so ItemViewFactory
                    // receives typed DataModel entries.
                    responseDto = processResponse(response);

                    showItems(responseDto.getData());
                } else {
                    showError(null);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // The server message becomes the error text.
                showError(message);
            }
        });
    }

    public ResponseDto processResponse(ResponseDto<DataModel> response) {
        // A fresh builder is used per response, and each parse step calls create() on it to get a
        // default Gson.
        GsonBuilder gson = new GsonBuilder();

        parseModels(gson, response);

        // Returns the same object it was given, now holding typed data.
        return response;
    }

    private void parseModels(GsonBuilder gson, ResponseDto response) {

        // This must run first, because it turns the raw entries into DataModel objects so
        // getType() can be read below.
        parseData(response, gson);

        List<DataModel> data = response.getData();

        for (DataModel dataModel : data) {
            // Selects the item class by type: channel, episode and episode-poster become
            // VideoModel, program and program-poster become ProgramModel, trend becomes TrendModel
            // and promotion becomes PromotionModel, while links and any other type keep their
            // items as they came.
            switch (dataModel.getType()) {
                case "links":
                    parseLinks(dataModel, gson);
                    break;
                case "promotion":
                    parsePromotions(dataModel, gson);
                    break;
                case "channel":
                    parseVideos(dataModel, gson);
                    break;
                case "episode":
                    parseVideos(dataModel, gson);
                    break;
                case "program":
                    parsePrograms(dataModel, gson);
                    break;
                case "trend":
                    parseTrends(dataModel, gson);
                    break;
                case "program-poster":
                    parsePrograms(dataModel, gson);
                    break;
                case "episode-poster":
                    parseVideos(dataModel, gson);
                    break;
            }
        }
    }

    private void parsePromotions(DataModel dataModel, GsonBuilder gson) {
        // Writes the current items to JSON and reads them back as PromotionModel objects; the
        // other parse methods differ only in the target class.
        dataModel.setItems((List) gson.create().fromJson(gson.create().toJson(dataModel.getItems()),
                new TypeToken<ArrayList<PromotionModel>>() {
                }.getType()));
    }

    private void parseVideos(DataModel dataModel, GsonBuilder gson) {
        dataModel.setItems((List) gson.create().fromJson(gson.create().toJson(dataModel.getItems()),
                new TypeToken<ArrayList<VideoModel>>() {
                }.getType()));
    }

    private void parsePrograms(DataModel dataModel, GsonBuilder gson) {
        dataModel.setItems((List) gson.create().fromJson(gson.create().toJson(dataModel.getItems()),
                new TypeToken<ArrayList<ProgramModel>>() {
                }.getType()));
    }

    private void parseTrends(DataModel dataModel, GsonBuilder gson) {
        dataModel.setItems((List) gson.create().fromJson(gson.create().toJson(dataModel.getItems()),
                new TypeToken<ArrayList<TrendModel>>() {
                }.getType()));
    }

    private void parseLinks(Object dataModel, GsonBuilder gson) {

    }

    /**
     * Parse the response's data into data models
     *
     * @param dataModel Response to parse
     * @param gson      Gson builder
     */
    private void parseData(ResponseDto dataModel, GsonBuilder gson) {
        // The same round trip for the top-level list makes each element a DataModel whose items
        // are still generic JSON values until parseModels handles them.
        dataModel.setData((List) gson.create().fromJson(gson.create().toJson(dataModel.getData()),
                new TypeToken<ArrayList<DataModel>>() {
                }.getType()));
    }

    /**
     * Display items
     *
     * @param dataList All data to be listed
     */
    private void showItems(List<DataModel> dataList) {

        // The factory gets both the activity and this fragment before any item is created.
        ItemViewFactory viewFactory = new ItemViewFactory((TwActivity) getActivity());
        viewFactory.setFragment(HomeFragment.this);
        // Numbers the banners 1 to 4. The ad key is the class name plus this number, e.g.
        // "net.jalvatec.ui.fragment.HomeFragment3" for the third banner.
        int scope = 1;

        for (DataModel data : dataList) {

            FeedItem factoryItem = viewFactory.createItem(data);
            // Entries the factory returns without a view are skipped and do not count toward
            // banners.
            if (factoryItem.getView() != null) {
                mHomeFeedLinearLayout.addView(factoryItem.getView());

                // Up to four banners, each after an item that allows one
                if (scope <= 4 && !factoryItem.isAdExcluded()) {
                    // The feed is passed as parent only for layout parameters; the banner is
                    // attached by the addView below.
                    BannerAds homeFragmentBanner = (BannerAds) getLayoutInflater().inflate(R.layout.ads_banner_item, mHomeFeedLinearLayout, false);
                    homeFragmentBanner.loadAd(Consts.adScopeIds.get(this.getClass().getName() + String.valueOf(scope)), AdHelper.getAdParams((Object) null));
                    mHomeFeedLinearLayout.addView(homeFragmentBanner);
                    // Once scope reaches 5 the check above fails, so no more banners are added
                    // however long the feed is.
                    scope++;
                }
            }
        }

        // The feed is made visible only after every entry and banner has been added.
        showFeed();
    }

    /**
     * Each state method shows one of the three parts and hides the other two.
     */
    private void showFeed() {
        mHomeFeedLinearLayout.setVisibility(View.VISIBLE);
        mHomeProgressWheel.setVisibility(View.GONE);
        mHomeErrorLl.setVisibility(View.GONE);
    }

    private void showLoading() {
        mHomeFeedLinearLayout.setVisibility(View.GONE);
        mHomeProgressWheel.setVisibility(View.VISIBLE);
        mHomeErrorLl.setVisibility(View.GONE);
    }

    private void showError(String message) {
        mHomeFeedLinearLayout.setVisibility(View.GONE);
        mHomeProgressWheel.setVisibility(View.GONE);
        mHomeErrorLl.setVisibility(View.VISIBLE);
        // A null message, as from an empty data list, leaves the error text empty.
        mHomeErrorTv.setText(message);
    }
}
