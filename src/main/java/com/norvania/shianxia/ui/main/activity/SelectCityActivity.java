/*
 * Shows a city picker built on one ListView: the row at position 0 shows the located city, the row
 * at position 1 holds a grid of recent cities, and later rows list cities under section headers.
 * initData loads both lists from CityListLoader, builds CityListAdapter, which also fills
 * letterPositions, and asks for location permissions. The permission and location callbacks update
 * the first row through locatedCity and setLocating. A tap on a recent city returns its name to
 * the caller.
 */
package com.norvania.shianxia.ui.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.wang.avi.AVLoadingIndicatorView;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.CityEntity;
import com.norvania.shianxia.ui.widget.selectcity.LetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.LogUtils;
import app.image.upload.LocationHelper;
import app.util.city.CityListLoader;
import app.util.annotation.ResId;
import app.lib.core.util.res.inject.ViewInjector;

/**
 * This class SelectCityActivity is derived from class {@link BaseActivity}
 * for city selection.
 *
 */
public class SelectCityActivity extends BaseActivity {

    @ResId(R.id.total_city_letters_lv)
    private LetterListView letterListView;
    @ResId(R.id.view_overlay)
    TextView overlayView;
    @ResId(R.id.total_city_lv)
    ListView cityListView;

    /**
     * Maps each section title to the index of its first row; it is filled when CityListAdapter is
     * built.
     */
    HashMap<String, Integer> letterPositions;
    protected CityListAdapter cityAdapter;
    /**
     * reloadCities replaces both lists rather than refilling them.
     */
    protected List<CityEntity> recentCities = new ArrayList<>();
    protected List<CityEntity> allCities = new ArrayList<>();

    /**
     * Name shown in the location row; null or empty makes that row offer a retry instead.
     */
    String locatedCity;

    final void startLocation() {
        LogUtils.log("startLocation...");
        // The result arrives in LocationResultListener, which is given this activity.
        LocationHelper.getInstance().startLocation(new LocationResultListener(this));
    }

    @Override
    public int getStatusBarColor() {
        // Same green as the header background set in initHeader.
        return getResources().getColor(R.color.color_green);
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headerTitleWidget = (HeadWidget) findViewById(R.id.select_city_header);
        headerTitleWidget.setTitle("选择城市");
        headerTitleWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headerTitleWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headerTitleWidget.setTitleColor(getResources().getColor(R.color.color_white));
        // The header's back image closes the screen through CitySelectCloseListener.
        headerTitleWidget.setLeftLayoutClickListener(new CitySelectCloseListener(this));
    }

    public void reloadCities() {
        recentCities.clear();
        allCities.clear();

        // Hot cities become the recent list, and all other cities go in the main list.
        recentCities = CityListLoader.getHotCities(this);
        allCities = CityListLoader.getNonHotCities(this);
    }

    @Override
    public void initView() {
        ViewInjector.inject(this);
    }

    @Override
    public void initListener() {
        letterListView.setOnTouchingListener(new LetterSelectListener(this));
    }

    private String toSectionTitle(String key) {
        // Keys "0" and "1" map to the two fixed headings below; any other key, such as a letter,
        // is used as its own title.
        if (key.equals("0")) {
            return "定位";
        } else if (key.equals("1")) {
            return "热门";
        } else {
            return key;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The lists must be loaded before the adapter is built, because its constructor reads them
        // to fill letterPositions.
        reloadCities();
        cityAdapter = new CityListAdapter(this, allCities, recentCities);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));

