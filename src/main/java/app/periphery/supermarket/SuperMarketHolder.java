/*
 * Binds one supermarket card in one of two modes. When the bean has detail data, the first entry
 * fills the inspection counts, pass rate, address, last test time and the collapsible list of
 * unqualified items. Otherwise a collect-wish layout shows the bean's name and address with a
 * button that opens the collect-wish screen. In both modes the score section is then filled from
 * the score bean, and the RecyclerView adapter passed to bindData is handed to the score and
 * upload listeners. expandArrow and adapter are package-private because ExpandToggleClickListener
 * reads them.
 */
package app.periphery.supermarket;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.periphery.adapter.UnqualifiedAdapter;
import app.util.NumberUtil;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.commonlib.widget.ratingbar.SimpleRatingBar;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketDetailBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SuperMarketHolder extends BaseViewHolder<SuperMarketDetailBean> {

    /**
     * Shown when detail data exists; bindData always leaves exactly one of this and
     * collectWishLayout visible.
     */
    private LinearLayout itemLayout;
    private LinearLayout collectWishLayout;

    private TextView marketNameView;
    private TextView qualifiedCountView;
    private TextView unqualifiedCountView;
    //合格率
    private TextView percentView;
    //地址
    private TextView addressView;
    //检查日期
    private TextView timeView;

    private TextView supermarketNameView;
    private TextView supermarketAddressView;
    private TextView collectWishView;

    private SimpleRatingBar ratingBar;
    //评星
    private TextView ratingValueView;
    //评分
    private TextView scoreView;
    //上传信息
    private TextView uploadGoodsView;

    private TextView unqualifiedTotalView;
    /**
     * Toggle arrow for the unqualified list; its tag is a Boolean that ExpandToggleClickListener
     * reads and inverts on each click.
     */
    ImageView expandArrow;

    /**
     * Backs the unqualified list view; it is created once per holder and refilled on every bind.
     */
    UnqualifiedAdapter adapter;

    public SuperMarketHolder(View itemView) {
        super(itemView);

        itemLayout = itemView.findViewById(R.id.item_periphery_search);
        collectWishLayout = itemView.findViewById(R.id.item_periphery_collect_wish_layout);

        marketNameView = itemView.findViewById(R.id.search_market_name);
        qualifiedCountView = itemView.findViewById(R.id.search_market_quality_count);
        unqualifiedCountView = itemView.findViewById(R.id.search_market_unquality_count);
        percentView = itemView.findViewById(R.id.search_market_percent);
        addressView = itemView.findViewById(R.id.search_market_address);
        timeView = itemView.findViewById(R.id.search_market_time);

        supermarketNameView = itemView.findViewById(R.id.periphery_supermarket_name);
        supermarketAddressView = itemView.findViewById(R.id.periphery_supermarket_address);
        collectWishView = itemView.findViewById(R.id.periphery_supermarket_collect_wish);

        ratingBar = itemView.findViewById(R.id.super_market_rating_bar);
        ratingValueView = itemView.findViewById(R.id.tv_rating_bar_value);
        scoreView = itemView.findViewById(R.id.tv_score);

        uploadGoodsView = itemView.findViewById(R.id.tv_upload_goods);

        ListView unqualifiedListView = itemView.findViewById(R.id.super_market_unquality_list_view);

        unqualifiedTotalView = itemView.findViewById(R.id.tv_un_qualified_count);
        expandArrow = itemView.findViewById(R.id.super_market_un_quality_count_layout);

        // The tag must hold a Boolean before any click, since the toggle listener unboxes it.
        expandArrow.setTag(true);

        adapter = new UnqualifiedAdapter();
        unqualifiedListView.setAdapter(adapter);

        // The list state is flipped once at creation, paired with the true tag above; after that,
        // each click flips both together.
        adapter.toggleCollapsed();
    }

    @Override
    public void bindData(SuperMarketDetailBean bean, int position, RecyclerView.Adapter viewHolder) {

        // A null or empty data list selects the collect-wish mode in the else branch.
        if (bean.getData() != null && bean.getData().size() > 0) {
            itemLayout.setVisibility(View.VISIBLE);
            collectWishLayout.setVisibility(View.GONE);

            // Only the first data entry is shown; any later entries are ignored.
            SuperMarketDetailBean.DataBean dataBean = (SuperMarketDetailBean.DataBean) bean.getData().get(0);

            marketNameView.setText(dataBean.getSupermarket());
            // Empty counts are written back into the bean as "0", so both the labels and the
            // parsing below see a number.
            if (TextUtils.isEmpty(dataBean.getQualified_count())) {
                dataBean.setQualified_count("0");
            }
            if (TextUtils.isEmpty(dataBean.getUnqualified_count())) {
                dataBean.setUnqualified_count("0");
            }
            qualifiedCountView.setText("合格: " + dataBean.getQualified_count());
            unqualifiedCountView.setText("不合格: " + dataBean.getUnqualified_count());
            int qualifiedCount = NumberUtil.parseInt(dataBean.getQualified_count());
            int unqualifiedCount = NumberUtil.parseInt(dataBean.getUnqualified_count());

            // Multiplying by 1f forces float division; integer division would give 0 for any rate
            // below 100%.
            final int total = qualifiedCount + unqualifiedCount;
            float percent = 0f;
            if (total != 0) {
                // For example, 8 qualified and 2 unqualified give 8 / 10 * 100 = 80.0, which then
                // goes through NumberUtil.round. A zero total skips this and shows 0.0, avoiding a
                // division by zero.
                percent = (qualifiedCount * 1f / total) * 100f;
                percent = NumberUtil.round(percent);
            }
            percentView.setText("合格率: " + percent + "%");
            // The text colour follows the same rounded percent that is displayed.
            percentView.setTextColor(percentColor(percent));
            if (!TextUtils.isEmpty(dataBean.getAddress())) {
                addressView.setText(dataBean.getAddress());
                addressView.setVisibility(View.VISIBLE);
            } else {
                addressView.setVisibility(View.GONE);
            }
            timeView.setText("最新抽检时间: " + dataBean.getLast_test_time());

            // Adapter items are replaced with the list when it is non-empty. Otherwise the arrow is
            // hidden and the adapter is emptied.
            if (((SuperMarketDetailBean.DataBean) bean.getData().get(0)).getYpmxfoList() != null
                    && !((SuperMarketDetailBean.DataBean) bean.getData().get(0)).getYpmxfoList().isEmpty()) {
                // The label counts list entries, so three entries show as "3批次".
                unqualifiedTotalView.setText(((SuperMarketDetailBean.DataBean) bean.getData().get(0)).getYpmxfoList().size() + "批次");
                expandArrow.setVisibility(View.VISIBLE);
                adapter.setItems(((SuperMarketDetailBean.DataBean) bean.getData().get(0)).getYpmxfoList());
            } else {
                // Clearing the text and items matters because holders are recycled; without it, a
                // previous market's batches would stay on screen.
                unqualifiedTotalView.setText("0批次");
                // INVISIBLE, unlike GONE, keeps the arrow's space in the layout so the row does
                // not shift.
                expandArrow.setVisibility(View.INVISIBLE);
                adapter.setItems(new ArrayList<>());
            }
        } else {
            itemLayout.setVisibility(View.GONE);
            collectWishLayout.setVisibility(View.VISIBLE);

            // This mode reads the name and address from the bean itself, not from a data entry.
            supermarketNameView.setText(bean.getName());
            supermarketAddressView.setText(bean.getAddress());

            // A new listener is attached on each bind, so a click always carries the bean from the
            // latest bind.
            collectWishView.setOnClickListener(new CollectWishClickListener(this, bean));

        }

        //显示评分
        if (bean.getScoreBean() != null) {
            // The average is formatted to one decimal and parsed back, so the bar and the label
            // show the same rounded value; 3.46 becomes 3.5.
            final DecimalFormat decimalFormat = new DecimalFormat("0.0");
            final float value = NumberUtil.parseFloat(bean.getScoreBean().getAvg_score());

            ratingBar.setRating(NumberUtil.parseFloat(decimalFormat.format(value)));
            ratingValueView.setText(decimalFormat.format(value)+"分");

            final float my = NumberUtil.parseFloat(bean.getScoreBean().getMy_score());

            // A my_score of -1 means the user has not scored yet, so the button turns green and
            // opens the score dialog; any other value disables it and turns it grey.
            if (my == -1) {
                scoreView.setEnabled(true);
                scoreView.setBackground(getContext().getDrawable(R.drawable.shape_round_corners_15_color_green));
                scoreView.setOnClickListener(new ScoreDialogClickListener(this, viewHolder));
            } else {
                scoreView.setEnabled(false);
                scoreView.setBackground(getContext().getDrawable(R.drawable.shape_round_corners_15_color_gray));
            }
        } else {
            // Without a score bean, the bar is reset, the label is cleared and the button is
            // disabled, so a recycled row shows nothing stale.
            ratingBar.setRating(0f);
            ratingValueView.setText("");
            scoreView.setEnabled(false);
            scoreView.setBackground(getContext().getDrawable(R.drawable.shape_round_corners_15_color_gray));
        }

        // These two listeners are set after the mode branch, so every bind replaces them in both
        // modes.
        expandArrow.setOnClickListener(new ExpandToggleClickListener(this));

        uploadGoodsView.setOnClickListener(new UploadClickListener(this, viewHolder));
    }

    /**
     * The thresholds are inclusive upper bounds: 60 or less, up to 80, up to 95, and above 95 each
     * get their own colour. For example, 80.0 falls in the second band and 95.5 in the last.
     */
    private int percentColor(float percent) {
        int color;
        if (percent <= 60) {
            color = Color.parseColor("#ff6039");
        } else if (percent <= 80) {
            color = Color.parseColor("#ffb667");
        } else if (percent <= 95) {
            color = Color.parseColor("#377dff");
        } else {
            color = Color.parseColor("#04d1aa");
        }

        return color;
    }
}
