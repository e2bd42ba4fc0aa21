/*
 * MaterialCalendarView stand-in (the 1.5/1.6 API is not served): whether the calendar shows a
 * month or a week per page.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS,
    WEEKS
}
