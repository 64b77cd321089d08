/*
 * Turns the preview-report reply into pager content. A successful reply shows the content, adds a
 * refresh action to the header and builds one preview fragment per non-empty report URL, hiding
 * the tab of any missing one. Any other outcome shows the loading layout's error state, or its
 * empty state when no URL is present.
 */
package com.norvania.calib.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.norvania.calib.R;

import com.norvania.calib.fragment.CAReportPreviewFragment;
import com.norvania.commonlib.net.okhttp.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PreviewReportCallback extends ResultCallback<String> {
    /**
     * Package-private so RefreshClickListener can reach the activity through this callback.
     */
    final CAReportPreviewActivity activity;

    PreviewReportCallback(CAReportPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, String s) {
        try {
            JSONObject json = new JSONObject(s);
            // optBoolean yields false when the key is missing, so a reply without success is shown
            // as an error.
            if (json.optBoolean("success")) {
                activity.loadingLayout.showContent();
                activity.headerWidget.setRightText("刷新");
                activity.headerWidget.setRightTextColor(activity.getResources().getColor(R.color.color_green));
                // Each successful reply sets a new refresh listener, which re-requests through the
                // same activity.
                activity.headerWidget.setRightTextClickListener(new RefreshClickListener(PreviewReportCallback.this));

                // Fragments are added fx first, then jd, so with both URLs fx is page 0 and jd is
                // page 1; with only jdUrl the list holds one fragment, at page 0.
                List<Fragment> fragments = new ArrayList<>();
                String fxUrl = json.optString("fxReportUrl");
                String jdUrl = json.optString("jdReportUrl");
                if (!TextUtils.isEmpty(fxUrl)) {
                    activity.fxLayout.setVisibility(View.VISIBLE);
                    Fragment fragment = new CAReportPreviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", fxUrl);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } else {
                    activity.fxLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(jdUrl)) {
                    activity.jdLayout.setVisibility(View.VISIBLE);
                    Fragment fragment = new CAReportPreviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", jdUrl);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } else {
                    activity.jdLayout.setVisibility(View.GONE);
                }

                // When both URLs are empty, both tabs are already hidden and the empty state is
                // shown instead of an empty pager.
                if (fragments.size() > 0) {
                    activity.pagerAdapter.setFragments(fragments);
                    activity.viewPager.setCurrentItem(0);
                } else {
                    activity.loadingLayout.showEmpty();
                }
            } else {
                activity.loadingLayout.showError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingLayout.showError();
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.loadingLayout.showError();
    }
}
