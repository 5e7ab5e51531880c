/*
 * Shows a trail of points on an AMap map inside a fragment. onCreateCustomView builds the map
 * view, takes its AMap once per view and wires the custom info-window adapter and the marker and
 * info-window click handlers. The lifecycle overrides pass resume, pause and destroy on to the
 * MapView. setTrailList parses a JSON array into the trail list and hands it to the adapter. It
 * then clears the map, adds one marker per point and joins the points with a polyline. The last
 * point gets its own icon and sets the camera update that backCurrentLocation replays to re-center
 * the map and open that marker's info window.
 */
package com.pelnetro.bigapp.component.accomponentmapgd.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentmapgd.InfoWinAdapter;
import com.pelnetro.bigapp.component.accomponentmapgd.R;
import com.pelnetro.bigapp.component.accomponentmapgd.dto.StudentTraceBackDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.ModuleDTO;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class TrailGDFragment extends BaseFragment<ModuleDTO> {

    private AMap aMap;
    private MapView mMapView;
    private ArrayList<StudentTraceBackDTO> mTrailList;
    private Context mContext;
    View rootView;
    private InfoWinAdapter adapter;
    Marker lastMarker;
    private CameraUpdate cameraUpdate;
    private int width;

    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trail_gd, container, false);
        mContext = getActivity();
        mMapView = (MapView) rootView.findViewById(R.id.map);
        // The MapView gets onCreate with the saved state before its map is fetched and configured
        // below.
        mMapView.onCreate(savedInstanceState);
        // The polyline width that drawMyRoute uses is 3dp, converted here to pixels for this
        // device.
        width = SystemUtils.dip2px(getActivity(), 3);
        if (aMap == null) {
            aMap = mMapView.getMap();
            adapter = new InfoWinAdapter(getActivity());
            aMap.setInfoWindowAdapter(adapter);// 更改自己自定义的样式
            aMap.getMaxZoomLevel();
            aMap.setOnInfoWindowClickListener(listener);
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    marker.showInfoWindow();
                    return true;
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map belongs to this view; a new view obtains and sets up its own map.
        mMapView.onDestroy();
        aMap = null;
        super.onDestroyView();
    }


    /**
     * 设置轨迹数据
     *
     * @param mTrailList 轨迹数据JSON
     */
    public void setTrailList(String mTrailList) {
        // Must run after onCreateCustomView, because adapter and aMap are created there. The
        // string must be a JSON array of StudentTraceBackDTO objects.
        this.mTrailList = (ArrayList<StudentTraceBackDTO>) GsonUtil.jsonToBean(mTrailList, new TypeToken<List<StudentTraceBackDTO>>() {
        }.getType());
        adapter.setTrailList(this.mTrailList);
        List<LatLng> latLngs = new ArrayList<>();
        // Removes the markers and polyline from any earlier call, so a new list replaces the old
        // trail instead of drawing on top of it.
        aMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // On an empty list this loop adds nothing, and only an empty polyline is drawn.
        for (int i = 0; i < this.mTrailList.size(); i++) {
            StudentTraceBackDTO dto = this.mTrailList.get(i);
            String longitude = dto.getLongtitude();
            String latitude = dto.getLatitude();
            // Coordinates arrive as strings, and a non-numeric value makes parseDouble throw
            // NumberFormatException. LatLng takes latitude first.
            double lon = Double.parseDouble(longitude);
            double lat = Double.parseDouble(latitude);
            LatLng point = new LatLng(lat, lon);
            latLngs.add(point);
            builder.include(point);
            // With three points, indexes 0 and 1 get the small point icon, and index 2 gets the
            // other icon and becomes the camera target.
            if (i == (this.mTrailList.size() - 1)) {
                cameraUpdate = CameraUpdateFactory
                        .newLatLngZoom(point, 19.3f);
                BitmapDescriptor image = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(this.getResources(), R.drawable.img_map_point_inner_esb));
               // The title is the point's index in mTrailList as text, for example "2". The
               // adapter receives that same list.
               lastMarker = aMap.addMarker(new MarkerOptions().position(point).title(String.valueOf(i))
                        .draggable(false).setFlat(true).icon(image).anchor(0.5f, 0.5f));

                // Moves the camera to the last point at zoom 19.3 right away and opens its info
                // window.
                backCurrentLocation();

            } else {
                BitmapDescriptor image = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(this.getResources(), R.drawable.esb_icon_point_8dp_gd));
                aMap.addMarker(new MarkerOptions().position(point).title(String.valueOf(i))
                        .draggable(false).setFlat(true).icon(image).anchor(0.5f, 0.5f));
            }
        }

        drawMyRoute(latLngs);
    }

    /**
     * Replays the last camera update and reopens the last marker's info window. Each step is
     * skipped while its value is still null, so calling this before any trail is set does nothing.
     */
    public void backCurrentLocation() {
        if (aMap != null && cameraUpdate != null)
            aMap.animateCamera(cameraUpdate);
        if(lastMarker != null)
            lastMarker.showInfoWindow();
    }

    protected void drawMyRoute(List<LatLng> latLngList) {
        // The high byte of the color is alpha, so the route is drawn partly transparent.
        aMap.addPolyline(new PolylineOptions().addAll(latLngList).width(width).color(0x9839C7BD));
    }

    /**
     * Tapping an open info window closes it again. Marker clicks are what open it.
     */
    AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            marker.hideInfoWindow();
        }
    };

}
