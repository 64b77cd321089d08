/*
 * Row holder for a sampled-food test record. Each bind shows the food name, the company, the
 * sampling place built from province and city, and the latest sampling date.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodTestListBean;

public class QualifiedFoodViewHolder extends BaseViewHolder<MyAttentionFoodTestListBean.RowsBean> {

    private TextView qualifiedTime;
    private TextView qualifiedFoodName;
    private TextView qualifiedCompany;
    private TextView qualifiedAddress;

    public QualifiedFoodViewHolder (View itemView) {
        super(itemView);
        qualifiedFoodName = (TextView) findView(R.id.qualified_food_name);
        qualifiedCompany = (TextView) findView(R.id.qualified_food_company);
        qualifiedAddress = (TextView) findView(R.id.qualified_food_address);
        qualifiedTime = (TextView) findView(R.id.qualified_food_time);
    }

    @Override
    public void bindData(MyAttentionFoodTestListBean.RowsBean pData, int position, RecyclerView.Adapter viewHolder) {
        qualifiedFoodName.setText(pData.getFood_name());
        qualifiedCompany.setText(pData.getCompany_name());
        // When province equals city, only one is shown: 北京/北京 gives "抽检地点：北京", while 广东/深圳 gives
        // "抽检地点：广东 深圳". A null province throws NullPointerException.
        if (pData.getProvince().equals(pData.getCity())) {
            qualifiedAddress.setText("抽检地点：" + pData.getProvince());
        } else
        qualifiedAddress.setText("抽检地点：" + pData.getProvince() + " " + pData.getCity());
        // create_date is shown as received, with no parsing, unlike the epoch-second fields in the
        // other holders.
        qualifiedTime.setText("最新抽检时间：" + pData.getCreate_date());
    }

}
