/*
 * Binds one product row of a supermarket product list: image, name, spec and price, with the last
 * two prefixed by fixed labels.
 */
package com.norvania.shianxia.ui.periphery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketProductListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class SuperMarketProductHolder extends BaseViewHolder<SuperMarketProductListBean.ListBean> {

    private ImageLoader.Builder builder;
    private ImageView imageView;
    private TextView tvName, tvStandard, tvPrice;

    public SuperMarketProductHolder(View itemView) {
        super(itemView);

        // One loader builder is made per holder and reused for every bind, loading each product
        // URL into the same image view.
        builder = new ImageLoader.Builder(itemView.getContext());
        imageView = (ImageView) itemView.findViewById(R.id.product_image_view);
        tvName = (TextView) itemView.findViewById(R.id.product_name);
        tvStandard = (TextView) itemView.findViewById(R.id.product_standard);
        tvPrice = (TextView) itemView.findViewById(R.id.product_price);

    }

    @Override
    public void setUpView(SuperMarketProductListBean.ListBean bean, int position, RecyclerView.Adapter adapter) {
        // The placeholder resource is passed on every load, not just the first.
        builder.load(bean.getProduct_url()).placeHolder(R.mipmap.icon_default_placeholder_small).build().into(imageView);
        tvName.setText(bean.getProduct_name());
        tvStandard.setText("规格: " + bean.getProduct_spec());
        // The price is shown as the bean gives it, after a yuan sign, with no formatting applied
        // here.
        tvPrice.setText("价格: ￥" + bean.getProduct_price());
    }
}
