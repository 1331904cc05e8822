/*
 * Bridges region-picker callbacks to the dialog fragment, handing over the country list and
 * adapter it was built with. Cancel goes to the shared helper, which does nothing.
 */
package com.dalriro.health.app.ui.login;

import com.dalriro.health.app.adapter.CountryCodeSelectAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CountryCodeListener implements CountryRegionDialogFragment.CountryRegionCallback {
    public final CountryRegionDialogFragment dialogFragment;
    public final JSONArray countryList;
    public final CountryCodeSelectAdapter adapter;

    public CountryCodeListener(CountryRegionDialogFragment dialogFragment, JSONArray countryList, CountryCodeSelectAdapter adapter) {
        this.dialogFragment = dialogFragment;
        this.countryList = countryList;
        this.adapter = adapter;
    }

    @Override
    public final void onSelected(JSONObject country, int currentIndex, int lastIndex) {
        // The selected JSON item and both ints pass through unchanged and in the same order.
        this.dialogFragment.onItemSelected(this.countryList, this.adapter, country, currentIndex, lastIndex);
    }

    @Override
    public void onCancel() {
        CountryDialogCancelHelper.handleCancel(this);
    }
}
