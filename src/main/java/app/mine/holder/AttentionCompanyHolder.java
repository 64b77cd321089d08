/*
 * Binds a followed-company entry (name, province, city and creation time, with seconds scaled to
 * milliseconds) and wires the row's cancel-follow button to a listener. The listener holds this
 * entry and the adapter, so the entry can be dropped from the list once the unfollow request
 * succeeds.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;

public class AttentionCompanyHolder extends BaseViewHolder<MyAttentionCompanyListBean.ListBean> {
	private TextView companyNameView = (TextView) findView(R.id.attention_company_name);

	private TextView provinceView = (TextView) findView(R.id.attention_company_province);

	private TextView cityView = (TextView) findView(R.id.attention_company_city);

	private TextView timeView = (TextView) findView(R.id.attention_company_time);

	public AttentionCompanyHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(MyAttentionCompanyListBean.ListBean data, int index, RecyclerView.Adapter adapter) {
		companyNameView.setText(data.getCompany_name());
		provinceView.setText(data.getProvince());
		cityView.setText(data.getCity());
		timeView.setText(DateUtils.formatTime(Long.valueOf(Long.parseLong(data.getCreate_time()) * 1000L)));

		// A new listener is attached on each bind and replaces the previous one, so the button
		// always acts on the entry bound now.
		itemView.findViewById(R.id.attention_company_cancel_attention)
		 .setOnClickListener(new UnfollowCompanyClickListener(this, data, adapter));
	}
}
