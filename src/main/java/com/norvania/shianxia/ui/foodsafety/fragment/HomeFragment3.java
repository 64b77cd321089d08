/*
 * Hosts the food safety home screen: a ViewPager with the qualified page at index 0 and the
 * unqualified page at index 1, a right-hand drawer with category and city grids, and a floating
 * scan button. Every filter action ends in onSelectClassify: a drawer grid tap, a result from the
 * more-category or city screen, or a tap on the tab already shown. onSelectClassify closes the
 * drawer, remembers the chosen type and city, and asks only the visible child to reload. Each tab
 * keeps its own sort flag. The drawer is supplied from outside through setDrawerLayout, and its
 * grids are filled in initData only if that call came first.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.commonlib.widget.floatingactionbutton.ScrollAwareFABMenuBehavior;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodTypeListBean;
import com.norvania.shianxia.ui.foodsafety.activity.CheckFoodActivity;
import com.norvania.shianxia.ui.foodsafety.activity.FoodMoreClassifyActivity;
import com.norvania.shianxia.ui.foodsafety.adapter.DrawerLayoutCitiesAdapter;
import com.norvania.shianxia.ui.foodsafety.adapter.DrawerLayoutClassifyAdapter;
import com.norvania.shianxia.ui.foodsafety.adapter.HomeFoodSafetyVpAdapter;
import com.norvania.shianxia.ui.main.activity.SelectCityActivity;
import com.norvania.shianxia.utils.cityutils.CityHelper;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：食安侠界面
 */
public class HomeFragment3 extends BaseFragment {
    /**
     * The request codes let onActivityResult tell which started screen is returning.
     */
    private static final int REQUEST_CODE_MORE_CLASSIFY = 0x01;
    private static final int REQUEST_CODE_SELECT_CITY = 0x02;

    private ImageView ivCheck;

    private TextView indicator1;
    private TextView indicator2;

    private ImageView ivIndicator1;
    private ImageView ivIndicator2;

    private ViewPager viewPager;

    private HomeFragment3_Qualified fragment3_child_1;
    private HomeFragment3_Unqualified fragment3_child_2;

    private DrawerLayout drawerLayout;
    private GridView gridView1;
    private GridView gridView2;
    private DrawerLayoutClassifyAdapter classifyAdapter;
    private DrawerLayoutCitiesAdapter originAdapter;

    /**
     * These hold the last chosen category name and city, so changing one filter reuses the other.
     * Both start empty, which matches the children's first unfiltered load.
     */
    private String selectType = "";
    private String selectCity = "";

    /**
     * Per-tab sort flags. Each one toggles only when its own tab is tapped while already selected,
     * and the visible tab's flag picks the order string sent on every reload.
     */
    private boolean isQualifiedAsc = true;
    private boolean isUnqualifiedAsc = true;

