/*
 * MaterialCalendarView stand-in (the 1.5/1.6 API is not served; 1.4.3 lacks getCalendarMode() and
 * is built on the old support library): a calendar View that keeps its state (mode, shown page,
 * minimum date, selection mode, selected dates, labels, month listener) and draws it plainly
 * (title, weekday labels, the page's days, selected days marked, in the theme's text colours), a
 * row of 40 dp a line. A page is a month, or a week starting on the locale's first day of the week;
 * getCurrentDate() is its first day. It opens on today's page, and a new mode shows the page of the
 * day last asked for (today unless setCurrentDate was called). As in the library, the month listener
 * hears of every change of page, and of the page again on each state().edit()...commit(), which
 * rebuilds the calendar. Taps do not select days.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class MaterialCalendarView extends View {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    private final Set<CalendarDay> selectedDates = new HashSet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private State state = new State(CalendarMode.MONTHS, null);
    private CalendarDay currentPage;
    private CalendarDay focusDay;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private CharSequence[] weekDayLabels;
    private CharSequence[] titleMonths;
    private OnMonthChangedListener monthListener;
    private final int textColor;
    private final int otherMonthColor;
    private final int selectedColor;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = themeColor(android.R.attr.textColorPrimary);
        otherMonthColor = themeColor(android.R.attr.textColorSecondary);
        selectedColor = themeColor(android.R.attr.colorAccent);
        focusDay = CalendarDay.from(new Date());
        currentPage = pageOf(focusDay);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setSelectionMode(int mode) {
        // Here the mode is only stored and nothing reads it. The library also acts on a change of
        // mode, for instance clearing the selection when the mode becomes SELECTION_MODE_NONE.
        selectionMode = mode;
    }

    public void setWeekDayLabels(int arrayRes) {
        weekDayLabels = getResources().getTextArray(arrayRes);
        invalidate();
    }

    public void setTitleMonths(int arrayRes) {
        titleMonths = getResources().getTextArray(arrayRes);
        invalidate();
    }

    public State state() {
        return state;
    }

    public CalendarMode getCalendarMode() {
        return state.calendarMode;
    }

    public CalendarDay getCurrentDate() {
        return currentPage;
    }

    public void setCurrentDate(CalendarDay day, boolean useSmoothScroll) {
        // useSmoothScroll is ignored, so the page switches at once, whereas the library's pager
        // can animate the move when it is asked to.
        if (day == null) {
            return;
        }
        focusDay = day;
        CalendarDay page = pageOf(day);
        if (!page.equals(currentPage)) {
            currentPage = page;
            invalidate();
            dispatchOnMonthChanged();
        }
    }

    public void setDateSelected(Date date, boolean selected) {
        CalendarDay day = CalendarDay.from(date);
        if (day == null) {
            return;
        }
        if (selected) {
            selectedDates.add(day);
        } else {
            selectedDates.remove(day);
        }
        invalidate();
    }

    private void commit(State newState) {
        state = newState;
        currentPage = pageOf(focusDay);
        requestLayout();
        invalidate();
        dispatchOnMonthChanged();
    }

    private void dispatchOnMonthChanged() {
        if (monthListener != null) {
            monthListener.onMonthChanged(this, currentPage);
        }
    }

    /** The first day of the page that shows day in the current mode, no earlier than the minimum. */
    private CalendarDay pageOf(CalendarDay day) {
        if (state.minimumDate != null && day.isBefore(state.minimumDate)) {
            day = state.minimumDate;
        }
        Calendar calendar = day.getCalendar();
        if (state.calendarMode == CalendarMode.MONTHS) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            int back = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            calendar.add(Calendar.DAY_OF_YEAR, -back);
        }
        return CalendarDay.from(calendar);
    }

    /** The lines of days the page shows. */
    private int rows() {
        if (state.calendarMode != CalendarMode.MONTHS) {
            return 1;
        }
        Calendar page = currentPage.getCalendar();
        int back = (page.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        return (back + page.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    private int themeColor(int attr) {
        TypedArray values = getContext().obtainStyledAttributes(new int[]{attr});
        int color = values.getColor(0, Color.GRAY);
        values.recycle();
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int line = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(line * (rows() + 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar page = currentPage.getCalendar();
        int rows = rows();
        if (state.calendarMode == CalendarMode.MONTHS) {
            page.add(Calendar.DAY_OF_YEAR, -(page.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7);
        }
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (rows + 2f);
        paint.setTextSize(cellHeight / 3);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);

        int month = currentPage.getMonth();
        String monthName = titleMonths != null && titleMonths.length > month
                ? titleMonths[month].toString() : new DateFormatSymbols().getMonths()[month];
        canvas.drawText(monthName + " " + currentPage.getYear(), getWidth() / 2f,
                cellHeight * 0.6f, paint);

        String[] shortDays = new DateFormatSymbols().getShortWeekdays();
        for (int column = 0; column < 7; column++) {
            int dayOfWeek = (firstDayOfWeek - 1 + column) % 7 + 1;
            // The library's array formatter rejects an array that does not hold exactly seven
            // labels. Here fewer than seven fall back to the locale's short names, and any beyond
            // seven are ignored.
            String label = weekDayLabels != null && weekDayLabels.length >= 7
                    ? weekDayLabels[dayOfWeek - 1].toString() : shortDays[dayOfWeek];
            canvas.drawText(label, cellWidth * (column + 0.5f), cellHeight * 1.6f, paint);
        }

        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 7; column++) {
                CalendarDay day = CalendarDay.from(page);
                float x = cellWidth * (column + 0.5f);
                float y = cellHeight * (row + 2.5f);
                if (selectedDates.contains(day)) {
                    paint.setColor(selectedColor);
                    canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) / 2.5f, paint);
                }
                boolean inPage = state.calendarMode == CalendarMode.WEEKS
                        || day.getMonth() == currentPage.getMonth();
                paint.setColor(inPage ? textColor : otherMonthColor);
                canvas.drawText(String.valueOf(day.getDay()), x, y + paint.getTextSize() / 3, paint);
                page.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
    }

    public class State {
        private final CalendarMode calendarMode;
        private final CalendarDay minimumDate;

        private State(CalendarMode calendarMode, CalendarDay minimumDate) {
            this.calendarMode = calendarMode;
            this.minimumDate = minimumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode;
        private CalendarDay minimumDate;

        private StateBuilder(State state) {
            calendarMode = state.calendarMode;
            minimumDate = state.minimumDate;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            minimumDate = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public void commit() {
            MaterialCalendarView.this.commit(new State(calendarMode, minimumDate));
        }
    }
}
