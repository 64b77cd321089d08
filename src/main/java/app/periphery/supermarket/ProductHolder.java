/*
 * Binds one product row. The product image is loaded from the bean's URL into the image view with
 * a small placeholder, and the name, spec and price are written with their fixed labels.
 */
package app.periphery.supermarket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketProductListBean;

public class ProductHolder extends BaseViewHolder<SuperMarketProductListBean.ListBean> {

    private ImageLoader imageLoader;

    private ImageView imageView;
    private TextView nameView;
    private TextView standardView;
    private TextView priceView;

    public ProductHolder(View itemView) {
        super(itemView);

        // The loader is created once per holder and reused on every bind; load, placeholder and
        // build run in that order each time before the image is set.
        imageLoader = new ImageLoader(itemView.getContext());
        imageView = itemView.findViewById(R.id.product_image_view);
        nameView = itemView.findViewById(R.id.product_name);
        standardView = itemView.findViewById(R.id.product_standard);
        priceView = itemView.findViewById(R.id.product_price);
    }

    @Override
    public void bindData(SuperMarketProductListBean.ListBean bean, int position, RecyclerView.Adapter viewHolder) {
        imageLoader.load(bean.getProduct_url());
        imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
        imageLoader.build().into(imageView);

        nameView.setText(bean.getProduct_name());
        // The spec and price are joined by string concatenation, so a null value shows as the text
        // "null" after the label.
        standardView.setText("规格: " + bean.getProduct_spec());
        priceView.setText("价格: ￥" + bean.getProduct_price());
    }
}