        // CityLocationPermissionCallback receives the outcome of the location permission request.
        permissionRequester.request(android.Manifest.permission.ACCESS_COARSE_LOCATION
                , android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new CityLocationPermissionCallback(this));
    }

    /**
     * This class GridCityAdapter is derived from class {@link BaseAdapter}
     * as adapter for the grid of recent cities.
     *
     */
    private class GridCityAdapter extends BaseAdapter {

        private List<CityEntity> cities;
        private LayoutInflater inflater;

        GridCityAdapter(Context context, List<CityEntity> cities) {
            this.cities = cities;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridCityHolder holder;
            // Rows are reused through the holder kept in the view's tag.
            if (convertView == null) {
                holder = new GridCityHolder();
                convertView = inflater.inflate(R.layout.select_city_grid_item_layout, null);
                ViewInjector.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (GridCityHolder) convertView.getTag();
            }

            CityEntity city = cities.get(position);
            holder.nameView.setText(city.getName());
            return convertView;
        }

        /**
         * This class GridCityHolder is used by class {@link SelectCityActivity.GridCityAdapter}
         * for grid item view holder.
         *
         */
        private class GridCityHolder {
            @ResId(R.id.city_list_grid_item_name_tv)
            TextView nameView;
        }
    }

    /**
     * This class CityListAdapter is derived from class {@link BaseAdapter}
     * for city list adapter.
     *
     */
    class CityListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        // hot city and city list in one list
        private List<CityEntity> allCities;
        // recent visited city list
        List<CityEntity> recentCities;

        /**
         * Three row types: the location row, the recent grid and plain city rows, as chosen by
         * getItemViewType.
         */
        final int viewTypeCount = 3;
        SelectCityActivity activity;

        CityListAdapter(Context context, List<CityEntity> cities, List<CityEntity> recentCities) {
            // Keeps a reference to the enclosing activity, which the listeners this adapter
            // creates read.
            this.activity = SelectCityActivity.this;
            this.context = context;
            this.allCities = cities;
            this.recentCities = recentCities;
            inflater = LayoutInflater.from(context);

            letterPositions = new HashMap<>();
            // A section starts wherever a key differs from the one before it; the first row is
            // compared with " ", so it always starts one unless its own key is " ". Example: keys
            // 0, 1, A, A, B give the location heading 0, the hot heading 1, A 2 and B 4.
            for (int i = 0; i < cities.size(); i++) {
                String currentStr = cities.get(i).getKey();
                String previousStr = (i - 1) >= 0 ? cities.get(i - 1).getKey() : " ";
                if (!previousStr.equals(currentStr)) {
                    String name = toSectionTitle(currentStr);
                    letterPositions.put(name, i);
                }
            }
        }

        @Override
        public int getCount() {
            return allCities == null ? 0 : allCities.size();
        }

        @Override
        public Object getItem(int position) {
            return allCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Read by the location row; setLocating redraws the list so the row picks up the change.
         */
        private boolean locating;

        public void setLocating(boolean locating) {
            this.locating = locating;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    CityItemHolder cityItemHolder;
                    // The location and grid rows are inflated fresh on every call, so they always
                    // reflect the current locating and locatedCity values.
                    convertView = inflater.inflate(R.layout.select_city_location_item, null);
                    LinearLayout noDataTVView = (LinearLayout) convertView.findViewById(R.id.cur_city_no_data_ll);
                    AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) convertView.findViewById(R.id.city_item_progressbar);
                    TextView reGetLocationView = (TextView) convertView.findViewById(R.id.cur_city_re_get_location_tv);
                    TextView locationCityView = (TextView) convertView.findViewById(R.id.cur_city_name_tv);
                    // When true, the spinner is hidden and the row shows locatedCity as a tappable
                    // name, or the retry row when no city is known; when false, only the spinner
                    // shows.
                    if (locating) {
                        loadingIndicatorView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(locatedCity)) {
                            noDataTVView.setVisibility(View.GONE);
                            locationCityView.setVisibility(View.VISIBLE);
                            locationCityView.setText(locatedCity);

                            locationCityView.setOnClickListener(new CitySubmitClickListener(this));
                        } else {
                            noDataTVView.setVisibility(View.VISIBLE);
                            locationCityView.setVisibility(View.GONE);
                            reGetLocationView.setOnClickListener(new EmptyClickListener(this));
                        }
                    } else {
                        loadingIndicatorView.setVisibility(View.VISIBLE);
                        noDataTVView.setVisibility(View.GONE);
                        locationCityView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.select_city_recent_city_item, null);
                    GridView recentCityGridView = (GridView) convertView.findViewById(R.id.recent_city_gv);
                    // The grid gets a new adapter over recentCities each time this row is built.
                    recentCityGridView.setAdapter(new GridCityAdapter(context, recentCities));

                    recentCityGridView.setOnItemClickListener(new RecentCityClickListener(this));
                    break;
                default:
                    // Only plain city rows are recycled; the list hands back a view of the same
                    // type, so the tag here is always a CityItemHolder.
                    if (convertView == null) {
                        cityItemHolder = new CityItemHolder();
                        convertView = inflater.inflate(R.layout.select_city_list_item_layout, null);
                        ViewInjector.inject(cityItemHolder, convertView);
                        convertView.setTag(cityItemHolder);
                    } else {
                        cityItemHolder = (CityItemHolder) convertView.getTag();
                    }

                    CityEntity city = allCities.get(position);
                    cityItemHolder.cityKeyView.setVisibility(View.VISIBLE);
                    cityItemHolder.cityKeyView.setText(toSectionTitle(city.getKey()));
                    cityItemHolder.cityNameView.setText(city.getName());

                    // The header shows only on the first row of a section: keys A then A hide it
                    // on the second row, while A then B keep it.
                    if (position >= 1) {
                        String currentStr = allCities.get(position - 1).getKey();
                        if (currentStr.equals(city.getKey())) {
                            cityItemHolder.cityKeyView.setVisibility(View.GONE);
                        } else {
                            cityItemHolder.cityKeyView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return this.viewTypeCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 and 1 each get their own type, and every later position is type 2.
            return position < 2 ? position : 2;
        }

        /**
         * This class CityItemHolder is used by class {@link SelectCityActivity.CityListAdapter}
         * for view holder of city list item.
         *
         */
        private class CityItemHolder {
            @ResId(R.id.city_name_tv)
            TextView cityNameView;
            @ResId(R.id.city_key_tv)
            TextView cityKeyView;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cities;
    }


}
