/*
 * Builds the fixed list of five bottom-tab descriptors, each with a title, a grey normal and teal
 * selected text color, and a normal/selected pair of mipmap icons. Each call creates a new list
 * and new entities, so a caller can change the result without affecting later calls.
 */
package com.norvania.commonlib.widget.tablayout;

import com.norvania.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class TabEntityConfig {

    /**
     * List order is tab order. The entities are appended at the end in a fixed sequence, so index
     * 0 is govTab and index 4 is nutritionInvestigateTab, and tab N uses the icon_home_tab_(N+1)
     * images.
     */
    public static List<TabEntity> getEntities() {
        List<TabEntity> entityList = new ArrayList<>();
        /*------------首页-----------*/
        TabEntity govTab = new TabEntity();
        govTab.setTitle("政府曝光");
        // The colors are ARGB ints with alpha 0xff, so both states are fully opaque. Every tab
        // uses the same normal/selected pair, so changing the theme means editing all five.
        govTab.setNormalColor(0xffaaaaaa);
        govTab.setSelectedColor(0xff04d1aa);
        govTab.setNormalImage(R.mipmap.icon_home_tab_1_normal);
        govTab.setSelectedImage(R.mipmap.icon_home_tab_1_selected);

        /*---------活动----------*/
        TabEntity activityTab = new TabEntity();
        activityTab.setTitle("活动");
        activityTab.setNormalColor(0xffaaaaaa);
        activityTab.setSelectedColor(0xff04d1aa);
        activityTab.setNormalImage(R.mipmap.icon_home_tab_2_normal);
        activityTab.setSelectedImage(R.mipmap.icon_home_tab_2_selected);

        /*---------食品安全-----------*/
        TabEntity foodSafetyTab = new TabEntity();
        foodSafetyTab.setTitle("食品安全");
        foodSafetyTab.setNormalColor(0xffaaaaaa);
        foodSafetyTab.setSelectedColor(0xff04d1aa);
        foodSafetyTab.setNormalImage(R.mipmap.icon_home_tab_3_normal);
        foodSafetyTab.setSelectedImage(R.mipmap.icon_home_tab_3_selected);

        /*---------问答-----------*/
        TabEntity questionSquareTab = new TabEntity();
        questionSquareTab.setTitle("问答广场");
        questionSquareTab.setNormalColor(0xffaaaaaa);
        questionSquareTab.setSelectedColor(0xff04d1aa);
        questionSquareTab.setNormalImage(R.mipmap.icon_home_tab_4_normal);
        questionSquareTab.setSelectedImage(R.mipmap.icon_home_tab_4_selected);

        /*--------营养调查------------*/
        TabEntity nutritionInvestigateTab = new TabEntity();
        nutritionInvestigateTab.setTitle("营养调查");
        nutritionInvestigateTab.setNormalColor(0xffaaaaaa);
        nutritionInvestigateTab.setSelectedColor(0xff04d1aa);
        nutritionInvestigateTab.setNormalImage(R.mipmap.icon_home_tab_5_normal);
        nutritionInvestigateTab.setSelectedImage(R.mipmap.icon_home_tab_5_selected);


        // The tabs are added only after all five are configured. Reordering these adds reorders
        // the tabs, but the icon numbers then no longer follow the index.
        entityList.add(govTab);
        entityList.add(activityTab);
        entityList.add(foodSafetyTab);
        entityList.add(questionSquareTab);
        entityList.add(nutritionInvestigateTab);
        return entityList;
    }
}
