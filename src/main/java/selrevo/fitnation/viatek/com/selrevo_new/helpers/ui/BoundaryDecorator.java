/*
 * Adds a leading gap before the first item and a trailing gap after the last item. Each gap is the
 * offset width minus a pixel adjustment. The item count and the adjustment both come from
 * setDetails, which must run before layout for the last item to be recognised.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BoundaryDecorator extends RecyclerView.ItemDecoration {
    private int mOffsetWidth;
    private Context mContext;
    private int mClassSize;
    private int mPixelAdjust;

    public BoundaryDecorator(int offsetWidth, Context context) {
        mOffsetWidth = offsetWidth;
        mContext = context;
        mClassSize = 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        if (position == 0) {
            outRect.set((mOffsetWidth - mPixelAdjust), 0, 0, 0);
        }
        else if (position == mClassSize - 1) {
            outRect.set(0, 0, (mOffsetWidth - mPixelAdjust), 0);
        }
        else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    public void setDetails(int classSize, int pixelAdjust) {
        mClassSize = classSize;
        mPixelAdjust = pixelAdjust;
    }
}
