/*
 * Builds the four items of the home bottom tab bar. The tabs are home, favorites, scan and mine,
 * in that order. Each tab has the same normal and selected text colors and its own pair of normal
 * and selected icons. Each call returns a new list of new TabItems.
 */
package app.ui.tab;

import com.norvania.commonlib.widget.tablayout.TabItem;
import com.norvania.shianxia.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFactory {

    public static List<TabItem> createTabs() {
        List<TabItem> tabItems = new ArrayList<>();

        TabItem tab1 = new TabItem();
        tab1.setTitle("首页");
        // Colors are ARGB ints. The leading ff makes them fully opaque; the rest is aaaaaa for
        // normal text and 04D1AA for selected text.
        tab1.setTextColor(0xffaaaaaa);
        tab1.setSelectedTextColor(0xff04D1AA);
        tab1.setIconRes(R.mipmap.icon_home_tab_1_normal);
        tab1.setSelectedIconRes(R.mipmap.icon_home_tab_1_selected);
        TabItem tab2 = new TabItem();
        tab2.setTitle("收藏");
        tab2.setTextColor(0xffaaaaaa);
        tab2.setSelectedTextColor(0xff04D1AA);
        tab2.setIconRes(R.mipmap.icon_home_tab_2_normal);
        tab2.setSelectedIconRes(R.mipmap.icon_home_tab_2_selected);
        TabItem tab3 = new TabItem();
        tab3.setTitle("扫一扫");
        tab3.setTextColor(0xffaaaaaa);
        tab3.setSelectedTextColor(0xff04D1AA);
        tab3.setIconRes(R.mipmap.icon_home_tab_3_normal);
        tab3.setSelectedIconRes(R.mipmap.icon_home_tab_3_selected);
        TabItem tab4 = new TabItem();
        tab4.setTitle("我的");
        tab4.setTextColor(0xffaaaaaa);
        tab4.setSelectedTextColor(0xff04D1AA);
        tab4.setIconRes(R.mipmap.icon_home_tab_4_normal);
        tab4.setSelectedIconRes(R.mipmap.icon_home_tab_4_selected);

        // The order items are added here is the order and index the tab bar shows, with home at 0
        // and mine at 3.
        tabItems.add(tab1);
        tabItems.add(tab2);
        tabItems.add(tab3);
        tabItems.add(tab4);

        return tabItems;
    }

}
