/*
 * Single-method callback interface that receives an int array when the displayed month changes.
 */
package ui.calendar.listener;

public interface MonthChangeListener {

  void onMonthChanged(int[] yearMonth);
}
