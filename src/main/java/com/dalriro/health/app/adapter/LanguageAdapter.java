/*
 * Adapter that lists languages from the config loaded by LanguageUtils, colours the current
 * language's name with the primary colour and reports taps to a LoginActivity callback with the
 * row's position and JSON object.
 */
package com.dalriro.health.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.ShapeHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    private JSONArray languages;
    private LoginActivity.ResultCallback listener;
    String currentCode;

    class LanguageHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public LanguageHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_name);
        }
    }

    /**
     * The current code comes from the android_code value for the given language type, falling back
     * to LanguageUtils.getAndroidCode when that is empty; any exception during loading is
     * swallowed and stops the remaining steps.
     */
    public LanguageAdapter(String languageType) {
        try {
            languages = LanguageUtils.loadLanguageConfig(App.getInstance());
            currentCode = LanguageUtils.getLanguageValue("android_code", languageType);
            if (TextUtils.isEmpty(currentCode)) {
                currentCode = LanguageUtils.getAndroidCode();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Without a type, the current code is always the one from LanguageUtils.getAndroidCode.
     */
    public LanguageAdapter() {
        try {

            languages = LanguageUtils.loadLanguageConfig(App.getInstance());
            currentCode = LanguageUtils.getAndroidCode();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        try {
            JSONObject data = languages.getJSONObject(position);
            View itemView = holder.itemView;
            // A fresh white ripple background is built for every bind.
            ShapeHelper shapeHelper = ShapeHelper.create();
            shapeHelper.solidColorRes(R.color.white);
            itemView.setBackground(shapeHelper.buildRipple());
            holder.nameView.setText(data.getString("name"));
            // Match is by android_code: the current language gets colorPrimary and every other row
            // a fixed dark colour.
            holder.nameView.setTextColor(data.getString("android_code").equals(currentCode) ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary) : Color.parseColor("#E6000000"));

            holder.itemView.setOnClickListener(view -> {
                try {
                    // The callback receives the JSON object read for this bind together with its
                    // position; a listener must be set first.
                    listener.onResult(position, data);
                } catch (JSONException e) {
                    AppLogger.logError(e.getMessage());
                }
            });
        } catch (JSONException e) {
            // A row whose entry lacks name or android_code shows empty text and keeps any click
            // listener from an earlier bind.
            AppLogger.logError(e.getMessage());
            holder.nameView.setText("");
        }

    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_language_item, parent, false);
        return new LanguageHolder(view);
    }


    /**
     * Replaces the list without notifying the adapter.
     */
    public void setLanguages(JSONArray languages) {
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return languages.length();
    }


    public void setOnItemClickListener(LoginActivity.ResultCallback listener) {
        this.listener = listener;
    }
}
