/*
 * Shows one program category as a grid of programs, filtered by a genre spinner and sorted by one
 * of three toggle buttons. A genre selection or an order-button click calls retrieveData.
 * retrieveData reads the current genre and the checked button, builds key and value web service
 * args, and swaps a new ObjectRecyclerFragment into the list container. The category comes from
 * the category_id argument, and the genre list must stay in the same order as the spinner entries.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.adapters.TwArrayAdapter;
import net.jalvatec.components.ToggleButton;
import net.jalvatec.models.Genre;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.ProgramCategory;

public class ProgramCategoryContainerFragment extends Fragment
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public static final String ARG_CATEGORY_ID = "category_id";

    View view;
    ObjectRecyclerFragment programList;
    Spinner genreSp;
    ProgramCategory programCategory;
    List<Genre> genreList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.program_category_fragment, container, false);

        // If the arguments are missing, the activity is finished and categoryId stays 0 for the
        // rest of this call.
        long categoryId = 0;
        try {
            categoryId = getArguments().getLong(ARG_CATEGORY_ID);
        } catch (NullPointerException e) {
            e.printStackTrace();
            getActivity().finish();
        }

        programCategory = ModelUtils.getProgramCategory(categoryId);

        // filling genre list
        genreList = programCategory.getGenreList(true);

        List<String> genreObjectList = new ArrayList<>();

        // Spinner positions match genreList indexes, which retrieveData relies on to map a
        // selection back to a genre ID.
        for (Genre item : genreList)
            genreObjectList.add(item.Name);

        TwArrayAdapter adapter = new TwArrayAdapter(TW.context, android.R.layout.simple_list_item_1, genreObjectList);

        genreSp = (Spinner) view.findViewById(R.id.genre_spinner);
        genreSp.setAdapter(adapter);
        genreSp.setOnItemSelectedListener(this);


        view.findViewById(R.id.newest_btn).setOnClickListener(this);
        view.findViewById(R.id.top_rated_btn).setOnClickListener(this);
        view.findViewById(R.id.most_viewed_btn).setOnClickListener(this);
        ((ToggleButton) view.findViewById(R.id.most_viewed_btn)).setChecked(true);

        return view;
    }

    @Override
    public void onClick(View view) {
        // The three toggles act as a radio group: checking one unchecks the other two and reloads
        // the list.
        ToggleButton btn = (ToggleButton) view;
        if (btn.isChecked()) {
            if (view.getId() != R.id.newest_btn)
                ((ToggleButton) this.view.findViewById(R.id.newest_btn)).setChecked(false);

            if (view.getId() != R.id.top_rated_btn)
                ((ToggleButton) this.view.findViewById(R.id.top_rated_btn)).setChecked(false);

            if (view.getId() != R.id.most_viewed_btn)
                ((ToggleButton) this.view.findViewById(R.id.most_viewed_btn)).setChecked(false);

            retrieveData();
        } else {
            // If the click left the button unchecked, it is checked again, so one order always
            // stays selected and no reload happens.
            btn.setChecked(true);
        }
    }

    private void retrieveData() {

        Bundle bundle = new Bundle();
        StringBuilder orderTypeVal = new StringBuilder();

        // The first checked button decides the order, so an empty order_type is sent only if none
        // is checked.
        if (((ToggleButton) view.findViewById(R.id.newest_btn)).isChecked()) {
            orderTypeVal.append("newest");
        } else if (((ToggleButton) view.findViewById(R.id.top_rated_btn)).isChecked()) {
            orderTypeVal.append("top_rated");
        } else if (((ToggleButton) view.findViewById(R.id.most_viewed_btn)).isChecked()) {
            orderTypeVal.append("most_viewed");
        }

        try {
            // Params are key and value pairs. Spinner position 0 sends an empty genre_id instead
            // of a genre's ID.
            String[] webServiceParams = {
                    "category_id", String.valueOf(programCategory.ID),
                    "genre_id", (genreSp.getSelectedItemPosition() == 0) ? "" : String.valueOf(genreList.get(genreSp.getSelectedItemPosition()).ID),
                    "order_type", orderTypeVal.toString()};

            // A fresh list fragment replaces the old one on each change, so paging restarts from
            // page 0. commitAllowingStateLoss lets the swap go through even after the activity's
            // state has been saved.
            programList = new ObjectRecyclerFragment();
            bundle.putBoolean(ObjectRecyclerFragment.ARG_IS_EPISODE, false);
            bundle.putInt(ObjectRecyclerFragment.ARG_RENDER_TYPE, ObjectRecyclerFragment.RENDER_TYPE_GRID);
            bundle.putString(ObjectRecyclerFragment.ARG_WS_METHOD, "/programs/getProgramsByCategoryGenre");
            bundle.putStringArray(ObjectRecyclerFragment.ARG_WS_ARGS, webServiceParams);

            programList.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.program_list_container, programList).commitAllowingStateLoss();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each genre selection reloads the list using the currently checked order.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        retrieveData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
