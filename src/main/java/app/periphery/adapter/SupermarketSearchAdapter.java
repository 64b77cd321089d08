/*
 * Lists supermarket search results in two row styles, chosen per item by its test counts. Items
 * whose counts are both null or "0" get the short unchecked row; all others get the full row with
 * counts, pass rate and a rate colour. Each row is bound from the base adapter's data list. When
 * an item click listener is set, each row also gets an ItemClickListener carrying its position.
 */
package app.periphery.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.NumberUtil;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketSearchListBean;

public class SupermarketSearchAdapter extends BaseRecyclerAdapter<SuperMarketSearchListBean.DataBean> {
    /**
     * Full row: name, both counts, a pass rate coloured by band, an address hidden when empty, and
     * the last test time.
     */
    public static class QualifiedViewHolder extends BaseViewHolder<SuperMarketSearchListBean.DataBean> {

        private TextView nameView, qualifiedView, unqualifiedView, percentView, addressView, timeView;

        public QualifiedViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.search_market_name);
            qualifiedView = (TextView) itemView.findViewById(R.id.search_market_quality_count);
            unqualifiedView = (TextView) itemView.findViewById(R.id.search_market_unquality_count);
            percentView = (TextView) itemView.findViewById(R.id.search_market_percent);
            addressView = (TextView) itemView.findViewById(R.id.search_market_address);
            timeView = (TextView) itemView.findViewById(R.id.search_market_time);
        }

        @Override
        public void bindData(SuperMarketSearchListBean.DataBean item, int position, RecyclerView.Adapter adapter) {
            nameView.setText(item.getSupermarket());

            // Empty counts are written back to the item as "0" before the labels are set. This
            // changes the shared bean, which view type selection also reads.
            if(TextUtils.isEmpty(item.getQUALIFIED_COUNT())){
                item.setQUALIFIED_COUNT("0");
            }

            if(TextUtils.isEmpty(item.getUNQUALIFIED_COUNT())){
                item.setUNQUALIFIED_COUNT("0");
            }

            qualifiedView.setText("合格: ".concat(item.getQUALIFIED_COUNT()));
            unqualifiedView.setText("不合格: ".concat(item.getUNQUALIFIED_COUNT()));

            int qualifiedCount = NumberUtil.parseInt(item.getQUALIFIED_COUNT());
            int unQualifiedCount = NumberUtil.parseInt(item.getUNQUALIFIED_COUNT());

            // When both counts are zero, the rate stays 0, which avoids dividing by zero.
            int total = qualifiedCount + unQualifiedCount;

            float rate = 0f;

            if(total != 0){
                // Multiplying by 1f first forces float division. For example, 3 passed out of 4
                // gives 0.75 × 100 = 75.0, where int division would give 0.
                rate = 1f * qualifiedCount / total * 100f;

                rate = NumberUtil.round(rate);
            }

            // The rate is concatenated as a float, so a whole value keeps its trailing ".0", as in
            // "75.0%".
            percentView.setText("合格率: " + rate + "%");
            percentView.setTextColor(colorForRate(rate));

            // Rows are recycled, so VISIBLE must be set again explicitly after an earlier bind may
            // have set GONE.
            if(!TextUtils.isEmpty(item.getAddress())){
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(item.getAddress());
            }else {
                addressView.setVisibility(View.GONE);
            }

            // The label is always rewritten, even with no time, so a recycled row never keeps
            // another item's time.
            if(!TextUtils.isEmpty(item.getLAST_TEST_TIME())){
                timeView.setText("最新抽检时间: " + item.getLAST_TEST_TIME());
            }else {
                timeView.setText("最新抽检时间: ");
            }
        }

        /**
         * The bands use inclusive upper bounds: up to 60, over 60 to 80, over 80 to 95, and over
         * 95. A rate of exactly 80 therefore takes the second colour.
         */
        private int colorForRate(float rate) {
            if(rate <= 60){
                return Color.parseColor("#ff6039");
            }

            if(rate <= 80){
                return Color.parseColor("#ffb667");
            }

            if(rate <= 95){
                return Color.parseColor("#377dff");
            }

            return Color.parseColor("#04d1aa");
        }
    }

    /**
     * Short row for items without counts: only name and address, set without empty checks.
     */
    private static class UncheckedViewHolder extends BaseViewHolder<SuperMarketSearchListBean.DataBean> {
        private TextView nameView;
        private TextView addressView;

        public UncheckedViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.search_market_name);
            addressView = (TextView) itemView.findViewById(R.id.search_market_address);
        }

        @Override
        public void bindData(SuperMarketSearchListBean.DataBean item, int position, RecyclerView.Adapter adapter) {
            nameView.setText(item.getSupermarket());
            addressView.setText(item.getAddress());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(dataList.get(position), position, this);
        // Each bind creates a new ItemClickListener for the current position. Without an
        // onItemClickListener, no handler is attached.
        if(onItemClickListener != null){
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only null or exactly "0" count as absent here. An empty string or "00" leads to the full
        // row, whose binding then rewrites empty counts as "0".
        if((dataList.get(position).getQUALIFIED_COUNT() == null || dataList.get(position).getQUALIFIED_COUNT().equals("0")) && (dataList.get(position).getUNQUALIFIED_COUNT() == null || dataList.get(position).getUNQUALIFIED_COUNT().equals("0"))){
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the full row; any other value, in practice 2, gets the unchecked layout.
        if(viewType == 1){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_periphery_search, parent, false);
            BaseViewHolder holder = new QualifiedViewHolder(itemView);
            return holder;
        } else{
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_periphery_search_unchecked, parent, false);
            BaseViewHolder holder = new UncheckedViewHolder(itemView);
            return holder;
        }
    }
}
