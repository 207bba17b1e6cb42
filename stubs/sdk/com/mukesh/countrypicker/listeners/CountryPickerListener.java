// Stand-in for the country-picker library's listener (com.mukesh:country-picker, not served by the registry).
package com.mukesh.countrypicker.listeners;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
