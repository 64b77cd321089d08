/*
 * Opens SuperMarketDetailActivity for a tapped info window, passing the marker title as
 * supermarket and the snippet split into province and address.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {

  final PeripheryActivity activity;

  InfoWindowClickListener(PeripheryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    // snippet 格式：省份&地址
    String snippet = marker.getSnippet();
    String[] s = snippet.split("&");
    String province = "", address = "";
    // Anything other than exactly two parts leaves both empty: "A&B&C" gives three parts, so
    // province and address are sent as "".
    if(s.length == 2) {
      province = s[0];
      address = s[1];
    }
    Intent intent = new Intent(activity,SuperMarketDetailActivity.class);
    intent.putExtra("supermarket",marker.getTitle());
    intent.putExtra("province",province);
    intent.putExtra("address",address);
    activity.startActivity(intent);
  }
}
