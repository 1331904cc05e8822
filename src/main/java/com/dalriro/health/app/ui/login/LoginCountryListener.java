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
    public final void onSelected(JSONObject jSONObject, int i, int i2) {
        this.loginActivity.onDialCodeSelected(this.dialogFragment, jSONObject, i, i2);
    }

    @Override
    public void onCancel() {
        CountryDialogCancelHelper.handleCancel(this);
    }
}
