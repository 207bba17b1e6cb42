/*
 * Lists VoD items for one of three groups (series, films or children), chosen with three toggle
 * buttons that act as a radio group. onCreateView loads each group's category IDs, checks the
 * series button and calls retrieveData. retrieveData reads whichever button is checked and swaps
 * in an ObjectRecyclerFragment for the matching web-service method. onClick keeps one button
 * checked and reloads after each change.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import net.jalvatec.R;
import net.jalvatec.UtilsSharedPrefs;
import net.jalvatec.components.ToggleButton;
import net.jalvatec.models.ModelUtils;

/**
 * A fragment containing VoD Programs.
 */
public class VoDProgramsContainerFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Root view kept for the toggle lookups; onClick's parameter shadows it, which is why that
     * method uses this.view.
     */
    private View view;

    private String seriesCategoryIds;
    private String filmsCategoryIds;
    private String childsCategoryIds;
    /**
     * True only for films, which request episodes; series and children request programs.
     */
    private boolean isEpisode;

    final String seperator = ",";

    private ObjectRecyclerFragment programList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.vod_programs_fragment, container, false);

        seriesCategoryIds = ModelUtils.getFilteredCategoryIds(1);
        filmsCategoryIds = ModelUtils.getFilteredCategoryIds(2);
        childsCategoryIds = ModelUtils.getFilteredCategoryIds(3);

        // If any group's ID list is empty, the CategoryGenresUpdated preference is reset to false.
        if (seriesCategoryIds.length() == 0 || filmsCategoryIds.length() == 0 || childsCategoryIds.length() == 0) {
            UtilsSharedPrefs.setPrefs("CategoryGenresUpdated", false);
        }

        view.findViewById(R.id.series_category_btn).setOnClickListener(this);
        view.findViewById(R.id.films_category_btn).setOnClickListener(this);
        view.findViewById(R.id.childs_category_btn).setOnClickListener(this);

        ((ToggleButton) view.findViewById(R.id.series_category_btn)).setChecked(true);

        // Loads the series list, since that button was just checked.
        retrieveData();

        return view;
    }

    @Override
    public void onClick(View view) {
        final ToggleButton b = (ToggleButton) view;

        // If the click left the button checked, the other two are unchecked and the list reloads.
        // A click that unchecked it is undone, so clicking the current selection cannot clear it.
        if (b.isChecked()) {
            if (view.getId() != R.id.series_category_btn) { ((ToggleButton) this.view.findViewById(R.id.series_category_btn)).setChecked(false); }
            if (view.getId() != R.id.films_category_btn) { ((ToggleButton) this.view.findViewById(R.id.films_category_btn)).setChecked(false); }
            if (view.getId() != R.id.childs_category_btn) { ((ToggleButton) this.view.findViewById(R.id.childs_category_btn)).setChecked(false); }

            retrieveData();
        } else {
            b.setChecked(true);
        }
    }

    private void retrieveData() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle b = new Bundle();

        // Three key/value pairs: category_id with the group's IDs, an empty genre_id, and
        // order_type newest.
        String[] args = new String[6];
        // Stays empty, and isEpisode keeps its previous value, if no button is checked.
        String tags = "";

        if (((ToggleButton) view.findViewById(R.id.series_category_btn)).isChecked()) {
            tags = seriesCategoryIds;
            isEpisode = false;
        } else if (((ToggleButton) view.findViewById(R.id.films_category_btn)).isChecked()) {
            tags = filmsCategoryIds;
            isEpisode = true;
        } else if (((ToggleButton) view.findViewById(R.id.childs_category_btn)).isChecked()) {
            tags = childsCategoryIds;
            isEpisode = false;
        }

        // The exceptions caught below are only printed, and the previously shown list remains.
        try {
            args[0] = "category_id";
            args[1] = tags;
            args[2] = "genre_id";
            args[3] = "";
            args[4] = "order_type";
            args[5] = "newest";

            programList = new ObjectRecyclerFragment();

            b.putBoolean("is_episode", isEpisode);
            b.putInt("render_type", 0);
            // For example, films gives is_episode true and getEpisodesByCategoryGenre, while
            // series or children give getProgramsByCategoryGenre.
            b.putString("webservice_method", isEpisode ? "/programs/getEpisodesByCategoryGenre" : "/programs/getProgramsByCategoryGenre");
            b.putStringArray("webservice_args", args);

            programList.setArguments(b);
            transaction.replace(R.id.program_list_container, programList).commitAllowingStateLoss();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected position is ignored; the list is reloaded from the current toggle state.
        retrieveData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
