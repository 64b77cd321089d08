/*
 * Filter drawer where the user picks a food category and a region. Two grids offer quick picks:
 * six fixed categories and up to seven hot cities. The "more" links open full pickers whose
 * results arrive in onActivityResult under request codes 1 and 2. Every path writes the choice
 * into selectedClassify or selectedRegion and shows it in a label. The listener classes in this
 * package read and write these package-private fields directly.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norvania.shianxia.ui.foodsafety.adapter.DrawerLayoutTypeAdapter;
import com.norvania.shianxia.ui.foodsafety.adapter.RegionAdapter;
import app.util.city.CityListLoader;
import com.norvania.commonlib.base.BaseFragment;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodTypeListBean.DataBean;

import java.util.ArrayList;
import java.util.List;

public class FilterFoodFragment extends BaseFragment {
    TextView classifyText;
    TextView regionText;
    private GridView classifyGrid;
    private GridView regionGrid;
    DrawerLayoutTypeAdapter classifyAdapter;
    RegionAdapter regionAdapter;
    /**
     * Both selections hold the empty string, not null, until a choice is made, and reset puts them
     * back to empty.
     */
    String selectedClassify = "";
    String selectedRegion = "";

    public FilterFoodFragment() {
    }

    /**
     * Request code 1 comes from the category picker and 2 from the city picker; any result code
     * other than -1 (RESULT_OK), such as a cancel, leaves the current choice as it was.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode != 1) {
            if(requestCode == 2 && resultCode == -1) {
                // The city picker returns the chosen name under the "city" extra, and the region
                // grid is then asked to redraw.
                this.selectedRegion = data.getStringExtra("city");
                this.regionText.setText(this.selectedRegion);
                this.regionAdapter.notifyDataSetChanged();
            }

        } else {
            if(resultCode == -1) {
                // The category picker returns a whole serialized DataBean under "food_type"; only
                // its first-level name is kept, not its code.
                this.selectedClassify = ((DataBean)data.getSerializableExtra("food_type")).getName1();
                this.classifyText.setText(this.selectedClassify);
            }

        }
    }

    @Override
    public void initView(View view) {
        this.classifyText = (TextView)view.findViewById(R.id.food_safety_selected_classify);
        this.regionText = (TextView)view.findViewById(R.id.food_safety_selected_region);
        this.classifyGrid = (GridView)view.findViewById(R.id.food_safety_gv_classify);
        this.regionGrid = (GridView)view.findViewById(R.id.food_safety_gv_region);
    }

    @Override
    public void initListener(View view) {
        // Each control gets its own listener object holding this fragment, so every listener works
        // on the same selection fields and labels.
        view.findViewById(R.id.food_safety_tv_more_classify).setOnClickListener(new OpenClassifyClickListener(
                this));
        view.findViewById(R.id.food_safety_tv_more_region).setOnClickListener(new OpenCityClickListener(this));
        view.findViewById(R.id.food_safety_reset).setOnClickListener(new ResetFilterClickListener(this));
        view.findViewById(R.id.food_safety_confirm).setOnClickListener(new ConfirmFilterClickListener(this));
    }

    /**
     * The category grid is built from six fixed entries with codes "1" to "6" in display order,
     * and the region grid from the hot cities list.
     */
    private void setupGridViews() {
        // Without a category grid in the layout, classifyAdapter stays null and no click listener
        // is attached to read from it.
        if(this.classifyGrid != null) {
            List<DataBean> types = new ArrayList<>();
            DataBean healthFood = new DataBean();
            healthFood.setName1("保健食品");
            healthFood.setCode1("1");
            DataBean dairy = new DataBean();
            dairy.setName1("乳制品");
            dairy.setCode1("2");
            DataBean meat = new DataBean();
            meat.setName1("肉制品");
            meat.setCode1("3");
            DataBean drinks = new DataBean();
            drinks.setName1("饮料");
            drinks.setCode1("4");
            DataBean eggs = new DataBean();
            eggs.setName1("蛋制品");
            eggs.setCode1("5");
            DataBean frozenDrinks = new DataBean();
            frozenDrinks.setName1("冷冻饮料");
            frozenDrinks.setCode1("6");
            types.add(healthFood);
            types.add(dairy);
            types.add(meat);
            types.add(drinks);
            types.add(eggs);
            types.add(frozenDrinks);
            this.classifyAdapter = new DrawerLayoutTypeAdapter();
            this.classifyAdapter.setNewData(types);
            this.classifyGrid.setAdapter(this.classifyAdapter);
            this.classifyGrid.setOnItemClickListener(new ClassifyItemClickListener(this));
        }

        if(this.regionGrid != null) {
            this.regionAdapter = new RegionAdapter();
            this.regionGrid.setAdapter(this.regionAdapter);
            // show at most seven cities in the grid
            if(CityListLoader.getHotCities(this.getActivity()).size() > 7) {
                this.regionAdapter.setData(CityListLoader.getHotCities(this.getActivity()).subList(0, 7));
            } else {
                this.regionAdapter.setData(CityListLoader.getHotCities(this.getActivity()));
            }

            this.regionGrid.setOnItemClickListener(new RegionItemClickListener(this));
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.setupGridViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_drawer_layout_right;
    }
}
