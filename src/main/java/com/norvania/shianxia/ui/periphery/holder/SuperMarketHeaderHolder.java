/*
 * Binds the header row of a supermarket detail list: name, qualified and unqualified counts, a
 * pass rate coloured by band, address, last test time, a collapsible list of unqualified batches,
 * the average score and a score button. Data comes from the first DataBean of the bean plus an
 * optional score bean. The adapter passed to setUpView must be a SuperMarketDetailAdapter, because
 * the score confirm and the upload button cast it to reach score() and keyID. The expand state of
 * the unqualified list lives in the toggle image's Boolean tag, kept in step with the list
 * adapter's toggle().
 */
package com.norvania.shianxia.ui.periphery.holder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.widget.ratingbar.SimpleRatingBar;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketDetailBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.periphery.activity.UploadProductActivity;
import com.norvania.shianxia.ui.periphery.adapter.SuperMarketDetailAdapter;
import com.norvania.shianxia.ui.periphery.adapter.UnQualityAdapter;
import com.norvania.shianxia.ui.periphery.dialog.ScoreDialog;
import com.nineoldandroids.view.ViewHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SuperMarketHeaderHolder extends BaseViewHolder<SuperMarketDetailBean> {

    private TextView tvUpload;
    private ImageView ivToggle;
    private TextView tvName;
    private TextView tvQualified;
    private TextView tvUnQualified;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvPercent;
    private TextView tvScore;
    private UnQualityAdapter unQualifiedAdapter;
    private TextView tvUnQualifiedCount;
    private SimpleRatingBar ratingBar;
    private TextView tvRatingValue;

    public SuperMarketHeaderHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.search_market_name);
        tvQualified = (TextView) itemView.findViewById(R.id.search_market_quality_count);
        tvUnQualified = (TextView) itemView.findViewById(R.id.search_market_unquality_count);
        tvPercent = (TextView) itemView.findViewById(R.id.search_market_percent);
        tvAddress = (TextView) itemView.findViewById(R.id.search_market_address);
        tvTime = (TextView) itemView.findViewById(R.id.search_market_time);
        ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.super_market_rating_bar);
        tvRatingValue = (TextView) itemView.findViewById(R.id.tv_rating_bar_value);
        tvScore = (TextView) itemView.findViewById(R.id.tv_score);
        tvUpload = (TextView) itemView.findViewById(R.id.tv_upload_goods);
        ListView listView = (ListView) itemView.findViewById(R.id.super_market_unquality_list_view);
        tvUnQualifiedCount = (TextView) itemView.findViewById(R.id.tv_un_qualified_count);
        ivToggle = (ImageView) itemView.findViewById(R.id.super_market_un_quality_count_layout);
        // The tag starts true and flips on each toggle click, and the click handler reads it to
        // pick the arrow rotation.
        ivToggle.setTag(true);
        unQualifiedAdapter = new UnQualityAdapter();
        listView.setAdapter(unQualifiedAdapter);
        // toggle() runs once here and once per click, so its state and the tag change together.
        unQualifiedAdapter.toggle();
    }

    /**
     * Context.getDrawable(int), used for the score button backgrounds, needs API 21, hence the
     * LOLLIPOP requirement.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setUpView(final SuperMarketDetailBean bean, int position, final RecyclerView.Adapter adapter) {

        // Only the first entry of the data list is read, so the list must hold at least one entry.
        final SuperMarketDetailBean.DataBean dataBean = bean.getData().get(0);

        tvName.setText(dataBean.getSupermarket());

        // Empty counts are written back to the bean as "0", so the labels and the parsing below
        // both see zero.
        if (TextUtils.isEmpty(dataBean.getQualified_count()))
            dataBean.setQualified_count("0");

        if (TextUtils.isEmpty(dataBean.getUnqualified_count()))
            dataBean.setUnqualified_count("0");

        tvQualified.setText("合格: " + dataBean.getQualified_count());
        tvUnQualified.setText("不合格: " + dataBean.getUnqualified_count());

        int qualified = Integer.parseInt(dataBean.getQualified_count());
        int unQualified = Integer.parseInt(dataBean.getUnqualified_count());

        int totalCount = qualified + unQualified;
        int percent = 0;
        if (totalCount != 0) {
            // Float division, then truncation toward zero: 7 qualified out of 10 gives 70, and 2
            // out of 3 gives 66.666, shown as 66. With no tests at all, percent stays 0.
            percent = (int) (qualified * 1.0f / totalCount * 100);
        }

        tvPercent.setText("合格率: " + percent + "%");
        tvPercent.setTextColor(getPercentColor(percent));

        if (!TextUtils.isEmpty(dataBean.getAddress())) {
            tvAddress.setText(dataBean.getAddress());
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        tvTime.setText("最新抽检时间: " + dataBean.getLast_test_time());

        // The batch count is the size of the test list. With no tests the arrow is hidden but
        // keeps its layout space (INVISIBLE), and the list adapter is given a fresh empty list.
        if (bean.getData().get(0).getTest() != null && !bean.getData().get(0).getTest().isEmpty()) {
            tvUnQualifiedCount.setText(bean.getData().get(0).getTest().size() + "批次");
            ivToggle.setVisibility(View.VISIBLE);
            unQualifiedAdapter.setNewData(bean.getData().get(0).getTest());
        } else {
            tvUnQualifiedCount.setText("0批次");
            ivToggle.setVisibility(View.INVISIBLE);
            unQualifiedAdapter.setNewData(new ArrayList<>());
        }

        // With no score bean, the rating views and the score button are reset.
        if (bean.getScoreBean() != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // The average is rounded to one decimal and parsed back, so the bar and the label show
            // the same value, e.g. 4.26 becomes 4.3 in both.
            float avgScore = Float.parseFloat(bean.getScoreBean().getAvg_score());

            ratingBar.setRating(Float.parseFloat(decimalFormat.format(avgScore)));
            tvRatingValue.setText(decimalFormat.format(avgScore) + "分");

            // Only a my_score of -1 enables the green button, which opens a ScoreDialog whose
            // confirmed score goes to the adapter's score(). Any other value greys out and
            // disables the button, and a disabled view does not deliver clicks to a listener set
            // in an earlier bind.
            if (Float.parseFloat(bean.getScoreBean().getMy_score()) == -1) {
                tvScore.setEnabled(true);
                tvScore.setBackground(getContext().getDrawable(R.drawable.shape_round_corners_15_color_green));
                tvScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScoreDialog dialog = new ScoreDialog(getContext());
                        dialog.setConfirmListener(new ScoreDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(float score) {
                                ((SuperMarketDetailAdapter) adapter).score(score);
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                tvScore.setEnabled(false);
                tvScore.setBackground(getContext().getDrawable(R.drawable.shape_round_corners_15_color_gray));
            }
        } else {
            ratingBar.setRating(0f);
            tvRatingValue.setText("");
            tvScore.setEnabled(false);
            tvScore.setBackground(getContext().getDrawable(R.drawable.shape_round_corners_15_color_gray));
        }

        // Listeners are reassigned on every bind, replacing those from the previous item.
        ivToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCollapse = (boolean) ivToggle.getTag();
                // A true tag rotates the arrow to 180 degrees and false sets it back to 0, then
                // the tag is inverted for the next click.
                ViewHelper.setRotation(ivToggle, isCollapse ? 180f : 0f);
                unQualifiedAdapter.toggle();
                ivToggle.setTag(!isCollapse);
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperMarketDetailAdapter adapterTemp = (SuperMarketDetailAdapter) adapter;
                Intent goodsIntent = new Intent(getContext(), UploadProductActivity.class);
                // The adapter's keyID is passed to the upload screen under the "keyID" extra.
                goodsIntent.putExtra("keyID", adapterTemp.keyID);
                getContext().startActivity(goodsIntent);
            }
        });

    }

    /**
     * Maps a pass rate to one of four colour bands: up to 60, 61 to 80, 81 to 95, and above 95.
     * For example, 80 takes the second colour and 96 the fourth.
     */
    private int getPercentColor(int percent) {
        if (percent <= 60) {
            return Color.parseColor("#ff6039");
        } else if (percent <= 80) {
            return Color.parseColor("#ffb667");
        } else if (percent <= 95) {
            return Color.parseColor("#377dff");
        } else {
            return Color.parseColor("#04d1aa");
        }
    }
}
