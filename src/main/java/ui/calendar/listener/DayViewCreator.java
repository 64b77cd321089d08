/*
 * Callback interface that builds the TextViews shown for one date, given a container view and that
 * date's DateBean.
 */
package ui.calendar.listener;

import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.widget.calendarview.bean.DateBean;

public interface DayViewCreator {

  TextView[] createDayViews(View container, DateBean dateBean);
}
