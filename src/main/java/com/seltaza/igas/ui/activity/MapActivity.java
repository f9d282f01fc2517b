/*
 * Shows one service site on an AMap map and draws a driving route to it from the user's current
 * position. onCreate builds the map view, places the site marker and, once location permission is
 * held, turns on the map's location layer. Permission answers and the return from location
 * settings lead back into that same path. The first usable location fix starts a single
 * asynchronous drive-route search, and its result is drawn as an overlay. The activity forwards
 * its lifecycle calls to the map view.
 */
package com.seltaza.igas.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.seltaza.igas.R;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.entity.ServiceNetBean;
import com.seltaza.igas.gaoDeMap.view.NewDrivingRouteOverlay;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PermissionUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

/**
 * A service site on the map, with the driving route from where the user is. The site comes from
 * ServiceNetListActivity as the "service_net" extra; the route is searched once, at the first
 * location fix.
 */
public class MapActivity extends MyBasePage implements AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener {
    /**
     * Both fine and coarse location are asked for together, and onRequestPermissionsResult needs
     * every one of them granted before it starts locating.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @BindView(R.id.map_container)
    FrameLayout mapContainer;
    @BindView(R.id.map_site_name_tv)
    TextView nameTv;
    @BindView(R.id.map_site_address_tv)
    TextView addressTv;
    @BindView(R.id.map_site_phone_tv)
    TextView phoneTv;

    /**
     * Made in code rather than bound. Each lifecycle method below forwards to it, and onDestroy
     * destroys it.
     */
    private MapView mapView;
    private AMap aMap;
    private ServiceNetBean serviceNet;
    /**
     * The site's position; null when the site has none, and then no route is searched.
     */
    private LatLonPoint sitePoint;
    /**
     * The drawn route is kept so that a later result can take the old one off the map before
     * drawing the new one.
     */
    private NewDrivingRouteOverlay routeOverlay;
    /**
     * Set when the first route search starts, so that later location fixes, which keep arriving,
     * start no new search.
     */
    private boolean routeSearched;

    @Override
    protected void getTagName() {
        TAG = MapActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_map;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_service_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is made here because it needs the saved state right away.
        mapView = new MapView(this);
        // Uses mapContainer, so the bound views must already be set when super.onCreate returns.
        mapContainer.addView(mapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // showSite reads serviceNet and aMap, so it runs after both exist. It also runs before
        // locating starts, because the route search needs sitePoint.
        showSite();
        // A true result starts locating at once. Otherwise the flow resumes in
        // onRequestPermissionsResult under the same request code.
        if (PermissionUtil.requestPerssions(this, Constants.REQ_LOCATION_PERMISSION, LOCATION_PERMISSIONS)) {
            startLocation();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The extra is required. Without it serviceNet is null and the setText calls below fail.
        serviceNet = getIntent().getParcelableExtra("service_net");
        nameTv.setText(serviceNet.getName());
        addressTv.setText(serviceNet.getAddress());
        phoneTv.setText(getString(R.string.dial_tel) + StringUtils.trimNull(serviceNet.getPhone()));
        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the raw phone value, not the labelled text shown in the view.
                ToolUtils.dialPhone(MapActivity.this, serviceNet.getPhone());
            }
        });
    }

    private void showSite() {
        double latitude = StringUtils.parseDouble(serviceNet.getLatitude());
        double longitude = StringUtils.parseDouble(serviceNet.getLongitude());
        // Both coordinates at zero count as no position. sitePoint then stays null, no marker is
        // added, and onMyLocationChange never searches a route.
        if (latitude == 0 && longitude == 0) {
            ToastUtil.showShort(this, "暂无该网点的位置");
            return;
        }
        // The same coordinates are held twice: LatLonPoint is for the route search API and LatLng
        // is for the map.
        sitePoint = new LatLonPoint(latitude, longitude);
        LatLng site = new LatLng(latitude, longitude);
        aMap.addMarker(new MarkerOptions().position(site).title(serviceNet.getName()).snippet(serviceNet.getAddress()));
        // Centres on the site at zoom 15 before any route exists. A route drawn later zooms again
        // to fit both of its ends.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(site, 15f));
    }

    /**
     * With location services off the user is sent to their settings first.
     */
    private void startLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A null manager skips this check and goes straight to enabling location. The user is sent
        // to settings only when both the GPS and network providers are off; with either one on,
        // locating starts.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            ToastUtil.showShort(this, "请打开定位服务");
            // The return lands in onActivityResult, which enables location whatever the user chose
            // there.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Constants.REQUEST_CODE_LOCATION);
            return;
        }
        enableMyLocation();
    }

    private void enableMyLocation() {
        aMap.setMyLocationStyle(new MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW));
        // Registers this activity so that each location fix reaches onMyLocationChange.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A fix is skipped when a search has already started, when the site has no position, or
        // when the fix is null or at 0,0. Skipped fixes leave routeSearched false, so a later good
        // fix still searches.
        if (routeSearched || sitePoint == null || location == null
                || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
            return;
        }
        // Set before the search starts, so a search that throws or fails is not tried again on
        // later fixes.
        routeSearched = true;
        LatLonPoint start = new LatLonPoint(location.getLatitude(), location.getLongitude());
        try {
            // The search SDK answers only after the privacy terms are shown and agreed.
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            // Uses the default driving strategy, with no passing points, no avoided areas and an
            // empty avoided-road name. The answer comes back through onDriveRouteSearched.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(start, sitePoint),
                    RouteSearch.DrivingDefault, null, null, ""));
        } catch (AMapException e) {
            LogUtil.e(TAG, "route search: " + e.getErrorMessage());
            ToastUtil.showShort(this, e.getErrorMessage());
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // A non-success code, or a result with no paths, ends in a toast and leaves only the site
        // marker on the map.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null
                || result.getPaths().isEmpty()) {
            ToastUtil.showShort(this, "未找到前往该网点的驾车路线");
            return;
        }
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        // Only the first path is drawn, between the start and target positions the service
        // returned.
        routeOverlay = new NewDrivingRouteOverlay(this, aMap, result.getPaths().get(0), result.getStartPos(), result.getTargetPos());
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
    }

    /**
     * Only driving routes are requested, so the bus, walk and ride callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes get only the base class handling.
        if (requestCode != Constants.REQ_LOCATION_PERMISSION) {
            return;
        }
        // A single denied permission is enough to stop: a toast is shown and locating does not
        // start.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShort(this, "未获得定位权限，无法规划路线");
                return;
            }
        }
        startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Enables location whatever resultCode is, without checking the providers again.
        if (requestCode == Constants.REQUEST_CODE_LOCATION) {
            enableMyLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the base class tears down the page.
        mapView.onDestroy();
        super.onDestroy();
    }
}
