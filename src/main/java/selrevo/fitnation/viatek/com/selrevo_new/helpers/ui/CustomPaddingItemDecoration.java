/*
 * Widens the left inset of the first item and the right inset of the last item by a fixed size.
 * Other items keep the inset the base class gives.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomPaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;

    public CustomPaddingItemDecoration(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Apply extra padding to the sides of the first and last item of the list
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left += size;
        }
        // Without an adapter the item count is unknown, so only the first-item padding can apply.
        // A list with one item gets both paddings.
        if (parent.getAdapter() != null) {
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right += size;
            }
        }
    }
}
