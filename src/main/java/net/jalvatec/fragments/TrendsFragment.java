/*
 * Displays a trend's episodes along with a parent breadcrumb and child trend links. onCreateView
 * reads trend_id and trend_desc from the hosting activity's intent. retrieveData then embeds an
 * ObjectRecyclerFragment whose data callback fills both FlexboxLayouts from the first returned
 * Trend. Clicking a breadcrumb entry or a child trend opens TrendsPage with the same two extras,
 * so the new page repeats this flow for that trend.
 */
package net.jalvatec.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TrendsPage;
import net.jalvatec.TwAnalytics;
import net.jalvatec.callbacks.OnDataRetrieveCallback;
import net.jalvatec.components.TextView;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.FavoriteList;
import net.jalvatec.models.Trend;

public class TrendsFragment extends Fragment {
    private List<FavoriteList> trendList;
    private List<FavoriteList> parentList;

    private FlexboxLayout trendsView;
    private FlexboxLayout parentTrendsView;

    /**
     * Set on the first non-empty result so that later callbacks do not add the breadcrumb and
     * child views a second time.
     */
    private boolean dataRetrieved = false;

    private long trendId = 0;
    private String trendDesc = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trends_fragment, container, false);
        trendsView = (FlexboxLayout) view.findViewById(R.id.trends_list);
        parentTrendsView = (FlexboxLayout) view.findViewById(R.id.parent_trend_list);
        try {
            // The catch covers a missing activity or intent; an absent extra gives 0.
            trendId = getActivity().getIntent().getLongExtra("trend_id", 0);
        } catch (NullPointerException ex) {
            trendId = 0;
        }

        try {
            // getStringExtra returns null when the extra is absent; TextUtils.isEmpty in
            // retrieveData treats null like an empty string.
            trendDesc = getActivity().getIntent().getStringExtra("trend_desc");
        } catch (NullPointerException ex) {
            trendDesc = "";
        }

        retrieveData();

        return view;
    }

    private OnDataRetrieveCallback<Trend> onDataRetrieveCallback = new OnDataRetrieveCallback<Trend>() {
        @Override
        public void onSuccess(final ApiDto<Trend> result) {
            if (dataRetrieved) return;

            // A null or empty result leaves dataRetrieved false, so a later non-empty result can
            // still build the views.
            if (result == null || result.getData().size() == 0) return;

            dataRetrieved = true;

            // Only the first Trend in the result is used.
            trendList = result.getData().get(0).getChildTrends();
            parentList = result.getData().get(0).getParents();

            LayoutInflater inflater = LayoutInflater.from(getActivity());

            TextView tv;

            // breadcrumb of parent trends, from the root down to the current trend
            for (int i = parentList.size() - 1; i >= 0; i--) {
                // Parents are walked from last to first, with " < " placed before every entry
                // except the first one drawn. For example, parents [C, B, A] render as A < B < C.
                if (i != parentList.size() - 1) {
                    tv = new TextView(getActivity());

                    tv.setText(" < ");

                    parentTrendsView.addView(tv);
                }

                tv = new TextView(getActivity());
                // The entry at index 0, drawn last, is white and has no click handler; every other
                // entry is light red and opens its own trend page.
                if (i == 0) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.light_red));

                    final FavoriteList parent = parentList.get(i);
                    tv.setOnClickListener(v -> {
                        gotoTrendPage(parent);
                    });
                }

                tv.setText(parentList.get(i).Name);
                parentTrendsView.addView(tv);
            }

            for (final FavoriteList s : trendList) {
                // Each child trend is inflated from trend_item, whose root must be the custom
                // TextView for this cast to succeed.
                TextView t = (TextView) inflater.inflate(R.layout.trend_item, null, false);
                t.setText(s.Name);
                t.setOnClickListener(v -> {
                    gotoTrendPage(s);
                });

                trendsView.addView(t);
            }
        }

        // Failures are ignored, so the breadcrumb and child trend areas stay empty.
        @Override
        public void onFailure() { }
    };

    private void retrieveData() {
        ObjectRecyclerFragment objectRecyclerFragment = new ObjectRecyclerFragment();
        Bundle bundle = new Bundle();

        String[] args = null;

        // trend_id takes priority over the descriptor; with neither one, the request carries no
        // webservice_args.
        if (trendId != 0) {
            args = new String[] { "trend_id", String.valueOf(trendId) };
        } else if (!TextUtils.isEmpty(trendDesc)) {
            args = new String[] { "trend_descriptor", String.valueOf(trendDesc) };
        }

        bundle.putInt("webservice_type", 1);
        bundle.putBoolean("is_episode", true);

        if (args != null) {
            bundle.putStringArray("webservice_args", args);
        }

        objectRecyclerFragment.setArguments(bundle);
        objectRecyclerFragment.setOnDataRetrieveCallback(onDataRetrieveCallback);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.episode_recycler, objectRecyclerFragment)
                .commitAllowingStateLoss();


        // Logged on every call, including when both identifiers are missing.
        TwAnalytics.viewEvent(String.valueOf(trendId), trendDesc, "Trend");
    }

    private void gotoTrendPage(FavoriteList trend) {
        // Logs the click before opening TrendsPage; the extras use the same keys that onCreateView
        // reads.
        TwAnalytics.clickEvent(trend.toString(), "Trend");

        Intent intent = new Intent(getActivity(), TrendsPage.class);
        intent.putExtra("trend_id", trend.ID);
        intent.putExtra("trend_desc", trend.Descriptor);
        startActivity(intent);
    }
}
