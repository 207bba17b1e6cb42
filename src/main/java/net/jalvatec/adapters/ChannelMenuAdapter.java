/*
 * Spinner adapter that shows a list of channels, each as a row with the channel name and its icon.
 * The same row layout and binding serve both the closed spinner and its drop-down. Rows are
 * recycled through convertView whenever the spinner passes one back.
 */
package net.jalvatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.UtilsUi;
import net.jalvatec.components.TextView;
import net.jalvatec.models.Channel;

public class ChannelMenuAdapter extends BaseAdapter implements SpinnerAdapter {

    Context mContext;
    List<Channel> mItems;
    LayoutInflater inflater;

    public ChannelMenuAdapter(Context context, int resource, List<Channel> objects) {
        mItems = objects;
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Every item reports id 0, so channels can't be told apart by id; callers must use the
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is none to reuse; otherwise the old row is bound
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_row_rtl, parent, false);
        }
        Channel oneChannel = mItems.get(position);
        // For a null channel the row is returned untouched, so a recycled row keeps the name and
        // icon it showed before.
        if (oneChannel != null) {
            TextView rowTitle = (TextView) convertView.findViewById(R.id.channel_title);
            rowTitle.setText(oneChannel.Name);
            UtilsUi.loadImage(mContext, (ImageView) convertView.findViewById(R.id.channel_icon), oneChannel.IconPath);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same binding as getView, so the drop-down rows look like the selected item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_row_rtl, parent, false);
        }
        Channel oneChannel = mItems.get(position);
        if (oneChannel != null) {
            TextView rowTitle = (TextView) convertView.findViewById(R.id.channel_title);
            rowTitle.setText(oneChannel.Name);
            UtilsUi.loadImage(mContext, (ImageView) convertView.findViewById(R.id.channel_icon), oneChannel.IconPath);
        }
        return convertView;
    }
}
