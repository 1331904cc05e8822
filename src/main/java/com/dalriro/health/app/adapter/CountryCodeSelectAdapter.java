/*
 * Adapter that lists country or region dial codes from a JSONArray of objects with name and
 * dialCode fields, shows a check icon on the selected entry and reports taps to a
 * CountryRegionDialogFragment callback. setData and setListener must be called before the list is
 * shown, since getItemCount and the click handler use those fields without null checks, and
 * setData does not notify the adapter itself.
 */
package com.dalriro.health.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.login.CountryRegionDialogFragment;
import com.dalriro.health.app.utils.AppLogger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CountryCodeSelectAdapter extends RecyclerView.Adapter<CountryCodeSelectAdapter.CountryCodeHolder> {

    /**
     * Position of the last row tapped here; -1 until the first tap, and that -1 is passed on to
     * the listener as the previous position.
     */
    private int selectedPosition = -1;

    private JSONArray items;
    private String selectedDialCode;

    private CountryRegionDialogFragment.CountryRegionCallback listener;

    @Override
    public int getItemCount() {
        return items.length();
    }

    @Override
    public void onBindViewHolder(@NonNull CountryCodeHolder holder, int position) {
        try {
            // Header labels are tied to fixed positions: row 0 opens the commonly used group and
            // row 3 opens the country or district group, so the first three entries form the first
            // group.
            if (position == 0) {
                holder.groupNameView.setText(App.getInstance().getString(R.string.i18n_commonly_used));
                holder.groupNameView.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                holder.groupNameView.setText(App.getInstance().getString(R.string.i18n_country_or_district));
                holder.groupNameView.setVisibility(View.VISIBLE);
            } else {
                holder.groupNameView.setVisibility(View.GONE);
            }
            holder.nameView.setText(items.getJSONObject(position).getString("name"));
            holder.codeView.setText(items.getJSONObject(position).getString("dialCode"));

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Tapping the already selected row does nothing; otherwise the listener
                        // gets the item, the new position and the old one before selectedPosition
                        // moves.
                        if (position == selectedPosition) {
                            return;
                        }
                        listener.onSelected(items.getJSONObject(position), position, selectedPosition);
                        selectedPosition = position;
                    } catch (JSONException e) {
                        AppLogger.logError(e.getMessage());
                    }
                }
            });
            try {
                // A full bind marks the row whose dialCode equals the one given to setData; a
                // missing dialCode hides the icon.
                boolean match = items.getJSONObject(position).getString("dialCode").equals(selectedDialCode);

                holder.checkIcon.setVisibility(match ? View.VISIBLE : View.INVISIBLE);
            } catch (JSONException e) {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            AppLogger.logError(e.getMessage());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CountryCodeHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's default payload overload already calls the two-argument bind, so the
        // steps below repeat or overwrite its result.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            try {
                // Partial updates ignore selectedDialCode and read the item's own selected flag;
                // without that key the icon is hidden.
                boolean match = items.getJSONObject(position).getBoolean("selected");
                AppLogger.logInfoTagged("sss===update=s====", String.valueOf(match));
                holder.checkIcon.setVisibility(match ? View.VISIBLE : View.INVISIBLE);
            } catch (JSONException e) {

                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public CountryCodeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.country_code_item, viewGroup, false);
        return new CountryCodeHolder(view);
    }

    /**
     * Stores the array itself, so later edits to its objects show up on the next bind.
     */
    public void setData(JSONArray data, String selectedDialCode) {
        this.items = data;
        this.selectedDialCode = selectedDialCode;
    }


    class CountryCodeHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;
        ImageView checkIcon;
        ConstraintLayout itemLayout;
        TextView groupNameView;

        public CountryCodeHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_country_name);
            codeView = itemView.findViewById(R.id.tv_country_zone_code);
            checkIcon = itemView.findViewById(R.id.img_select);
            itemLayout = itemView.findViewById(R.id.cl_item_country_region);
            groupNameView = itemView.findViewById(R.id.tv_group_name);
        }


    }


    public void setListener(CountryRegionDialogFragment.CountryRegionCallback listener) {
        this.listener = listener;
    }
}
