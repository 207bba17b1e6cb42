/*
 * Browses the programs of one category, filtered by a genre spinner and ordered by one of three
 * toggle buttons. Any change of selection builds a new ObjectListFragment for
 * program_list_container. onCreateView loads the category and its genres and wires the listeners,
 * and onItemSelected and onCheckedChanged both lead to showPrograms, which configures the child
 * for retrieve type 2 with mobile_app_getProgramsByCategoryGenre.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.adapters.DateSpinnerAdapter;
import net.jalvatec.components.ToggleButton;
import net.jalvatec.models.Category;
import net.jalvatec.models.ChannelProvider;
import net.jalvatec.models.Genre;

public class ProgramCategoryContainerFragment extends Fragment implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener{

    View rootView;
    ObjectListFragment programListFragment;
    Category category;
    /**
     * Kept index-aligned with the spinner entries, so a spinner position indexes straight into
     * this list.
     */
    List genres;
    Spinner genreSpinner;

    /**
     * OrderType comes from the first checked toggle in the order newest, top rated, most viewed,
     * and stays empty when none is checked.
     */
    private void showPrograms() {
        Bundle bundle = new Bundle();
        String orderTypeStr = "";
        if (((ToggleButton) rootView.findViewById(R.id.newest_btn)).isChecked())
            orderTypeStr = "newest";
        else if (((ToggleButton) rootView.findViewById(R.id.top_rated_btn)).isChecked())
            orderTypeStr = "top_rated";
        else if (((ToggleButton) rootView.findViewById(R.id.most_viewed_btn)).isChecked())
            orderTypeStr = "most_viewed";

        try {
            // Spinner position 0 sends an empty GenreID; position 2, for example, sends the id of
            // genres.get(2).
            String[] args = new String[]{"CategoryID", String.valueOf(category.id),
                    "GenreID", genreSpinner.getSelectedItemPosition() == 0 ? "" : String.valueOf(((Genre) genres.get(genreSpinner.getSelectedItemPosition())).id),
                    "OrderType", orderTypeStr};
            programListFragment = new ObjectListFragment();
            // list_type 2 with list_render 2 gives the child ProgramGridAdapter and the grid
            // layout.
            bundle.putInt("list_type", 2);
            bundle.putInt("list_render", 2);
            bundle.putInt("retrieve_type", 2);
            bundle.putString("webservice_method", "mobile_app_getProgramsByCategoryGenre");
            bundle.putStringArray("webservice_args", args);
            programListFragment.g(bundle);
            p().a().b(R.id.program_list_container, programListFragment).b();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.program_category_fragment, container, false);

        // Stays 0 when the lookup throws, and the code still continues after the finish call.
        long categoryId = 0;
        try {
            categoryId = k().getLong("category_id");
        } catch (NullPointerException e) {
            e.printStackTrace();
            n().finish();
        }

        category = ChannelProvider.getCategory(categoryId);
        genres = category.getGenres(true);
        List genreNames = new ArrayList();
        for (Genre genre : (List<Genre>)genres)
            genreNames.add(genre.name);
        DateSpinnerAdapter dsa = new DateSpinnerAdapter(TW.context, android.R.layout.simple_list_item_1, genreNames);
        genreSpinner = (Spinner) rootView.findViewById(R.id.genre_spinner);
        genreSpinner.setAdapter(dsa);
        // Android's Spinner reports its initial selection once laid out, which triggers the first
        // showPrograms call.
        genreSpinner.setOnItemSelectedListener(this);

        ((ToggleButton) rootView.findViewById(R.id.newest_btn)).setOnCheckedChangeListener(this);
        ((ToggleButton) rootView.findViewById(R.id.top_rated_btn)).setOnCheckedChangeListener(this);
        ((ToggleButton) rootView.findViewById(R.id.most_viewed_btn)).setOnCheckedChangeListener(this);

        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        showPrograms();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed ignores the setChecked calls below, so unchecking the other buttons causes no
        // extra reloads. Checking one button unchecks the rest, and unchecking the pressed one
        // reloads with an empty OrderType.
        if (buttonView.isPressed()) {
            if (isChecked) {
                if (buttonView.getId() != R.id.newest_btn)
                    ((ToggleButton) rootView.findViewById(R.id.newest_btn)).setChecked(false);
                if (buttonView.getId() != R.id.top_rated_btn)
                    ((ToggleButton) rootView.findViewById(R.id.top_rated_btn)).setChecked(false);
                if (buttonView.getId() != R.id.most_viewed_btn)
                    ((ToggleButton) rootView.findViewById(R.id.most_viewed_btn)).setChecked(false);
            }
            showPrograms();
        }
    }

}
