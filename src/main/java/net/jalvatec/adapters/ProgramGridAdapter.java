/*
 * Feeds a grid of programs, filling each recycled or newly inflated cell with the program's title
 * and picture, and acts as the grid's click and long-click listener. A tap opens the details page
 * of a Program built from the entry's ID and title. A long press shows the options dialog without
 * an adapter or flags, which needs the context to be a FragmentActivity.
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

public class ProgramGridAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    Context mContext;

    LayoutInflater inflater;

    /**
     * Every entry is read as a Program, so the list must hold only Program objects.
     */
    List<Object> mItems;

    public ProgramGridAdapter(Context context, List<Object> items) {
        mItems = items;
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Every cell reports id 0, so item ids do not distinguish programs here.
        return 0;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Program program = new Program(
                ((Program) mItems.get(position)).ID.longValue(), ((Program) mItems.get(position)).Title);
        program.goToDetailsPage(mContext);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // Inflates only when the grid has no recycled cell to reuse.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.program_item_grid_rtl, parent, false);
        }

        Program program = (Program) mItems.get(position);

        // A null entry leaves the cell's views as they were.
        if (program != null) {
            ((TextView) rowView.findViewById(R.id.program_title)).setText(program.Title);
            ImageView imgv = (ImageView) rowView.findViewById(R.id.program_picture);
            UtilsUi.loadImage(mContext, imgv, program.PicturePath);
        }
        return rowView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ProgramAndEpisodeItemOptionsDialog itemOptionsDialog = new ProgramAndEpisodeItemOptionsDialog(
                getItem(position), null, false, false);
        itemOptionsDialog.show(
                ((FragmentActivity) mContext).getSupportFragmentManager(),
                "itemOptionsDialog");
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

}
