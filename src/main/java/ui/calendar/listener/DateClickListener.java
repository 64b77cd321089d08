/*
 * Callback interface receiving a tapped date's view, its DateBean and a boolean click flag.
 */
package ui.calendar.listener;

import android.view.View;

import com.norvania.commonlib.widget.calendarview.bean.DateBean;

public interface DateClickListener {

  void onDateClick(View view, DateBean dateBean, boolean isClick);
}
