/*
 * Supplies AMap with the info window of a trail marker. The marker's title is read as an index
 * into the list given to setTrailList, and the window shows which point it is out of how many,
 * with its latitude and longitude. setTrailList has to be called before any marker's window opens.
 */
package com.pelnetro.bigapp.component.accomponentmapgd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.pelnetro.bigapp.component.accomponentmapgd.dto.StudentTraceBackDTO;

import java.util.List;

/**
 * 轨迹点信息窗：标记的标题是该点在轨迹中的序号，窗口显示第几个点及其经纬度
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {

    private final Context context;
    private List<StudentTraceBackDTO> trailList;

    public InfoWinAdapter(Context context) {
        this.context = context;
    }

    public void setTrailList(List<StudentTraceBackDTO> trailList) {
        this.trailList = trailList;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The title must be a decimal index: for example "0" shows as point 1 of N. A non-number
        // throws NumberFormatException, and an index past the list throws
        // IndexOutOfBoundsException.
        int index = Integer.parseInt(marker.getTitle());
        StudentTraceBackDTO dto = trailList.get(index);
        View view = LayoutInflater.from(context).inflate(R.layout.mapgd_info_window, null);
        ((TextView) view.findViewById(R.id.mapgd_info_window_text)).setText(context.getString(R.string.mapgd_trail_point,
                index + 1, trailList.size(), dto.getLatitude(), dto.getLongtitude()));
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null here, while getInfoWindow returns a view every time, so this method supplies no
        // contents.
        return null;
    }
}
