/*
 * String adapter that restyles each row the stock ArrayAdapter inflates: app font, 14sp white
 * text, and padding for drop-down rows or when built with a selected index. A selectedIndex of -1
 * leaves row backgrounds untouched. Any other value paints that row dark red and every other row
 * black. Both view methods cast the inflated view, so the row layout's root must be a TextView.
 */
package net.jalvatec.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.TwSingleton;

public class TwArrayAdapter extends ArrayAdapter<String> {

    /**
     * -1 means no highlight. Only the four-argument constructor and setSelectedIndex change it.
     */
    private int selectedIndex = -1;
    private boolean hasPadding = false;
    Context mContext;

    public TwArrayAdapter(Context context, int textViewResourceId,
                          String[] objects) {
        super(context, textViewResourceId, objects);
        mContext = context;

        hasPadding = false;
    }

    public TwArrayAdapter(Context context, int textViewResourceId,
                          String[] objects, int selected) {
        super(context, textViewResourceId, objects);
        selectedIndex = selected;
        hasPadding = true;
    }

    public TwArrayAdapter(Context context, int textViewResourceId,
                          List<String> objects) {
        super(context, textViewResourceId, objects);
        hasPadding = false;
    }

    @Override
    public TextView getView(int position, View convertView, ViewGroup parent) {
        return renderView((TextView) super.getView(position, convertView, parent), position, false);
    }

    @Override
    public TextView getDropDownView(int position, View convertView, ViewGroup parent) {
        return renderView((TextView) super.getView(position, convertView, parent), position, true);
    }

    /**
     * Example: with selectedIndex 2, row 2 turns dark_red and rows 0, 1 and 3 turn black; with -1,
     * a recycled row keeps whatever background it already had.
     */
    private TextView renderView(TextView view, int position, boolean isDropDown) {
        if (position == selectedIndex) {
            view.setBackgroundResource(R.color.dark_red);
        } else if(selectedIndex != -1) {
            view.setBackgroundResource(R.color.black);
        }
        view.setTypeface(TwSingleton.getInstance(TW.context).getFont());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(view.getResources().getColor(R.color.white));
        if(isDropDown || hasPadding) {
            // setPadding takes raw pixels, so this padding looks smaller on denser screens.
            view.setPadding(25, 5, 25, 5);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old colors until they are
     * redrawn.
     */
    public void setSelectedIndex(int selected) {
        selectedIndex = selected;
    }

}
