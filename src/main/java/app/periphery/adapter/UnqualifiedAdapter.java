/*
 * Backs a ListView of unqualified products. Each row shows product details, a nested list of
 * failed test items with help icons, and up to four numbered follow-up notes. setItems replaces
 * the contents and toggleCollapsed hides or restores every row; both notify the view, so it
 * queries getCount and getView again. Each help icon gets a ReasonClickListener that shows that
 * test item's reason in a dialog.
 */
package app.periphery.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketDetailBean;

import java.util.ArrayList;
import java.util.List;

public class UnqualifiedAdapter extends BaseAdapter {
    /**
     * Starts false. While true, getCount reports 0, so the list shows nothing but items keeps its
     * data.
     */
    private boolean collapsed;

    /**
     * Holds its own list filled by setItems, so later changes to the caller's list do not appear
     * until setItems is called again.
     */
    private List<SuperMarketDetailBean.DataBean.YpmxfoListBean> items = new ArrayList<>();

    public void toggleCollapsed() {
        collapsed = !collapsed;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (collapsed)
            return 0;
        else
            return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The ListView may pass back a used row. Everything below is therefore reset or rewritten
        // on each call rather than assumed empty.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_periphery_un_quality, parent, false);
        }
        TextView food_name = (TextView) convertView.findViewById(R.id.un_qualified_food_name);
        TextView food_type = (TextView) convertView.findViewById(R.id.un_qualified_food_type);
        TextView food_creatTime = (TextView) convertView.findViewById(R.id.un_qualified_create_time);
        TextView food_NoticeNo = (TextView) convertView.findViewById(R.id.un_qualified_gong_gao_hao);
        food_name.setText(items.get(position).getSpmc());
        food_type.setText(items.get(position).getSpdl());
        food_creatTime.setText(items.get(position).getScrq());
        food_NoticeNo.setText(items.get(position).getGghm());
        LinearLayout project_layout = (LinearLayout) convertView.findViewById(R.id.un_qualified_project_layout);

        if (items.get(position).getJyxminfoList() != null && items.get(position).getJyxminfoList().size() > 0) {
            project_layout.setVisibility(View.VISIBLE);
            // A recycled row may still hold another product's test-item views; without clearing,
            // they would pile up.
            project_layout.removeAllViews();
            for (int i = 0; i < items.get(position).getJyxminfoList().size(); i++) {
                // Inflating with a null parent drops the item layout's root layout params, so
                // project_layout supplies default ones on addView.
                View projectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_periphery_un_qualified, null);
                TextView un_qualified_xiangmu = (TextView) projectView.findViewById(R.id.un_qualified_xiangmu);
                TextView un_qualified_jiance = (TextView) projectView.findViewById(R.id.un_qualified_jiance);
                TextView un_qualified_bianzhun = (TextView) projectView.findViewById(R.id.un_qualified_bianzhun);
                // Each text is set only when non-empty, so an empty value leaves what the freshly
                // inflated layout shows.
                if (!TextUtils.isEmpty(items.get(position).getJyxminfoList().get(i).getXiangmu())) {
                    un_qualified_xiangmu.setText(items.get(position).getJyxminfoList().get(i).getXiangmu());
                }
                if (!TextUtils.isEmpty(items.get(position).getJyxminfoList().get(i).getJiance())) {
                    un_qualified_jiance.setText(items.get(position).getJyxminfoList().get(i).getJiance());
                }
                if (!TextUtils.isEmpty(items.get(position).getJyxminfoList().get(i).getBianzhun())) {
                    un_qualified_bianzhun.setText(items.get(position).getJyxminfoList().get(i).getBianzhun());
                }
                //问号
                String reasonS = items.get(position).getJyxminfoList().get(i).getReason();
                // A missing reason falls back to a fixed placeholder, so the dialog never opens
                // with empty content.
                if (TextUtils.isEmpty(reasonS)) {
                    reasonS = "暂无内容";
                }
                // Each test item gets its own listener, holding the list parent for its context
                // and this item's reason.
                projectView.findViewById(R.id.un_qualified_help).setOnClickListener(new ReasonClickListener(this, parent, reasonS));
                project_layout.addView(projectView);
            }
        } else {
            project_layout.setVisibility(View.GONE);
        }
        //下四项
        TextView InfoPost = (TextView) convertView.findViewById(R.id.chufaqingkuan);
        TextView InfoProblem = (TextView) convertView.findViewById(R.id.jibenxinxi);
        TextView InfoRead = (TextView) convertView.findViewById(R.id.qitaqingk);
        TextView InfoRectify = (TextView) convertView.findViewById(R.id.zhenggaicuoshi);
        // All four notes are hidden first so a recycled row shows none of another product's notes.
        // Each note is then shown only when its text is non-empty.
        InfoPost.setVisibility(View.GONE);
        InfoProblem.setVisibility(View.GONE);
        InfoRead.setVisibility(View.GONE);
        InfoRectify.setVisibility(View.GONE);
        if (items.get(position).getHcczInfo() != null) {
            if (!TextUtils.isEmpty(items.get(position).getHcczInfo().getChufaqingkuan())) {
                InfoPost.setVisibility(View.VISIBLE);
                // Numbers belong to the field, not to the count shown. With only jibenxinxi and
                // zhenggaicuoshi present, the lines read "2、" and "4、".
                String chufaqingkuan = "1、" + items.get(position).getHcczInfo().getChufaqingkuan();
                InfoPost.setText(chufaqingkuan);
            }
            if (!TextUtils.isEmpty(items.get(position).getHcczInfo().getJibenxinxi())) {
                InfoProblem.setVisibility(View.VISIBLE);
                String jibenxinxi = "2、" + items.get(position).getHcczInfo().getJibenxinxi();
                InfoProblem.setText(jibenxinxi);
            }
            if (!TextUtils.isEmpty(items.get(position).getHcczInfo().getQitaqingk())) {
                InfoRead.setVisibility(View.VISIBLE);
                String qitaqingk = "3、" + items.get(position).getHcczInfo().getQitaqingk();
                InfoRead.setText(qitaqingk);
            }
            if (!TextUtils.isEmpty(items.get(position).getHcczInfo().getZhenggaicuoshi())) {
                InfoRectify.setVisibility(View.VISIBLE);
                String zhenggaicuoshi = "4、" + items.get(position).getHcczInfo().getZhenggaicuoshi();
                InfoRectify.setText(zhenggaicuoshi);
            }
        } else {
            InfoPost.setVisibility(View.GONE);
            InfoProblem.setVisibility(View.GONE);
            InfoRead.setVisibility(View.GONE);
            InfoRectify.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The list is cleared before copying, so it is replaced rather than appended, and null simply
     * empties it. collapsed is left unchanged, so a collapsed list stays empty until toggled.
     */
    public void setItems(List<SuperMarketDetailBean.DataBean.YpmxfoListBean> mlist) {
        items.clear();
        if (mlist != null) {
            items.addAll(mlist);
        }
        notifyDataSetChanged();
    }
}
