/*
 * Draws an AMap driving route as a blue line by overriding hook methods of the DrivingRouteOverlay
 * base class. The constructor keeps the context that the two marker-icon overrides use to decode
 * the same red_dot image, while the start and end marker hook is left empty.
 */
package com.seltaza.igas.gaoDeMap.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.seltaza.igas.R;

public class NewDrivingRouteOverlay extends DrivingRouteOverlay {
    private Marker startMarker;
    private Marker endMarker;
    private Context mContext;

    public NewDrivingRouteOverlay(Context context, AMap amap, DrivePath path,
                                  LatLonPoint start, LatLonPoint end) {
        super(context, amap, path, start, end, null);
        mContext = context;
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        // Decodes the resource anew on every call, so each descriptor wraps a fresh bitmap.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.red_dot));
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.red_dot));
    }

    @Override
    protected void addStartAndEndMarker() {
        // start and end markers are not drawn
    }

    @Override
    protected int getDriveColor() {
        return Color.BLUE;
    }
}
