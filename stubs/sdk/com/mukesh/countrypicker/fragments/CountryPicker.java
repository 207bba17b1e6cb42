// Stand-in for the country-picker library's dialog (com.mukesh:country-picker, not served by the registry): a plain
// list of a few countries; a tap hands the country's name, code and dialling code to the listener (no flag art, 0).
package com.mukesh.countrypicker.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mukesh.countrypicker.listeners.CountryPickerListener;

public class CountryPicker extends DialogFragment {
    private static final String[][] COUNTRIES = {
            {"Iran", "IR", "+98"}, {"Afghanistan", "AF", "+93"}, {"Germany", "DE", "+49"},
            {"Turkey", "TR", "+90"}, {"United Arab Emirates", "AE", "+971"}, {"United Kingdom", "GB", "+44"}};
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString("dialogTitle", dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) names[i] = COUNTRIES[i][0] + " (" + COUNTRIES[i][2] + ")";
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments() != null ? getArguments().getString("dialogTitle") : null)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) listener.onSelectCountry(COUNTRIES[which][0], COUNTRIES[which][1], COUNTRIES[which][2], 0);
                })
                .create();
    }
}
