/*
 * A pager-style snap helper that moves at most one item per horizontal fling and reports each
 * chosen position to a PositionListener. startingPosition holds the last settled item.
 * findTargetSnapPosition steps one item from it in the fling direction, and
 * calculateDistanceToFinalSnap updates it to whichever view is being snapped to.
 * setStartingPosition lets callers set it directly.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapByOne extends PagerSnapHelper {
    private int startingPosition = 0;
    private PositionListener mListener;

    public SnapByOne(PositionListener listener) {
        super();
        mListener = listener;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = RecyclerView.NO_POSITION;

        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return position;
        }

        final View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return position;
        }

        // Only a fling that is mostly horizontal and faster than 100 counts. Anything else snaps
        // to the view nearest the snap point. Example: startingPosition 3 with velocityX -500
        // gives 2, while at position 0 a leftward fling stays at 0.
        if ((Math.abs(velocityX) > Math.abs(velocityY)) && Math.abs(velocityX) > 100) {
            if (velocityX < 0) {
                if (startingPosition > 0) {
                    position = startingPosition - 1;
                } else {
                    position = startingPosition;
                }
            } else {
                if (startingPosition < layoutManager.getItemCount() - 1) {
                    position = startingPosition + 1;
                } else {
                    position = startingPosition;
                }
            }
        } else {
            position = layoutManager.getPosition(currentView);
        }

        if (position == RecyclerView.NO_POSITION) {
            return position;
        }
        startingPosition = position;
        // The listener is called on every successful choice of target, even when the position has
        // not changed.
        mListener.sendNewPosition(position);
        return position;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int snapPosition = layoutManager.getPosition(targetView);
        if (snapPosition != RecyclerView.NO_POSITION) {
            startingPosition = snapPosition;
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    public void setStartingPosition(int startingPosition) {
        this.startingPosition = startingPosition;
    }

    public interface PositionListener {
        void sendNewPosition(int newPosition);
    }
}
