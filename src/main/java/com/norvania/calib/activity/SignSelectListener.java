/*
 * Checks the seals picked in SignDataDialog against the report's task type before signing
 * continues. The task type on the activity's caBean selects one of three rules. When the selection
 * passes, the dialog is dismissed, the selection is stored in signConfigs and requestRandom is
 * called on the activity. When it fails, a toast names the rule and the dialog stays open.
 */
package com.norvania.calib.activity;

import app.util.ToastUtil;
import com.norvania.calib.bean.SignConfigsListBean;
import com.norvania.calib.widget.SignDataDialog;

import java.util.List;

class SignSelectListener implements SignDataDialog.OnSignSelectedListener {
    final SignConfigCallback owner;

    SignSelectListener(SignConfigCallback signConfigCallback) {
        this.owner = signConfigCallback;
    }

    @Override
    public void onSignSelected(List<SignConfigsListBean.SignConfigsBean> signSelected) {
        // An empty selection is rejected before the task type is read.
        if (signSelected.isEmpty()) {
            ToastUtil.show("至少选择一个公章");
            return;
        }
        String type = this.owner.activity.caBean.getTaskType();
        int switchPosition = -1;
        // Map the task type to the seal rule that applies to it
        switch (type.hashCode()) {
            // Each hash case is confirmed with equals; a type that matches none of the three
            // leaves switchPosition at -1, and the default branch returns with no toast, so the
            // dialog stays open.
            case 779768189:
                if (type.equals("抽检监测")) {
                    switchPosition = 2;
                    break;
                }
                break;
            case 936334293:
                if (type.equals("监督抽检")) {
                    switchPosition = 0;
                    break;
                }
                break;
            case 1203338549:
                if (type.equals("风险监测")) {
                    switchPosition = 1;
                    break;
                }
                break;
        }
        switch (switchPosition) {
            case 0:
                boolean hasWrong = false;
                // Every selected seal's type must contain the task type string; the loop stops at
                // the first seal whose type does not.
                for (int i = 0; i < signSelected.size(); i++) {
                    if (!signSelected.get(i).getType().contains(type)) {
                        hasWrong = true;
                        break;
                    }
                }
                if (hasWrong) {
                    ToastUtil.show("监督抽检的只能有监督抽检的章");
                    return;
                } else {
                    this.owner.activity.commonDialog.dismiss();
                    this.owner.activity.signConfigs = signSelected;
                    this.owner.activity.requestRandom();
                    return;
                }
            case 1:
                boolean hasWrong2 = false;
                // The same rule as case 0, applied to this task type.
                for (int i = 0; i < signSelected.size(); i++) {
                    if (!signSelected.get(i).getType().contains(type)) {
                        hasWrong2 = true;
                        break;
                    }
                }
                if (hasWrong2) {
                    ToastUtil.show("风险监测的只能有风险监测的章");
                    return;
                } else {
                    this.owner.activity.commonDialog.dismiss();
                    this.owner.activity.signConfigs = signSelected;
                    this.owner.activity.requestRandom();
                    return;
                }
            case 2:
                // Combined tasks need both a risk-monitoring and a supervision seal, and no other kind
                boolean notAllowed = false;
                boolean hasRiskMonitor = false;
                boolean hasSpotCheck = false;
                int index = 0;
                // Example: a single seal whose type holds only the risk-monitoring text leaves
                // hasSpotCheck false and is rejected. One risk-monitoring seal plus one
                // supervision seal is accepted. Adding any seal whose type holds neither text sets
                // notAllowed and rejects the whole selection.
                while (true) {
                    if (index < signSelected.size()) {
                        if (signSelected.get(index).getType().contains("风险监测")) {
                            hasRiskMonitor = true;
                        }
                        if (signSelected.get(index).getType().contains("监督抽检")) {
                            hasSpotCheck = true;
                        }
                        // A seal whose type contains both texts sets both flags, so that seal
                        // alone passes this check.
                        if (!signSelected.get(index).getType().contains("风险监测") && !signSelected.get(index).getType().contains("监督抽检")) {
                            notAllowed = true;
                        }
                        index++;
                    } else if (notAllowed || !hasRiskMonitor || !hasSpotCheck) {
                        ToastUtil.show("抽检监测的必须要有风险监测的章和监督抽检的章");
                        return;
                    } else {
                        this.owner.activity.commonDialog.dismiss();
                        // The selection is stored on the activity before requestRandom is called.
                        this.owner.activity.signConfigs = signSelected;
                        this.owner.activity.requestRandom();
                        return;
                    }
                }
            default:
                return;
        }
    }
}
