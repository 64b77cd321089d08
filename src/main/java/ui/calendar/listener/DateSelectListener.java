/*
 * Callback interface receiving the view and DateBean of a selected date.
 */
package ui.calendar.listener;

import android.view.View;

import com.norvania.commonlib.widget.calendarview.bean.DateBean;

public interface DateSelectListener {

  void onDateSelected(View view, DateBean dateBean);
}
