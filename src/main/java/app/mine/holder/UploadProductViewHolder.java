/*
 * Row holder for one of the user's uploaded products. It shows the image, name, spec, price and
 * review state. Its delete button uses UploadProductDeleteClickListener, and
 * showProductDeleteDialog builds the confirmation dialog whose listener is ProductDeleteConfirm.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.mine.adapter.UploadProductListAdapter;
import ui.dialog.CenterDialog.CenterDialogBuilder;

public class UploadProductViewHolder extends BaseViewHolder<MyUploadProductListBean.ListBean> {

    private TextView productName;
    private TextView productState;
    private TextView productStandard;
    private TextView productPrice;
    private ImageView productImage;
    private ImageLoader imageLoader;
    private TextView deleteButton;

    public UploadProductViewHolder (View itemView) {
        super(itemView);
        // Views are found through itemView.findViewById directly, not through findView as in the
        // other holders; each ID must exist in this row layout or the field is null.
        imageLoader = new ImageLoader(itemView.getContext());
        productImage = (ImageView) itemView.findViewById(R.id.product_image_view);
        productName = (TextView) itemView.findViewById(R.id.product_name);
        productStandard = (TextView) itemView.findViewById(R.id.product_standard);
        deleteButton = (TextView) itemView.findViewById(R.id.tv_upload_product_delete);
        productState = (TextView) itemView.findViewById(R.id.product_state);
        productPrice = (TextView) itemView.findViewById(R.id.product_price);
    }

    @Override
    public void bindData(MyUploadProductListBean.ListBean pData, int position, RecyclerView.Adapter viewHolder) {


        // The small default placeholder is set between load and build, so it covers this product
        // image while loading or when no URL is given.
        imageLoader.load(pData.getProduct_url());
        imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
        imageLoader.build().into(productImage);
        productName.setText(pData.getProduct_name());
        productStandard.setText("规格: " + pData.getProduct_spec());
        // The spec and price are shown as received, e.g. a price of 9.9 gives "价格: ￥9.9", with no
        // formatting or currency conversion.
        productPrice.setText("价格: ￥" + pData.getProduct_price());
        // Only status 1 reads as reviewed; every other value, including 0 or a negative number,
        // shows "not reviewed".
        if (pData.getStatus() == 1) {
            productState.setText("已审核");
        } else productState.setText("未审核");

        // A new delete listener is set on each bind, so a recycled row targets the product it
        // currently shows.
        deleteButton.setOnClickListener(new UploadProductDeleteClickListener(this, pData, viewHolder));

    }

    /**
     * 视图层 刪除弹框
     */
    void showProductDeleteDialog(MyUploadProductListBean.ListBean item,
                                  UploadProductListAdapter viewHolder) {
        // Confirmation dialog for deleting a product. The request runs only through
        // ProductDeleteConfirm when the user presses confirm.
        CenterDialogBuilder builder = new CenterDialogBuilder(getContext());
        builder.setTitle("删除");
        builder.setContent("是否确定删除？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        // 模型层，用这个界面的数据请求逻辑，结果
        builder.setListener(new ProductDeleteConfirm(this, item, viewHolder));
        builder.build().show();
    }

}
