/*
 * Base activity that lets each activity class carry its own display language, separate from the
 * app-wide saved one. A static map keyed by class name holds the chosen language, and
 * attachBaseContext wraps the context with it, or with the saved language when there is no entry.
 * Choosing a different language in the picker stores it in the map and restarts the activity: the
 * activity is finished and a fresh instance is started with the same extras, which applies the
 * language in its attachBaseContext. The map entry is removed on destroy unless that destroy came
 * from such a restart.
 */
package com.dalriro.health.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.adapter.LanguageAdapter;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLangChangeActivity extends AppCompatActivity {

    /**
     * Set by restart so that onDestroy of the finishing instance keeps the map entry for the new
     * instance.
     */
    private boolean recreating = false;

    /**
     * Static and keyed by class name, so all open instances of one activity class share a single
     * language entry.
     */
    protected static final Map<String, String> languageMap = new HashMap<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = wrapContext(newBase);
        super.attachBaseContext(context);
        LanguageUtils.copyLocale(this, context);
    }

    public void restart(Bundle savedInstanceState) {
        recreating = true;

        // The new intent carries the current extras, the saved state bundle when one is given, and
        // the chosen language under LocalLanguageKey.
        finish();
        Intent intent = new Intent(this, getClass());
        intent.putExtras(getIntent());
        if (savedInstanceState != null) {
            intent.putExtras(savedInstanceState);
        }
        intent.putExtra("LocalLanguageKey", languageMap.get(getClass().getName()));
        startActivity(intent);
        // Zero enter and exit animations make the restart look like an in-place refresh.
        overridePendingTransition(0, 0);
    }

    public String getLocalLanguage() {
        return languageMap.get(getClass().getName());
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to portrait reapplies the saved language to the application context; other
        // configuration changes leave it as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LanguageUtils.applySavedLanguage(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!recreating) {
            languageMap.remove(getClass().getName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public Context wrapContext(Context context) {
        if (hasLocalLanguage()) {
            context = LanguageUtils.applyLanguage(context, languageMap.get(getClass().getName()));
        } else {
            context = LanguageUtils.applySavedLanguage(context);
        }
        return context;
    }

    protected boolean hasLocalLanguage() {
        return !TextUtils.isEmpty(languageMap.get(getClass().getName()));
    }

    public void showLanguagePicker(FragmentActivity activity, Bundle savedInstanceState) {
        // The preselected language falls back from this class's map entry to this activity's
        // locale language, and then to the current language.
        String language = getLocalLanguage();
        if (TextUtils.isEmpty(language)) {
            language = LanguageUtils.getLocaleLanguage(BaseLangChangeActivity.this);
        }

        if (TextUtils.isEmpty(language)) {
            language = LanguageUtils.getCurrentLanguage();
        }

        String current = language;
        LanguageAdapter adapter = new LanguageAdapter(language);
        PickerBottomSheetDialogFragment.Builder builder = new PickerBottomSheetDialogFragment.Builder(activity);
        builder.setAdapter(adapter);
        builder.setTitleWithBold(BaseLangChangeActivity.this.getString(R.string.i18n_select_language_tips), true);

        builder.setTitleColorAndSize(R.color.black_90, 18);
        PickerBottomSheetDialogFragment pickerDialog = builder.build();
        // Back presses and outside taps do not close the picker; it closes only after an item is
        // chosen.
        pickerDialog.setCancelable(false);
        pickerDialog.showDialog();
        adapter.setOnItemClickListener(new LoginActivity.ResultCallback() {
            @Override
            public void onResult(int index, JSONObject json) throws JSONException {
                String local = json.getString("local");
                // Choosing the language already in use just closes the picker, without storing
                // anything or restarting.
                if (!TextUtils.equals(local, current)) {
                    // Stored under the passed activity's class name, while restart recreates this
                    // activity, which reads the entry under its own class name.
                    languageMap.put(activity.getClass().getName(), local);
                    restart(savedInstanceState);
                }
                pickerDialog.dismissAllowingStateLoss();
            }
        });
    }
}
