/*
 * Bottom-anchored action-sheet dialog assembled through BottomDialogBuilder. The builder collects
 * item labels, an optional title and an ItemSelectListener; build() constructs the dialog, which
 * reads them back through its package-visible builder field. The constructor applies theme and
 * window animation, inflates the layout and sizes the window. It then adds one TextView row per
 * item, each with an ItemClickListener holding its index, and gives the bottom button a
 * BottomCancelClickListener. Rows are created only once in the constructor, so items added to the
 * builder after build() never appear.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ids.DrawableResources;
import app.resource.ids.LayoutResources;
import app.resource.ids.StyleResources;
import app.resource.ids.ViewIds;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
  BottomDialogBuilder builder;
  private LinearLayout itemContainer;

  /**
   * initViews must run after setContentView, since its findViewById lookups need the inflated
   * layout.
   */
  private BottomDialog(Context context, BottomDialogBuilder builder) {
    super(context, StyleResources.BaseDialogTheme);
    this.builder = builder;
    getWindow().setWindowAnimations(StyleResources.BottomDialogStyle);
    setContentView(LayoutResources.lib_alert_dialog_bottom);
    initWindow(context);
    initViews();
  }

  private void initViews() {
    itemContainer = findViewById(ViewIds.ll_alert_dialog_bottom_layout);
    TextView cancelBtn = findViewById(ViewIds.tv_cancel);

    // Rows follow the builder's insertion order, so a row's index matches the position later
    // reported to ItemSelectListener.
    for (int i = 0; i < builder.items.size(); i++) {
      TextView tv = new TextView(getContext());
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              DensityUtils.dpToPx(45));
      // A 0.5dp bottom margin separates consecutive 45dp rows.
      lp.setMargins(0, 0, 0, DensityUtils.dpToPx(0.5f));
      tv.setLayoutParams(lp);
      tv.setBackground(
          getContext().getResources().getDrawable(DrawableResources.lib_selector_white_bg));
      tv.setTextSize(16);
      tv.setTextColor(0xFF333333);
      tv.setGravity(Gravity.CENTER);
      tv.setText(builder.items.get(i));
      itemContainer.addView(tv);
      tv.setOnClickListener(new ItemClickListener(this, i));
    }

    // The builder's title becomes the cancel button's text, falling back to "取消" when null or
    // empty.
    cancelBtn.setText(TextUtils.isEmpty(builder.title) ? "取消" : builder.title);
    cancelBtn.setOnClickListener(new BottomCancelClickListener(this));
  }

  /**
   * Sets the width to the shorter display side, so in landscape the sheet is no wider than the
   * portrait screen width.
   */
  private void initWindow(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getMetrics(dm);
    int minimum = Math.min(dm.heightPixels, dm.widthPixels);
    WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
    params.width = minimum;
    getWindow().setAttributes(params);
    getWindow().setGravity(Gravity.BOTTOM);
  }

  /**
   * Receives the row index in add order and that row's label.
   */
  public interface ItemSelectListener {
    void onItemSelected(int pos, String itemText);
  }

  /**
   * items and listener are package-private so BottomDialog and ItemClickListener can read them
   * directly.
   */
  public static class BottomDialogBuilder {
    List<String> items;
    ItemSelectListener listener;
    private Context context;
    private String title;

    public BottomDialogBuilder(Context context) {
      this.context = context;
      items = new ArrayList<>();
    }

    /**
     * Appends in order and keeps duplicates; each entry becomes its own row.
     */
    public BottomDialogBuilder addItem(String text) {
      items.add(text);
      return this;
    }

    public BottomDialogBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public BottomDialogBuilder setListener(ItemSelectListener listener) {
      this.listener = listener;
      return this;
    }

    public BottomDialog build() {
      return new BottomDialog(context, this);
    }
  }
}
