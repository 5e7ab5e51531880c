/*
 * Stand-in for the AMap (Gaode) 3D map SDK's map (see MapView): markers, lines and the camera's target kept as data,
 * a marker's info window made by the app's adapter and shown on the map view; a tap on it goes to the app's listener.
 */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private CameraUpdate camera;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    /** Markers are drawn nowhere, so none is tapped. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public float getMaxZoomLevel() {
        return 20f;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    /** Takes every marker and line off the map. */
    public void clear() {
        markers.clear();
        polylines.clear();
        mapView.removeAllViews();
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** What the map shows besides its markers: its lines and the camera's last target. */
    public List<PolylineOptions> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    /** Shows the marker's info window (the adapter's view) in place of the one open. */
    public void showInfoWindow(final Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        mapView.removeAllViews();
        if (window == null) {
            return;
        }
        window.setTag(marker);
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        mapView.addView(window);
    }

    public void hideInfoWindow(Marker marker) {
        if (mapView.getChildCount() > 0 && mapView.getChildAt(0).getTag() == marker) {
            mapView.removeAllViews();
        }
    }
}
