// Replacement for Android-PickerView (wheel date picker; not served by Maven Central), built on Android's
// NumberPicker: a dialog at the bottom of the screen with a bar (cancel, title, submit) and one wheel for each
// field the type turns on (year, month, day, hour, minute, second), kept inside the range. Submit hands the
// picked time to the OnTimeSelectListener. Views carry the library's ids (btnCancel, btnSubmit, tvTitle,
// year, month, day, hour, min, second, timepicker, rv_topbar) when the app's resources define them.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};

    private final TimePickerBuilder builder;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        current = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        clamp();
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        final Context context = builder.context;
        // Unlike this stub, which always builds a Dialog, the library by default adds its picker
        // view to the activity's window content and uses a dialog only when its dialog option is
        // set.
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setId(id("rv_topbar"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(builder.titleBgColor);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = text(context, "btnCancel", builder.cancelText, builder.cancelColor, pad);
        TextView title = text(context, "tvTitle", builder.titleText, 0xff000000, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, "btnSubmit", builder.submitText, builder.submitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout picker = new LinearLayout(context);
        picker.setId(id("timepicker"));
        picker.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setId(id(IDS[i]));
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    set(index, newVal);
                }
            });
            wheels[i] = wheel;
            picker.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(picker);
        updateWheels();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(current.getTime(), null);
                }
                dismiss();
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView text(Context context, String idName, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setId(id(idName));
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int id(String name) {
        int id = builder.context.getResources().getIdentifier(name, "id", builder.context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    /** A wheel turned: the field changes, days beyond the month's end and values beyond the range are pulled back. */
    private void set(int index, int value) {
        int field = FIELDS[index];
        int stored = field == Calendar.MONTH ? value - 1 : value;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, stored);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, stored);
        }
        clamp();
        updateWheels();
    }

    private void clamp() {
        current.set(Calendar.MILLISECOND, 0);
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Each wheel's bounds: the whole field, narrowed where every higher field sits at the range's start or end. */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.DAY_OF_MONTH ? 1 : (field == Calendar.YEAR ? start.get(Calendar.YEAR) : 0);
            int max = field == Calendar.DAY_OF_MONTH ? current.getActualMaximum(Calendar.DAY_OF_MONTH)
                    : (field == Calendar.YEAR ? end.get(Calendar.YEAR) : current.getActualMaximum(field));
            if (atStart && field != Calendar.YEAR) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd && field != Calendar.YEAR) {
                max = Math.min(max, end.get(field));
            }
            int value = current.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                int shift = field == Calendar.MONTH ? 1 : 0;
                wheel.setMinValue(0);
                wheel.setMaxValue(Math.max(0, max + shift));
                wheel.setMinValue(min + shift);
                wheel.setMaxValue(max + shift);
                wheel.setValue(value + shift);
                wheel.setWrapSelectorWheel(builder.cyclic);
            }
        }
    }

    private static Calendar calendar(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, h, min, s);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
