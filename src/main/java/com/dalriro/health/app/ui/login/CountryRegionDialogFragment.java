/*
 * Shows a bottom sheet that lists countries and regions from the country_region.json asset, then
 * reports either the pick or a cancel to a CountryRegionCallback. onCreate sets the custom theme,
 * onCreateDialog supplies a ProxyBottomSheetDialog, and onViewCreated builds the list and wires
 * the close icon. Selection is stored as "selected" flags on the JSON objects, which are shared
 * with the adapter. setSelectedCode must be called before the view is created, because initViews
 * reads selectedCode. setOnSelectListener must be called before a pick, because onItemSelected
 * calls the listener directly.
 */
package com.dalriro.health.app.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.CountryCodeSelectAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.AssetUtils;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.dialog.proxy.ProxyBottomSheetDialog;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区选择自定义弹框
 */
public class CountryRegionDialogFragment extends BottomSheetDialogFragment {

  /**
   * Set when an item is picked and never cleared, so a dismiss after a pick does not also report
   * onCancel.
   */
  private boolean selectionMade = false;

  /**
   * 读取asset下的country_region.json 资源文件
   */
  private JSONArray readCountryJson() {
    String json = AssetUtils.readAssetString(App.getInstance(),"country_region.json");
    JSONArray jsonArray = null;
    // If the asset text is not a valid JSON array, the error is only logged and null is returned
    // to initViews.
    try {
      jsonArray = new JSONArray(json);
    } catch (JSONException e) {
      AppLogger.logError(e.getMessage());
    }

    return jsonArray;
  }

  private void initViews(View view) {

    closeIcon = view.findViewById(R.id.iv_dg_close);
    RecyclerView rv_country_region = view.findViewById(R.id.rv_country_region);
    rv_country_region.setLayoutManager(new LinearLayoutManager(getContext()));
    JSONArray jsonArray = readCountryJson();
    // 指定适配器
    CountryCodeSelectAdapter countryCodeSelectAdapter = new CountryCodeSelectAdapter();
    // Passes selectedCode so the adapter can show the code chosen earlier.
    countryCodeSelectAdapter.setData(jsonArray,selectedCode);
    // The adapter and the listener get the same array instance, so flags changed on it are seen by
    // the adapter when it redraws.
    countryCodeSelectAdapter.setListener(new CountryCodeListener(this,jsonArray,countryCodeSelectAdapter));

    rv_country_region.setAdapter(countryCodeSelectAdapter);

    DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_h));
    rv_country_region.addItemDecoration(itemDecoration);
  }

  @Override
  public void dismiss() {
    super.dismiss();
   // This runs after super.dismiss(). Closing with the close icon before any pick reports
   // onCancel. Back presses and taps outside the sheet go through onCancel below instead.
   if (onSelectListener != null && !selectionMade){
     onSelectListener.onCancel();
   }

  }

  @Override
  public void dismissAllowingStateLoss() {
    super.dismissAllowingStateLoss();

  }

  /**
   * 选择了某个国家的事件回调
   */
  public  void  onItemSelected(JSONArray jsonArray, CountryCodeSelectAdapter adapter, JSONObject country, int currentIndex,int lastIndex) {
    try {
      selectionMade = true;
      // A lastIndex below 0 means there was no previous pick, so there is no flag to clear.
      jsonArray.getJSONObject(currentIndex).put("selected",true);
      if (lastIndex>=0){
        jsonArray.getJSONObject(lastIndex).put("selected",false);
      }
      // Hands the array back to the adapter with the picked dialCode, then redraws every row.
      adapter.setData(jsonArray,country.getString("dialCode"));
      AppLogger.logInfoTagged("======>>>>",String.valueOf(jsonArray.getJSONObject(currentIndex).getBoolean("selected")));
      adapter.notifyDataSetChanged();
      // The listener receives the chosen object and both indices. A JSONException from a missing
      // key or a bad index is logged, and the listener is not called.
      onSelectListener.onSelected(country,currentIndex,lastIndex);
    } catch (JSONException e) {
      AppLogger.logError(e.getMessage());
    }

  }

  public void setSelectedCode(String selectedCode){
    this.selectedCode = selectedCode;
  }

  private CountryRegionCallback onSelectListener;

  private IconFont closeIcon;

  private String selectedCode;

  @Override
  public void onAttach(@NonNull @NotNull Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCancel(@NonNull @NotNull DialogInterface dialog) {
    // Runs when the sheet is cancelled by a back press or a tap outside. This path reports
    // onCancel even if an item was picked earlier.
    if (onSelectListener!= null){

      onSelectListener.onCancel();
    }
  }

  @Override
  public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getTheme() later returns this theme, which onCreateDialog passes to the custom dialog.
    int layoutStype = DialogFragment.STYLE_NORMAL, theme = R.style.CustomBottomSheetDialogTheme;
    setStyle(layoutStype, theme);
  }

  @NonNull
  @NotNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (requireContext() != null){

      return new ProxyBottomSheetDialog(requireContext(),getTheme());
    }
    return super.onCreateDialog(savedInstanceState);
  }

  @Nullable
  @org.jetbrains.annotations.Nullable
  @Override
  public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
   return inflater.inflate(R.layout.select_country_or_region_layout,container,false);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);

    // closeIcon is only assigned inside initViews, so the listener has to be set after that call.
    closeIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       CountryRegionDialogFragment.this.dismiss();
      }
    });
  }

  public void setOnSelectListener(CountryRegionCallback callback){
    onSelectListener = callback;
  }

  public  interface  CountryRegionCallback{
    void onSelected(JSONObject jsonObject,int currentIndex,int lastIndex);
    void onCancel();
  }
}
