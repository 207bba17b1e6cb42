/*
 * Feeds a ListView with programs, one row each built from the RTL episode row layout, and acts as
 * that list's click and long-click listener. getView reuses recycled rows and fills in title and
 * picture. A tap opens the program's details page, and a long press opens an options dialog, which
 * requires the context to be a FragmentActivity.
 */
package net.jalvatec.adapters;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.UtilsUi;
import net.jalvatec.dialogs.ProgramAndEpisodeItemOptionsDialog;
import net.jalvatec.models.Program;

public class ProgramAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    Context mContext;

    LayoutInflater inflater;

    /**
     * Every entry is read as a Program, so the list must hold only Program objects.
     */
    List<Object> mItems;

    public ProgramAdapter(Context context, List<Object> items) {
        mItems = items;
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Inflates only when the ListView has no recycled row to offer.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.episode_row_rtl, parent, false);
        }

        Program program = (Program) mItems.get(position);
        // A null entry leaves the row's views untouched.
        if (program != null) {
            ((TextView) rowView.findViewById(R.id.episode_title_row)).setText(
                    program.Title);

            // The row layout is shared with episodes, and programs hide its second title line.
            rowView.findViewById(R.id.episode_title2_row)
                    .setVisibility(View.GONE);

            ImageView imgv = (ImageView) rowView.findViewById(R.id.episode_pic_row);
            UtilsUi.loadImage(mContext, imgv, program.PicturePath);

        }
        return rowView;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((Program) mItems.get(position)).ID;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Navigation uses a fresh Program holding only the ID and title of the tapped entry.
        Program program = new Program(
                ((Program) mItems.get(position)).ID.longValue(), ((Program) mItems.get(position)).Title);
        program.goToDetailsPage(mContext);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog gets the tapped item with no adapter and both flags false; returning true
        // consumes the long press.
        ProgramAndEpisodeItemOptionsDialog itemOptionsDialog = new ProgramAndEpisodeItemOptionsDialog(
                getItem(position), null, false, false);
        itemOptionsDialog.show(
                ((FragmentActivity) mContext).getSupportFragmentManager(), "itemOptionsDialog");
        return true;
    }

}
