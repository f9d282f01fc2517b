/*
 * Draws a driving route on an AMap and takes it off again. The constructor converts the start and
 * end points once. addToMap first removes anything drawn earlier, then collects points from the
 * start through every step polyline to the end, draws one line through them and adds markers,
 * keeping every map object it made so removeFromMap can delete them. zoomToSpan fits the camera to
 * the collected points, so it shows the whole route only after addToMap.
 */
package com.seltaza.igas.gaoDeMap.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map: one line from the start through every step of the path to the end,
 * a marker at each end and at each point passed through. Subclasses choose the icons, the line
 * colour, or draw no end markers.
 */
public class DrivingRouteOverlay {
    private static final float ROUTE_WIDTH = 18f;
    /**
     * Padding passed to newLatLngBounds so the route's outermost points stay off the screen edge.
     */
    private static final int SPAN_PADDING = 100;

    protected AMap aMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    private DrivePath drivePath;
    private List<LatLonPoint> throughPointList;
    /**
     * Every marker this overlay added, in order; emptied by removeFromMap.
     */
    private final List<Marker> markers = new ArrayList<>();
    private Polyline routeLine;
    /**
     * Points of the drawn line, which are also the points zoomToSpan fits; cleared together with
     * the line.
     */
    private final List<LatLng> routePoints = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        this.aMap = amap;
        this.drivePath = path;
        // start and end must not be null: toLatLng reads their coordinates directly.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPointList = throughPointList;
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Draws the route, replacing what this overlay drew before.
     */
    public void addToMap() {
        removeFromMap();
        routePoints.add(startPoint);
        // A missing path or step list still gives a straight line from start to end, and a step
        // with no polyline is skipped. For two steps of 3 and 4 points the line has 1 + 3 + 4 + 1
        // = 9 points.
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    routePoints.add(toLatLng(point));
                }
            }
        }
        routePoints.add(endPoint);
        // The colour comes from getDriveColor, so a subclass can change it without touching this
        // method.
        routeLine = aMap.addPolyline(new PolylineOptions().addAll(routePoints).width(ROUTE_WIDTH).color(getDriveColor()));
        addStartAndEndMarker();
        // Through points get azure default markers; null means none.
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                addMarker(toLatLng(point), BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
            }
        }
    }

    protected void addStartAndEndMarker() {
        addMarker(startPoint, getStartBitmapDescriptor());
        addMarker(endPoint, getEndBitmapDescriptor());
    }

    /**
     * Keeping the marker returned by the map is what lets removeFromMap delete it later.
     */
    protected void addMarker(LatLng position, BitmapDescriptor icon) {
        markers.add(aMap.addMarker(new MarkerOptions().position(position).icon(icon)));
    }

    public void removeFromMap() {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        routePoints.clear();
    }

    /**
     * Moves the camera so the whole route (or both ends before it is drawn) is in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(startPoint).include(endPoint);
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }
}
