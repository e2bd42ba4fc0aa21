/*
 * MaterialCalendarView stand-in (the 1.5/1.6 API is not served): told the first day of the page
 * the calendar shows whenever it moves to another page.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
