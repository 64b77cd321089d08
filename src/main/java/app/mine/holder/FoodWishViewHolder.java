/*
 * Row holder for a food wish. It shows the food name, the company and the creation time, and uses
 * the status string to choose between a status icon and a vote-count text.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyWishListBean;
import app.util.DateUtils;

public class FoodWishViewHolder extends BaseViewHolder<MyWishListBean.ListBean> {

    private TextView wishFoodName;
    private TextView wishCompany;
    private TextView wishDate;
    private TextView wishStatusText;
    private ImageView wishStatusIcon;

    public FoodWishViewHolder (View itemView) {
        super(itemView);
        wishFoodName = (TextView) findView(R.id.my_wish_item_title);
        wishCompany = (TextView) findView(R.id.my_wish_item_company);
        wishStatusText = (TextView) findView(R.id.my_wish_item_status_0);
        wishDate = (TextView) findView(R.id.my_wish_item_date);
        wishStatusIcon = (ImageView) findView(R.id.my_wish_item_status_1);
    }

    @Override
    public void bindData(MyWishListBean.ListBean pData, int position, RecyclerView.Adapter viewHolder) {
        wishFoodName.setText(pData.getFood_name());
        wishCompany.setText(pData.getCompany_name());
        // Seconds times 1000 gives the milliseconds DateUtils takes. A non-numeric create_time
        // throws NumberFormatException.
        wishDate.setText(DateUtils.formatTime(Long.parseLong(pData.getCreate_time()) * 1000));
        // Status is compared as a string. Only "1" shows the icon; every other value shows the
        // vote text, and a null status throws NullPointerException in the switch.
        switch (pData.getStatus()) {
            case "1":
                wishStatusIcon.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, keeps the hidden view's space, so the row layout does not
                // shift between the two states.
                wishStatusText.setVisibility(View.INVISIBLE);
                break;
            default:
                wishStatusIcon.setVisibility(View.INVISIBLE);
                wishStatusText.setVisibility(View.VISIBLE);
                // For example, like_nums 12 and ranking_nums 3 give "12票  当前第3".
                wishStatusText.setText(pData.getLike_nums() + "票  当前第" + pData.getRanking_nums());
                break;
        }

    }

}
