/*
 * A RecyclerView that records the vertical velocity of its latest fling so that other code can
 * read it back through getVelocity. Scrolling itself is left to the base class.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FlingRecycler extends RecyclerView {
    private int velocity = 0;

    public FlingRecycler(@NonNull Context context) {
        super(context);
    }

    public FlingRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The velocity is stored before delegating, so it is kept even when the base class
        // declines the fling.
        velocity = velocityY;
        return super.fling(velocityX, velocityY);
    }

    public int getVelocity() {
        return velocity;
    }
}
