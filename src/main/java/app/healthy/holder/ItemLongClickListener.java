/*
 * Long-press handler for a food in a meal's nested list. It shows a bottom dialog with a single 删除
 * item and 取消 as its title, and hands the pressed position to DeleteConfirmListener.
 */
package app.healthy.holder;

import android.view.View;
import android.widget.AdapterView;

import com.norvania.shianxia.model.domain.HealthySurveyListBean;

import ui.dialog.BottomDialog;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DietPlanViewHolder holder;
    final HealthySurveyListBean survey;

    ItemLongClickListener(DietPlanViewHolder holder, HealthySurveyListBean survey) {
        this.holder = holder;
        this.survey = survey;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(parent.getContext());
        builder.addItem("删除");
        builder.setTitle("取消");
        builder.setListener(new DeleteConfirmListener(this, position));
        builder.build().show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
