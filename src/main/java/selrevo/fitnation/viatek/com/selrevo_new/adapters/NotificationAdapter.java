/*
 * Shows notifications as cards with a title, a description and an image that Glide loads from the
 * notification's URL, or the launcher icon when that URL is empty. The list is supplied through
 * updateNotificationList, and until then getItemCount reports zero rows. Each bind fills the texts
 * and the image from the item at that position. The first bind of each view holder also scales the
 * text sizes and the image size through DimensionManager.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.EchelonNotification;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private ArrayList<EchelonNotification> dataset;
    private Context context;

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView notificationTitle;
        TextView notificationText;
        ImageView notificationImage;
        /**
         * Set after the first bind so that DimensionManager scaling is applied once per holder;
         * recycled holders keep the sizes they already have.
         */
        boolean hasAdjustedSize = false;
        NotificationViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.notificationCV);
            notificationTitle = (TextView)itemView.findViewById(R.id.notificationTitle);
            notificationText = (TextView)itemView.findViewById(R.id.notificationText);
            notificationImage = (ImageView) itemView.findViewById(R.id.notificationImage);
        }

    }

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_notification,
                viewGroup, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        EchelonNotification notification = dataset.get(position);
        holder.notificationTitle.setText(notification.getName());
        holder.notificationText.setText(notification.getDescription());
        String imageURL = notification.getpUrl();
        // An empty URL selects the fallback icon; only a non-empty URL goes to Glide.
        if(!imageURL.isEmpty()) {
            // Removes any color filter from the view so the loaded picture shows in its own
            // colors.
            holder.notificationImage.clearColorFilter();
            // skipMemoryCache(true) makes Glide neither read this image from nor store it in its
            // memory cache, so each bind starts a new load.
            Glide.with(context).load(imageURL).skipMemoryCache(true).into(holder.notificationImage);
            holder.notificationImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // Clearing cancels any Glide request still tied to this recycled view, so a load
            // started for an earlier item cannot later replace the fallback icon.
            Glide.with(context).clear(holder.notificationImage);
            holder.notificationImage.setImageResource(R.mipmap.ic_launcher);
        }

        // Runs after the texts and image are set, and only on the holder's first bind.
        if (!holder.hasAdjustedSize) {
            adjustViewSizes(holder);
            holder.hasAdjustedSize = true;
        }
    }

    /**
     * Scales base sizes of 18sp for the title, 14sp for the text and 70dp for the square image
     * through DimensionManager multipliers. The cast requires the image's parent in
     * card_notification to be a LinearLayout, otherwise it throws ClassCastException.
     */
    private void adjustViewSizes(NotificationViewHolder holder) {

        holder.notificationTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(18,false));
        holder.notificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14,false));

        int size = DimensionManager.getInstance().getDPMultiple(70,false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.notificationImage.getLayoutParams();

        params.height = size;
        params.width = size;

        // Setting the params back on the view is what makes the new width and height take effect.
        holder.notificationImage.setLayoutParams(params);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // dataset stays null until updateNotificationList is first called.
        if (dataset != null) {
            return dataset.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, and notifyDataSetChanged rebinds every
     * visible row against it.
     */
    public void updateNotificationList(ArrayList<EchelonNotification> dataset) {
        this.dataset = dataset;
        notifyDataSetChanged();
    }


}