    /**
     * Looks up the two grids and the two "more" links inside the given drawer, so these views must
     * be in the drawer's layout, not this fragment's. The third indicator opens the drawer and
     * onSelectClassify closes it. This must be called before initData, or initDrawerLayoutData
     * finds both grids null and fills nothing.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        gridView1 = this.drawerLayout.findViewById(R.id.food_safety_gv_classify);
        gridView2 = this.drawerLayout.findViewById(R.id.food_safety_gv_region);

        drawerLayout.findViewById(R.id.food_safety_tv_more_classify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FoodMoreClassifyActivity.class);
                // The screen is started from this fragment, so its result comes back to this
                // fragment's onActivityResult under REQUEST_CODE_MORE_CLASSIFY.
                startActivityForResult(intent, REQUEST_CODE_MORE_CLASSIFY);
            }
        });
        drawerLayout.findViewById(R.id.food_safety_tv_more_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectCityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_3;
    }

    @Override
    public void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.food_safety_view_pager);

        indicator1 = view.findViewById(R.id.food_safety_indicator_1);
        indicator2 = view.findViewById(R.id.food_safety_indicator_2);

        ivIndicator1 = view.findViewById(R.id.food_safety_iv_indicator_1);
        ivIndicator2 = view.findViewById(R.id.food_safety_iv_indicator_2);

        ivCheck = view.findViewById(R.id.food_safety_check);
        // Setting the behavior through the layout params ties the scan button to scrolling in the
        // CoordinatorLayout. The cast requires ivCheck's direct parent to be a CoordinatorLayout.
        ScrollAwareFABMenuBehavior behavior = new ScrollAwareFABMenuBehavior();
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) ivCheck.getLayoutParams();
        lp.setBehavior(behavior);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The child fragment manager ties both pages' lifecycles to this fragment.
        HomeFoodSafetyVpAdapter fragmentAdapter = new HomeFoodSafetyVpAdapter(getChildFragmentManager());

        List<Fragment> fragments = new ArrayList<>();
        // The fields keep these instances so onSelectClassify can call them directly. Page index
        // follows list order: 0 is qualified, 1 is unqualified.
        fragment3_child_1 = new HomeFragment3_Qualified();
        fragment3_child_2 = new HomeFragment3_Unqualified();
        fragments.add(fragment3_child_1);
        fragments.add(fragment3_child_2);

        fragmentAdapter.setFragments(fragments);
        viewPager.setAdapter(fragmentAdapter);

        initDrawerLayoutData();
    }


    @Override
    public void initListener(View view) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting page 1 turns indicator 2 green and indicator 1 grey.
                // Indicator 1 then shows the neutral icon, while indicator 2 shows the ascending
                // or descending icon for its own flag.
                indicator1.setTextColor(getResources().getColor(position == 0 ? R.color.color_green : R.color.color_999));
                indicator2.setTextColor(getResources().getColor(position == 1 ? R.color.color_green : R.color.color_999));

                ivIndicator1.setImageResource(position == 0 ? ((isQualifiedAsc)?(R.mipmap.icon_order_ascending):(R.mipmap.icon_order_descending)) : R.mipmap.icon_order_no);
                ivIndicator2.setImageResource(position == 1 ? ((isUnqualifiedAsc)?(R.mipmap.icon_order_ascending):(R.mipmap.icon_order_descending)) : R.mipmap.icon_order_no);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view.findViewById(R.id.food_safety_indicator_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an unselected tab only switches pages. A tap on the tab already shown
                // flips that tab's sort flag, reloads it with the same type and city, and updates
                // its icon.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                } else {
                    isQualifiedAsc = !isQualifiedAsc;
                    onSelectClassify(selectType, selectCity, (isQualifiedAsc)?("desc"):("asc"));
                    ivIndicator1.setImageResource(((isQualifiedAsc)?(R.mipmap.icon_order_ascending):(R.mipmap.icon_order_descending)));
                }
            }
        });

        view.findViewById(R.id.food_safety_indicator_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                } else {
                    isUnqualifiedAsc = !isUnqualifiedAsc;
                    onSelectClassify(selectType, selectCity, (isUnqualifiedAsc)?("desc"):("asc"));
                    ivIndicator2.setImageResource(((isUnqualifiedAsc)?(R.mipmap.icon_order_ascending):(R.mipmap.icon_order_descending)));
                }
            }
        });

        view.findViewById(R.id.food_safety_indicator_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drawerLayout is null when setDrawerLayout was never called, and then this button
                // does nothing.
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(Gravity.END);
                }
            }
        });

        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CheckFoodActivity.class);
                // The scanner settings go to CheckFoodActivity as the "zxingConfig" extra: beep,
                // vibration, barcode decoding, two white color settings, and a scan area that is
                // not full screen.
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                config.setDecodeBarCode(true);

                config.setReactColor(R.color.color_white);
                config.setFrameLineColor(R.color.color_white);
                config.setFullScreenScan(false);

                intent.putExtra("zxingConfig", config);
                startActivity(intent);
            }
        });
    }

    private void initDrawerLayoutData() {
        if (gridView1 != null) {
            // Six built-in categories with codes "1" to "6". Filtering sends only name1; code1 is
            // not read here.
            List<FoodTypeListBean.DataBean> data = new ArrayList<>();
            FoodTypeListBean.DataBean dataBeanBLSP = new FoodTypeListBean.DataBean();
            dataBeanBLSP.setName1("保健食品");
            dataBeanBLSP.setCode1("1");
            FoodTypeListBean.DataBean dataBeanRZP = new FoodTypeListBean.DataBean();
            dataBeanRZP.setName1("乳制品");
            dataBeanRZP.setCode1("2");
            FoodTypeListBean.DataBean dataBeanR = new FoodTypeListBean.DataBean();
            dataBeanR.setName1("肉制品");
            dataBeanR.setCode1("3");
            FoodTypeListBean.DataBean dataBeanYL = new FoodTypeListBean.DataBean();
            dataBeanYL.setName1("饮料");
            dataBeanYL.setCode1("4");
            FoodTypeListBean.DataBean dataBeanJ = new FoodTypeListBean.DataBean();
            dataBeanJ.setName1("蛋制品");
            dataBeanJ.setCode1("5");
            FoodTypeListBean.DataBean dataBeanKDYL = new FoodTypeListBean.DataBean();
            dataBeanKDYL.setName1("冷冻饮料");
            dataBeanKDYL.setCode1("6");
            data.add(dataBeanBLSP);
            data.add(dataBeanRZP);
            data.add(dataBeanR);
            data.add(dataBeanYL);
            data.add(dataBeanJ);
            data.add(dataBeanKDYL);

            classifyAdapter = new DrawerLayoutClassifyAdapter();
            classifyAdapter.setNewData(data);
            gridView1.setAdapter(classifyAdapter);
            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every item is cleared before the tapped one is marked, so at most one
                    // category shows as selected; notifyDataSetChanged then redraws the grid.
                    for (int i = 0; i < classifyAdapter.getCount(); i++) {
                        classifyAdapter.getItem(i).setSelected(false);
                    }
                    classifyAdapter.getItem(position).setSelected(true);
                    classifyAdapter.notifyDataSetChanged();

                    // The order string comes from the visible tab's sort flag, so a category
                    // chosen while tab 1 is shown reloads only the unqualified list.
                    if (viewPager.getCurrentItem() == 0) {
                        onSelectClassify(classifyAdapter.getItem(position).getName1(), selectCity, (isQualifiedAsc)?("desc"):("asc"));
                    } else {
                        onSelectClassify(classifyAdapter.getItem(position).getName1(), selectCity, (isUnqualifiedAsc)?("desc"):("asc"));
                    }
                }
            });
        }

        if (gridView2 != null) {
            originAdapter = new DrawerLayoutCitiesAdapter();
            gridView2.setAdapter(originAdapter);

            // At most seven hot cities are shown. With ten returned, subList(0, 7) keeps indices 0
            // to 6; with five, all five appear. The list is fetched again for each use instead of
            // being held.
            if (CityHelper.getHotCityList(getActivity()).size() > 7) {
                originAdapter.setNewData(CityHelper.getHotCityList(getActivity()).subList(0, 7));
            } else {
                originAdapter.setNewData(CityHelper.getHotCityList(getActivity()));
            }

            gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < originAdapter.getCount(); i++) {
                        originAdapter.getItem(i).setSelected(false);
                    }
                    originAdapter.getItem(position).setSelected(true);
                    originAdapter.notifyDataSetChanged();

                    if (viewPager.getCurrentItem() == 0) {
                        // The city's name is sent, and the previously chosen category is kept.
                        onSelectClassify(selectType, originAdapter.getItem(position).getName(), (isQualifiedAsc)?("desc"):("asc"));
                    } else {
                        onSelectClassify(selectType, originAdapter.getItem(position).getName(), (isUnqualifiedAsc)?("desc"):("asc"));
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_MORE_CLASSIFY:
                if (resultCode == Activity.RESULT_OK) {
                    // The more-category screen returns a FoodTypeListBean.DataBean under
                    // "food_type". Only its name1 is used, and the drawer grid's selection is not
                    // changed to match.
                    FoodTypeListBean.DataBean dataBean = (FoodTypeListBean.DataBean) data.getSerializableExtra("food_type");
                    if (viewPager.getCurrentItem() == 0) {
                        onSelectClassify(dataBean.getName1(), selectCity, (isQualifiedAsc)?("desc"):("asc"));
                    } else {
                        onSelectClassify(dataBean.getName1(), selectCity, (isUnqualifiedAsc)?("desc"):("asc"));
                    }
                }
                break;
            case REQUEST_CODE_SELECT_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    // The city screen returns the city name under "city". Any result other than
                    // RESULT_OK leaves the filters untouched.
                    String city = data.getStringExtra("city");
                    if (viewPager.getCurrentItem() == 0) {
                        onSelectClassify(selectType, city, (isQualifiedAsc)?("desc"):("asc"));
                    } else {
                        onSelectClassify(selectType, city, (isUnqualifiedAsc)?("desc"):("asc"));
                    }
                }
                break;
        }
    }

    /**
     * The drawer is closed first, then selectType and selectCity are overwritten so later tab or
     * drawer actions reuse them. Only the page at the current ViewPager index reloads, and the
     * other page keeps its last query. The target child must already have its views, since its
     * loader touches its LoadingLayout.
     */
    private void onSelectClassify(String type, String city, String order) {
        LogUtil.d("onSelectClassify   type: " + type + "...city: " + city + "...sort: " + order);

        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.END);
        }

        int currentPage = viewPager.getCurrentItem();

        selectType = type;
        selectCity = city;

        // Any index other than 0 or 1 matches no case, so no request is made.
        switch (currentPage) {
            case 0:
                fragment3_child_1.getQualifiedFood(type, city, order);
                break;
            case 1:
                fragment3_child_2.getUnQualifiedFood(type, city, order);
                break;
        }
    }
}
