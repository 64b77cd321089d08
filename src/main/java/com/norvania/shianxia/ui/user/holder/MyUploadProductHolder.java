/*
 * Binds one uploaded product into a RecyclerView row: it loads the product image, shows name, spec
 * and price with fixed labels, and turns the numeric status into review text. The image builder is
 * made once per holder from the row's context and reused on each bind.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyUploadProductHolder extends BaseViewHolder<MyUploadProductListBean.ListBean> {

    private TextView tvName;
    private TextView tvStandard;
    private TextView tvPrice;
    private TextView tvStatus;
    private ImageView imageView;
    private ImageLoader.Builder builder;

    public MyUploadProductHolder(View itemView) {
        super(itemView);
        // The builder is created once here and reused for each load in setUpView instead of being
        // made again on every bind.
        builder = new ImageLoader.Builder(itemView.getContext());
        imageView = itemView.findViewById(R.id.product_image_view);
        tvName = itemView.findViewById(R.id.product_name);
        tvStandard = itemView.findViewById(R.id.product_standard);
        tvStatus = itemView.findViewById(R.id.product_state);
        tvPrice = itemView.findViewById(R.id.product_price);
    }

    @Override
    public void setUpView(MyUploadProductListBean.ListBean item, int position, RecyclerView.Adapter adapter) {
        // The small placeholder shows until the image at product_url has loaded.
        builder.load(item.getProduct_url()).placeHolder(R.mipmap.icon_default_placeholder_small).build().into(imageView);
        tvName.setText(item.getProduct_name());
        // Spec and price get fixed Chinese labels; the price label also carries the yuan sign, so
        // a price of "12.5" shows "价格: ￥12.5".
        tvStandard.setText("规格: " + item.getProduct_spec());
        tvPrice.setText("价格: ￥" + item.getProduct_price());
        // Only status 1 reads as reviewed; 0 and any other value read as not reviewed.
        if (item.getStatus() == 1) {
            tvStatus.setText("已审核");
        } else {
            tvStatus.setText("未审核");
        }
    }
}
