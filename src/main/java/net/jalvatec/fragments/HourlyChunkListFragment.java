/*
 * Shows a list of hourly chunks fetched from a web service, using string arguments passed in the
 * fragment's bundle. onCreate builds the backing list and adapter and starts the request at once,
 * so the reply may arrive before or after onCreateView has built the views. updateList is the
 * single point where both success and failure results come back. The list object is shared with
 * the adapter, so it is filled in place rather than replaced.
 */
package net.jalvatec.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.adapters.HourlyChunkAdapter;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.HourlyChunk;
import net.jalvatec.webservices.VideoApis;

public class HourlyChunkListFragment extends TwFragment {

    /**
     * Bundle key for a String array that is handed unchanged to the hourly archive request and
     * also read for the analytics tag.
     */
    public static final String ARG_WS_ARGS = "webservice_args";

    List<HourlyChunk> chunkList;
    HourlyChunkAdapter adapter;
    ListView chunkListView;
    ProgressBar pBar;
    boolean isOnline;
    /**
     * Stays null unless the arguments carry at least four entries.
     */
    String analyticsInfo=null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] wsArgs = (getArguments().getStringArray(ARG_WS_ARGS));
        // Joins entries 1 and 3 with an underscore, so {"a","news","b","7"} gives "news_7".
        if(wsArgs.length>=4)
            analyticsInfo=wsArgs[1]+"_"+wsArgs[3];
        // The adapter keeps this same list instance, so updateList must clear and refill it rather
        // than assign a new one.
        chunkList=new ArrayList<>();
        adapter=new HourlyChunkAdapter(getActivity(),chunkList);
        isOnline=Utils.isOnline();
        if (isOnline)
        new VideoApis().getHourlyArchive(this, new ResultApiCallback<HourlyChunk>() {
            @Override
            public void onSuccess(ApiDto<HourlyChunk> result) {
                updateList(result.getData());
            }

            @Override
            public void onError(int errorCode, String errorDesctription) {
                updateList(null);
            }
        },wsArgs);
        else
            UtilsUi.showNotInternetAccessMessage(false,getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater inflate = (LayoutInflater)inflater.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view =inflater.inflate(R.layout.chunk_list_fragment, container, false);
        chunkListView = (ListView) view.findViewById(R.id.chunk_list);
        chunkListView.setAdapter(adapter);
        chunkListView.setOnItemClickListener(adapter);
        chunkListView.setEmptyView(view.findViewById(R.id.empty_list));

        pBar=(ProgressBar)view.findViewById(R.id.chunk_progress_bar);
        // When offline no request was made, so nothing would ever hide the spinner otherwise.
        if(!isOnline)
            pBar.setVisibility(View.GONE);
        return view;
    }

    public void updateList(List<HourlyChunk> list) {
        // Null means the request failed; the error message is shown and the spinner is stopped,
        // and the current list is left unchanged.
        if(list==null){
            UtilsUi.showServerConnectingErrorMessage(getActivity());
            pBar.setVisibility(View.GONE);
            return;
        }
        // getView() is null if the reply arrives before the view exists; the resulting
        // NullPointerException is caught here and only printed.
        try {
            chunkList.clear();
            pBar.setVisibility(View.GONE);
            getView().findViewById(R.id.shadow_line_view).bringToFront();
            for (HourlyChunk v : list) {
                chunkList.add(v);
            }
            adapter.setAnalyticsInfo(analyticsInfo);
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
