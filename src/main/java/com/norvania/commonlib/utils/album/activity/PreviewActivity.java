/*
 * Full-screen pager for viewing images and, when allowed, selecting them. initData reads the image
 * list, limit and can_select flag, builds the two checkbox icons, sets up the pager and jumps to
 * the start position. The small listener classes call back into showBars, hideBars and
 * toggleSelection. Selection lives both in each image's selected flag and in the shared
 * SelectionManager. toggleSelection keeps the two in step, then refreshes the select icon and
 * confirm button.
 */
package com.norvania.commonlib.utils.album.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.ids.DrawableIds;
import app.resource.ids.LayoutResources;
import app.resource.ids.ViewIds;
import album.ui.ImagePreviewAdapter;
import app.album.SelectionManager;
import app.util.ToastUtil;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.utils.album.view.MyViewPager;

import java.util.List;

public class PreviewActivity extends BaseActivity {

    private MyViewPager viewPager;
    TextView indicatorText;
    private TextView confirmButton;
    private TextView selectButton;
    private RelativeLayout topBar;
    private RelativeLayout selectLayout;
    private FrameLayout bottomBar;
    /**
     * Taken from the launching intent's "images" extra. toggleSelection indexes it by the pager's
     * current item.
     */
    List<AlbumImage> images;
    /**
     * Starts true because both bars are on screen at launch. PreviewPageListener reads it on each
     * tap to choose hide or show.
     */
    boolean barsVisible = true;
    /**
     * A value of 0 means no limit. Both the limit check in toggleSelection and the "/limit" suffix
     * on the confirm text are skipped unless it is positive.
     */
    private int maxSelectCount;
    /**
     * Built once in initData with bounds set, because setCompoundDrawables draws a drawable only
     * within bounds that are already set.
     */
    private BitmapDrawable checkedIcon;
    private BitmapDrawable uncheckedIcon;

    private void setupPager() {
        ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(this, images);
        viewPager.setAdapter(previewAdapter);
        previewAdapter.setOnPreviewTapListener(new PreviewPageListener(this));
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
    }

    /**
     * Animates both bars over 300 ms from their current offset to 0. Starting from the current
     * translation means a tap during a hide animation reverses from where the bar is.
     */
    final void showBars() {
        barsVisible = true;
        ObjectAnimator.ofFloat(topBar, "translationY", topBar.getTranslationY(), 0)
                .setDuration(300)
                .start();
        ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0)
                .setDuration(300)
                .start();
    }

    /**
     * Slides the top bar up by its own height and the bottom bar down by its own height over 300
     * ms. Unlike showBars, the start value is fixed at 0.
     */
    final void hideBars() {
        barsVisible = false;
        ObjectAnimator.ofFloat(topBar, "translationY", 0, -topBar.getHeight())
                .setDuration(300)
                .start();
        ObjectAnimator.ofFloat(bottomBar, "translationY", 0, bottomBar.getHeight())
                .setDuration(300)
                .start();
    }

    /**
     * Deselecting always succeeds, but selecting is refused with a toast once the shared count
     * reaches a positive limit. For example, with limit 9 and 9 selected, an unselected image
     * stays unselected, while a selected one is removed, leaving 8.
     */
    final void toggleSelection() {
        int position = viewPager.getCurrentItem();
        // Skips the toggle when the list is null or the pager index lies past its end.
        if (images != null && images.size() > position) {
            AlbumImage image = images.get(position);
            if (image.isSelected()) {
                image.setSelected(false);
                SelectionManager.getInstance().deselect(image);
            } else if (maxSelectCount > 0 && selectedCount() >= maxSelectCount) {
                ToastUtil.show("无法选择更多图片");
            } else {
                image.setSelected(true);
                SelectionManager.getInstance().select(image);
            }
            // Runs after every branch, including the refused one, so the icon and button always
            // match the current state.
            updateSelectionState(image);
        }
    }

    private int selectedCount() {
        return SelectionManager.getInstance().count();
    }

    /**
     * Shows the checked or unchecked icon for the given image and sets the confirm button from the
     * shared count. At 0 the button is disabled with the plain label. Otherwise it is enabled and
     * shows the count, for example "(3/9)" for 3 selected with limit 9, or "(3)" with no limit.
     */
    void updateSelectionState(AlbumImage image) {
        Drawable drawable = image.isSelected() ? checkedIcon : uncheckedIcon;
        selectButton.setCompoundDrawables(drawable, null, null, null);
        int selectedCount = selectedCount();
        if (selectedCount == 0) {
            confirmButton.setEnabled(false);
            confirmButton.setText("确定");
        } else {
            confirmButton.setEnabled(true);
            if (maxSelectCount > 0) {
                confirmButton.setText("确定" + "(" + selectedCount + "/" + maxSelectCount + ")");
            } else {
                confirmButton.setText("确定" + "(" + selectedCount + ")");
            }
        }
    }

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before content is set, so this hook must run
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return LayoutResources.activity_preview;
    }

    @Override
    public void initView() {
        viewPager = (MyViewPager) findViewById(ViewIds.vp_image);
        indicatorText = (TextView) findViewById(ViewIds.tv_indicator);
        confirmButton = (TextView) findViewById(ViewIds.tv_confirm);
        selectButton = (TextView) findViewById(ViewIds.tv_select);
        topBar = (RelativeLayout) findViewById(ViewIds.rl_top_bar);
        selectLayout = (RelativeLayout) findViewById(ViewIds.rl_select_layout);
        bottomBar = (FrameLayout) findViewById(ViewIds.rl_bottom_bar);
    }

    @Override
    public void initListener() {
        findViewById(ViewIds.btn_back).setOnClickListener(new PreviewBackListener(this));
        confirmButton.setOnClickListener(new PreviewConfirmListener(this));
        selectButton.setOnClickListener(new PreviewSelectListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("max_select_count", 0);
        images = intent.getParcelableArrayListExtra("images");
        // Defaults to false, which hides the bottom bar and the select area further down.
        boolean canSelect = intent.getBooleanExtra("can_select", false);

        Resources res = getResources();
        Bitmap checkedBitmap = BitmapFactory.decodeResource(res, DrawableIds.icon_checkbox_checked);
        checkedIcon = new BitmapDrawable(res, checkedBitmap);
        checkedIcon.setBounds(0, 0, checkedBitmap.getWidth(), checkedBitmap.getHeight());
        Bitmap uncheckedBitmap = BitmapFactory.decodeResource(res, DrawableIds.icon_checkbox_unchecked);
        uncheckedIcon = new BitmapDrawable(res, uncheckedBitmap);
        uncheckedIcon.setBounds(0, 0, uncheckedBitmap.getWidth(), uncheckedBitmap.getHeight());

        setupPager();
        // The counter and the select icon are first drawn for the first image. The pager is then
        // moved to the position from the intent.
        indicatorText.setText(1 + "/" + images.size());
        updateSelectionState(images.get(0));

        int start = intent.getIntExtra("position", 0);
        viewPager.setCurrentItem(start);

        if (canSelect) {
            bottomBar.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
            selectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
