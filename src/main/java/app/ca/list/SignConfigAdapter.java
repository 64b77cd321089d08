/*
 * Supplies rows of signature configurations to an AdapterView such as a ListView, each row showing
 * a name, a type and a selection mark.
 */
package app.ca.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.calib.R;
import app.resource.id.ViewIds;

import com.norvania.calib.bean.SignConfigsListBean;

import java.util.ArrayList;
import java.util.List;

public class SignConfigAdapter extends BaseAdapter {

    private List<SignConfigsListBean.SignConfigsBean> signList = new ArrayList<>();

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not appear
     * until setSignList is called again. Null clears the rows.
     */
    public void setSignList(List<SignConfigsListBean.SignConfigsBean> data) {
        signList.clear();
        if (data != null) {
            signList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return signList.size();
    }

    @Override
    public SignConfigsListBean.SignConfigsBean getItem(int i) {
        return signList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Reuses a recycled row when one is passed in and inflates a new one only otherwise. The
        // three child views are looked up again on every call.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_sign_data, viewGroup, false);
        }
        TextView signName = view.findViewById(ViewIds.sign_name);
        TextView signType = view.findViewById(ViewIds.sign_type);
        ImageView signSelect = view.findViewById(ViewIds.sign_select);

        signName.setText(signList.get(i).getSign_name());
        signType.setText(signList.get(i).getType());
        // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows lay
        // out alike.
        signSelect.setVisibility(signList.get(i).isSelected() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
