/*
 * Fills each sample row of a RecyclerView from a CaListBean.DataBean: names, codes, formatted
 * dates, a preview label and a status label. The preview button's click handler is chosen at bind
 * time. Rows not flagged as saved get IncompleteDataClickListener, saved rows lacking either
 * certificate get MissingCertClickListener, and the rest get PreviewClickListener, which reports
 * the bean through OnItemClickListener. The status text comes from a fixed mapping of bill-state
 * codes.
 */
package app.ca.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.calib.R;
import app.resource.id.ViewIds;
import app.ca.account.AccountManager;
import app.util.DateUtils;

import com.norvania.calib.bean.CaListBean;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;

public class SampleListAdapter extends BaseRecyclerAdapter<CaListBean.DataBean> {

    /**
     * Package-private so the click listeners can read it through the holder. It stays null until
     * setItemClickListener is called.
     */
    OnItemClickListener itemClickListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_renzheng_fagui_biaozhun, parent, false);
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // dataList comes from the base adapter, and the holder receives this adapter as its last
        // bind argument.
        holder.bind(dataList.get(position), position, this);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class SampleViewHolder extends BaseViewHolder<CaListBean.DataBean> {

        private TextView sampleNameView;
        private TextView previewView;
        private TextView sampleCodeView;
        private TextView unitNameView;
        private TextView sampleDateView;
        private TextView jgNameView;
        private TextView taskTypeView;
        private TextView fillDateView;
        private TextView taskFromView;
        private TextView conclusionView;

        // Enclosing adapter, read by the click listeners
        final SampleListAdapter adapter = SampleListAdapter.this;

        /**
         * All child views are looked up once per holder, using ids from ViewIds, and reused on
         * every later bind.
         */
        SampleViewHolder(View itemView) {
            super(itemView);
            sampleNameView = itemView.findViewById(ViewIds.ca_sample_name);
            previewView = itemView.findViewById(ViewIds.ca_preview_report);
            sampleCodeView = itemView.findViewById(ViewIds.ca_sample_code);
            unitNameView = itemView.findViewById(ViewIds.ca_sample_unit_name);
            sampleDateView = itemView.findViewById(ViewIds.ca_sample_date);
            jgNameView = itemView.findViewById(ViewIds.ca_jg_name);
            taskTypeView = itemView.findViewById(ViewIds.ca_task_type);
            fillDateView = itemView.findViewById(ViewIds.ca_fill_date);
            taskFromView = itemView.findViewById(ViewIds.ca_task_from);
            conclusionView = itemView.findViewById(ViewIds.ca_conclusion);
        }

        @Override
        public void bind(CaListBean.DataBean bean, int position, RecyclerView.Adapter adapter) {

            sampleNameView.setText(bean.getSampleName());
            sampleCodeView.setText(bean.getSampleCode());
            unitNameView.setText(bean.getTakeSampleUnitName());
            sampleDateView.setText(DateUtils.formatTime(bean.getSampleDate()));
            jgNameView.setText(bean.getJgName());
            taskTypeView.setText(bean.getTaskType());
            fillDateView.setText(DateUtils.formatTime(bean.getFillDate()));
            taskFromView.setText(bean.getTaskFrom());

            // Only the exact string "1" counts as saved. Null, empty or any other value such as
            // "0" makes the row non-previewable. isEmpty runs first, so equals is never called on
            // null.
            if (TextUtils.isEmpty(bean.getSaveFlag()) || !bean.getSaveFlag().equals("1")) {
                previewView.setText("不可预览标签");
                previewView.setOnClickListener(new IncompleteDataClickListener(this));
            } else {
                previewView.setText("可预览");
                // Certificates are read once per bind, so a row bound before both are downloaded
                // keeps MissingCertClickListener until it is bound again.
                String iCer = AccountManager.getInstance().getPersonalCer();
                String eCer = AccountManager.getInstance().getEnterpriseCer();
                if (TextUtils.isEmpty(iCer) || TextUtils.isEmpty(eCer)) {
                    previewView.setOnClickListener(new MissingCertClickListener(this));
                } else {
                    previewView.setOnClickListener(new PreviewClickListener(this, bean));
                }
            }

            // Codes 7, 5, 2, 12 and 4 each map to a fixed pending-step label. Any other code, for
            // example 1 or 3, falls to the default and shows "--".
            switch (bean.getSampleBillState()) {
                case 7:
                    conclusionView.setText("待发送");
                    break;
                case 5:
                    conclusionView.setText("待批准");
                    break;
                case 2:
                    conclusionView.setText("待主检人签名");
                    break;
                case 12:
                    conclusionView.setText("待单位签章");
                    break;
                case 4:
                    conclusionView.setText("待审核");
                    break;
                default:
                    conclusionView.setText("--");
                    break;
            }

        }
    }
    
    /**
     * Receives the bean of a row whose preview passed both the saved-flag check and the
     * certificate check at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(CaListBean.DataBean item);
    }
}
