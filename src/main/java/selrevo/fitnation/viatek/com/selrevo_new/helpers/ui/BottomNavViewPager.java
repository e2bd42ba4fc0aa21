/*
 * A ViewPager with its own touch handling switched off. It never intercepts or consumes touches,
 * so code can still set the page while a drag never moves it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager behind CoreActivity's bottom navigation. Pages change only through the navigation
 * bar, so swipes are left to the page's own views.
 */
public class BottomNavViewPager extends ViewPager {

    public BottomNavViewPager(Context context) {
        super(context);
    }

    public BottomNavViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets every touch reach the child views of the current page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the pager itself are declined instead of becoming a drag.
        return false;
    }
}
