/*
 * Supplies the content of map marker info windows. getInfoWindow returns null, so AMap keeps its
 * default frame and asks getInfoContents instead. getInfoContents inflates one layout the first
 * time, reuses it for every marker and writes that marker's title into it.
 */
package app.periphery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.norvania.shianxia.R;

public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;

    private View infoView;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;
    }


    /**
     * 加载标题
     */
    private void renderTitle(Marker marker, View view) {

        TextView tvTitle = (TextView) view.findViewById(R.id.info_window_title);

        tvTitle.setText(marker.getTitle());
    }


    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Every marker shares this one view, so each call overwrites the title written for the
        // previous marker.
        if (null == infoView) {
            infoView = LayoutInflater.from(context).inflate(R.layout.item_amap_info_window, null);
        }

        renderTitle(marker, infoView);

        return infoView;
    }


}
