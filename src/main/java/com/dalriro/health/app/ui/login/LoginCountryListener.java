/*
 * Region-picker callback for the login screen. It forwards a chosen dial code, together with the
 * dialog that produced it, to LoginActivity.onDialCodeSelected. Cancel is delegated to the shared
 * helper, which does nothing.
 */
package com.dalriro.health.app.ui.login;

import org.json.JSONObject;

public final class LoginCountryListener implements CountryRegionDialogFragment.CountryRegionCallback {
    public final LoginActivity loginActivity;
    public final CountryRegionDialogFragment dialogFragment;

    public LoginCountryListener(LoginActivity loginActivity, CountryRegionDialogFragment dialogFragment) {
        this.loginActivity = loginActivity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onSelected(JSONObject country, int currentIndex, int lastIndex) {
        this.loginActivity.onDialCodeSelected(this.dialogFragment, country, currentIndex, lastIndex);
    }

    @Override
    public void onCancel() {
        CountryDialogCancelHelper.handleCancel(this);
    }
}
