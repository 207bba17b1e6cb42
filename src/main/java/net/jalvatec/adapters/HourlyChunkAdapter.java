/*
 * List adapter and click handler for hourly archive chunks. Each row reuses the episode row layout
 * to show a title and picture, and hides the favorite icon and view count. A click logs an
 * analytics view event and then opens the chunk's video in the full-screen player.
 */
package net.jalvatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.jalvatec.FullscreenPlayerPage;
import net.jalvatec.R;
import net.jalvatec.TwAnalytics;
import net.jalvatec.UtilsUi;
import net.jalvatec.components.TextView;
import net.jalvatec.models.HourlyChunk;

/**
 * Adapter that instantiates the custom rows with the appropriate text to
 * display hourly archive chunks
 */
public class HourlyChunkAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private List<HourlyChunk> mItems;
    private Context mContext;
    /**
     * Prefix for the analytics labels; it stays null until setAnalyticsInfo is called.
     */
    private String info  = null;

    public HourlyChunkAdapter(Context context, List<HourlyChunk> objects) {
        mItems = objects;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mItems.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call instead of reusing convertView.
        convertView = View.inflate(mContext, R.layout.episode_row_rtl, null);

        HourlyChunk currentHourlyChunk = mItems.get(position);
        if (currentHourlyChunk != null) {
            ((TextView) convertView.findViewById(R.id.episode_title_row)).setText(currentHourlyChunk.Title);
            ImageView rowPic = (ImageView) convertView.findViewById(R.id.episode_pic_row);
            UtilsUi.loadImage(mContext, rowPic, currentHourlyChunk.PicturePath);

            // The shared episode row also has a favorite icon and a view count, which chunk rows
            // hide.
            convertView.findViewById(R.id.favorite_icon).setVisibility(View.GONE);
            convertView.findViewById(R.id.view_count_container_row).setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The label is info, then "_", then the title; if info was never set, Java string
        // concatenation gives "null_" followed by the title.
        TwAnalytics.viewEvent(info + "_" + mItems.get(position).Title, info + "_" + mItems.get(position).Title, "HourlyArchive");

        Intent fullScreen = new Intent(mContext, FullscreenPlayerPage.class);
        // The chunk's VodLink is passed under the ARG_PLAYBACK_LINK extra key.
        fullScreen.putExtra("ARG_PLAYBACK_LINK",
                mItems.get(position).VodLink);
        mContext.startActivity(fullScreen);
    }

    public void setAnalyticsInfo(String info) {
        this.info = info;
    }
}
