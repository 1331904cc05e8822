package com.dalriro.health.app.widget.calendarview;

/**
 * Interface for allowing arbitrary ranges of calendar days.
 */
interface DateRangeIndex {

  /**
   * Maps a position in the range to its day; indexOf is the inverse mapping.
   */
  CalendarDay getItem(int index);
  int indexOf(CalendarDay day);
  int getCount();

}
