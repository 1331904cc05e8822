/*
 * Shows a map with a route to a destination passed as a JSON string in the parameters extra, and
 * offers to open an external map app for navigation. onCreate parses the extra, then either starts
 * a location fix or sets both positions and builds the view. The fix callback fills currentLatLng
 * and destLatLng and builds the view. initView wires the header, markers, LocationSource and route
 * drawing. Whether location permission is granted decides the camera centre and which marker is
 * shown. mapView is only assigned in initView, so every lifecycle forward checks it for null.
 */
package com.dalriro.health.app.ui.map;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.LocationHelper;
import com.dalriro.health.app.utils.OpenExternalMapAppUtils;
import com.dalriro.health.app.utils.PermissionHelper;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MapActivity extends BaseActivity {
    MapView mapView;
    CommonHeader header;
    String destination;
    /**
     * Set by the map when it activates the LocationSource and cleared on deactivate; startLocating
     * pushes fixes through it only while it is non-null.
     */
    LocationSource.OnLocationChangedListener locationListener;
    TencentMap tencentMap;
    CameraUpdate cameraUpdate;
    /**
     * Holds the decoded extra. The keys read are destination, fromLat, fromLng, toLat and toLng.
     */
    Map<String, String> parameters = new HashMap<>();
    TextView jumpView;
    List<String> mapAppNames = new ArrayList<>();
    private LatLng currentLatLng; // 当前位置
    private LatLng destLatLng; // 目的地位置
    /**
     * Built on the first showMapAppPicker call, reused afterwards, and released in onDestroy.
     */
    PickerBottomSheetDialogFragment mapAppPicker;
    private Marker currentMarker; // current location
    private Marker destMarker; // destination location

    /**
     * Requests the location group only when some location permission is missing. When all are
     * granted nothing happens here, so no fix is started from this path.
     */
    private void requestLocationPermission() {
        if (!PermissionHelper.INSTANCE.hasAllLocationPermissions(this)) {
            PermissionHelper.INSTANCE.requestPermissionsForActivity(
                    this, PermissionHelper.INSTANCE.getPermissionsForGroup(Manifest.permission_group.LOCATION),new PermissionHelper.PermissionCall() {
                        @Override
                        public void onPermissionDenied(@NotNull FragmentManager fragmentManager, @NotNull Permission permission, boolean neverAskAgain) {
                            // The settings dialog is shown only when the callback's flag is true;
                            // otherwise a denial is silent.
                            if (neverAskAgain) {
                                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                                builder.setTitle(App.getInstance().getString(R.string.i18n_location_tips_01));
                                builder.setContent(App.getInstance().getString(R.string.i18n_location_tips_04));
                                builder.setRightClickListener(view -> {
                                    // startActivity throws when no activity handles the settings
                                    // intent; that exception is swallowed, leaving the user on the
                                    // dialog.
                                    try {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", App.getInstance().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        // ignored
                                    }
                                });
                                ConfirmDialogFragment fragment = builder.build();
                                fragment.show(getSupportFragmentManager());
                            }
                        }

                        @Override
                        public void onPermissionGranted(@NotNull Permission permission) {
                            // 同意后开始定位
                            startLocating();
                        }
                    });
        }
    }

    /**
     * 规划路径
     */
    private void planDrivingRoute() {
        // Both currentLatLng and destLatLng must be set before this call, since they are the
        // request's start and end.
        DrivingParam param = new DrivingParam(currentLatLng, destLatLng);
        // 道路类型。仅在可靠的道路数据覆盖范围内生效。
        param.roadType(DrivingParam.RoadType.ON_MAIN_ROAD_BELOW_BRIDGE);
        //期望的起点朝向。取值范围为[0,359]，正北方向为0， 正东方向为 90。
        param.heading(90);
        // 定位精度（单位：米）。
        // 此参数对传入的经纬度制定误差校验阈值，若大于阈值，则不进行纠偏操作，否则会进行纠偏操作，纠偏后的经纬度可用于请求距离计算和路线规划等操作。
        param.accuracy(30);
        // The search runs asynchronously. Each returned route is drawn as its own polyline in
        // colorPrimary, and nothing here removes earlier polylines, so every call adds to the map.
        new TencentSearch(this).getRoutePlan(param, new HttpResponseListener<DrivingResultObject>() {

            @Override
            public void onSuccess(int statusCode, DrivingResultObject response) {
                if (response != null && response.result != null) {
                    DrivingResultObject.Result result = response.result;
                    for (DrivingResultObject.Route route : result.routes) {
                        List<LatLng> data = route.polyline;
                        tencentMap.addPolyline(new PolylineOptions().addAll(data).color(getResources().getColor(R.color.colorPrimary)));
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg, Throwable error) {
                // A failed route search is only logged; the map keeps its markers and camera.
                AppLogger.logErrorTagged("MapActivity", "error message:" + msg);
            }
        });
    }

    /**
     * Centres on the destination when any location permission is missing and on the current
     * position otherwise, matching the marker choice in initView.
     */
    private void moveCameraToPosition() {
        // 15.0F：缩放等级， 可设置范围为[3.0,21.0]。
        // 0.0F：目标视角的俯仰角， 可设置范围为[0.0,45.0]，单位是角度。
        // 0.0F：目标视角的朝向角， 可设置范围为[0.0,360.0]，单位是度。
        if (!PermissionHelper.INSTANCE.hasAllLocationPermissions(this)) {
            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(destLatLng, 15.0F, 0.0F, 0.0F));
        }else {
            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 15.0F, 0.0F, 0.0F));
        }
        tencentMap.setMapType(1000);//:普通地图
        // 移动地图视角
        tencentMap.moveCamera(cameraUpdate);
    }

    /**
     * Clears the list before adding, so repeated initView calls do not duplicate entries. Order
     * only affects display, because selection matches by text.
     */
    private void setupMapAppNames() {
        mapAppNames.clear();
        mapAppNames.add(getString(R.string.i18n_auto_navi_maps));
        mapAppNames.add(getString(R.string.i18n_baidu_maps));
        jumpView.setVisibility(View.VISIBLE);
    }

    /**
     * The direction from the first call is captured by the cached picker's listener, so later
     * calls reuse that value whatever they pass. Only direction 2 launches an app.
     */
    private void showMapAppPicker(int direction) {
        if (mapAppPicker == null) {
            PickerBottomSheetDialogFragment.Builder builder = new PickerBottomSheetDialogFragment.Builder(this);
            builder.setItems(mapAppNames);
            builder.setTitle(getString(R.string.i18n_select_maps_tips_01));
            builder.setCloseVisible(false);
            builder.setCancelFooterText(App.getInstance().getString(R.string.i18n_cancel));
            builder.setItemSelectedListener(position -> {
                // Queried on each selection, so an app installed while the screen is open is
                // picked up.
                List<String> installedApp = OpenExternalMapAppUtils.getInstalledMapApps(MapActivity.this);
                // Entries are matched by their localized text rather than by position, so
                // reordering mapAppNames keeps the mapping.
                if (TextUtils.equals(mapAppNames.get(position), getString(R.string.i18n_baidu_maps))) {
                    // Index 1 of getMapPackageNames is the package this entry needs. A null, empty
                    // or non-matching list shows a toast and returns, leaving the picker open.
                    if (installedApp == null || installedApp.isEmpty() || !installedApp.contains(OpenExternalMapAppUtils.getMapPackages()[1])) {
                        Toast.makeText(MapActivity.this, getString(R.string.i18n_app_not_install_tips_02), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (direction == 2) {
                        // The destination goes through convertToBaiduCoordinate before launch,
                        // longitude first, and the two results are passed on as strings.
                        double baiduDestination[] = OpenExternalMapAppUtils.convertCoordinate(destLatLng.longitude, destLatLng.latitude);
                        // 启动百度地图
                        OpenExternalMapAppUtils.navigateWithBaidu(MapActivity.this, String.valueOf(baiduDestination[0]), String.valueOf(baiduDestination[1]));
                    }
                } else if (TextUtils.equals(mapAppNames.get(position), getString(R.string.i18n_auto_navi_maps))) {
                    if (installedApp == null || installedApp.isEmpty() || !installedApp.contains(OpenExternalMapAppUtils.getMapPackages()[0])) {
                        Toast.makeText(MapActivity.this, getString(R.string.i18n_app_not_install_tips_01), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (direction == 2) {
                        // This entry takes the raw destination latitude and longitude, with empty
                        // strings and 0 for the other arguments.
                        OpenExternalMapAppUtils.navigateWithAmapDev(MapActivity.this, "", "", String.valueOf(destLatLng.latitude), String.valueOf(destLatLng.longitude), 0);
                    }
                }
                // Reached only after a launch attempt or an unmatched entry; the not-installed
                // branches return before it.
                mapAppPicker.dismiss();

            });
            mapAppPicker = builder.build();
        }
        mapAppPicker.showDialog();
    }

    private void startLocating() {
        // Both listener callbacks dismiss the loading indicator, so it closes on the first fix or
        // status update.
        showLoading();
        LocationHelper.getInstance().requestLocation(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                dismissLoading();
                currentLatLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                // toLat and toLng must be present numeric strings: Double.valueOf parses "31.2" to
                // 31.2 but throws on null or malformed text.
                String toLat = parameters.get("toLat");
                String toLng = parameters.get("toLng");
                //设置目的地经纬度
                destLatLng = new LatLng(Double.valueOf(toLat), Double.valueOf(toLng));
                // Builds the view now that both positions are known. A later fix, after location
                // is granted, builds it again with the current-position marker and a new route.
                initView();
                //位置改变后，通知TencentMap更新
                Location location = new Location(tencentLocation.getProvider());
                location.setLatitude(tencentLocation.getLatitude());//纬度
                location.setLongitude(tencentLocation.getLongitude());//经度
                location.setAccuracy(tencentLocation.getAccuracy());//精度信息
                location.setBearing(tencentLocation.getBearing());//设备行进方向
                if (null != locationListener) {
                    locationListener.onLocationChanged(location);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                dismissLoading();
            }
        });
    }

    /**
     * Runs from onCreate when the start is given, otherwise from each location fix. Each run
     * finds the views again and re-registers the header, load callback and LocationSource.
     */
    private void initView() {
        jumpView = findViewById(R.id.tv_jump_map);
        mapView = findViewById(R.id.map_view);
        header = findViewById(R.id.common_header);
        header.setCenterText(destination);
        header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.onCenterClick(this);
            }

            @Override
            public void onRightClick() {
            }
        });
        tencentMap = mapView.getMap();
        // Once the map has loaded, the camera moves first and the permission request follows; a
        // granted request starts a fresh fix.
        tencentMap.addOnMapLoadedCallback(() -> {
            moveCameraToPosition();
            requestLocationPermission();
        });
        // With all location permissions, the current-position marker is added and any destination
        // marker removed. Without them it is the reverse, so a denied permission leaves only the
        // destination pinned.
        if (PermissionHelper.INSTANCE.hasAllLocationPermissions(this)) {
            currentMarker = tencentMap.addMarker(new MarkerOptions(currentLatLng));
            if (destMarker != null) {
                destMarker.remove();
            }
        } else {
            destMarker = tencentMap.addMarker(new MarkerOptions(destLatLng));
            if (currentMarker != null) {
                currentMarker.remove();
            }
        }

        tencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
                // 记录回调用于通知地图更新位置
                locationListener = onLocationChangedListener;
            }

            @Override
            public void deactivate() {
                // 取消激活的时候取消回调
                locationListener = null;
            }
        });
        // Fills the picker entries and shows the jump view; its click opens the picker with
        // direction 2, the value that triggers an app launch.
        setupMapAppNames();
        jumpView.setOnClickListener(v -> {
            showMapAppPicker(2);
        });

        planDrivingRoute();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        try {
            String info = getIntent().getStringExtra("parameters");
            // A missing extra returns right after setContentView, leaving mapView null so the
            // lifecycle forwards do nothing.
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Gson gson = new Gson();
            Map<String, String> infoMap = gson.fromJson(info, new TypeToken<Map<String, String>>() {
            }.getType());
            parameters.putAll(infoMap);
            // An empty JSON object such as "{}" decodes to an empty map and also stops setup here.
            if (parameters.isEmpty()) {
                return;
            }
            destination = parameters.get("destination");
            // Without a start point a location fix is requested. It runs asynchronously, and its
            // callback runs initView once both positions are set.
            if (TextUtils.isEmpty(parameters.get("fromLat")) || TextUtils.isEmpty(parameters.get("fromLng"))) {
                startLocating();
            } else {
                currentLatLng = new LatLng(Double.valueOf(parameters.get("fromLat")), Double.valueOf(parameters.get("fromLng")));
                //设置目的地经纬度
                destLatLng = new LatLng(Double.valueOf(parameters.get("toLat")), Double.valueOf(parameters.get("toLng")));
                initView();
            }
        } catch (JsonParseException e) {
            AppLogger.logErrorTagged("MapActivity", "location info is error");
        }
    }

    @Override
    protected ViewModel getMainViewModel() {
        // This screen uses no main view model.
        return null;
    }

    @Override
    protected void onDestroy() {
        // The picker is released and cleared before the base class teardown; the map is destroyed
        // after it.
        if (mapAppPicker != null) {
            mapAppPicker.onDestroy();
            mapAppPicker = null;
        }
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }
}
