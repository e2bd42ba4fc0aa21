/*
 * Shows users as cards with a name, a profile picture or coloured initials, and a tap that asks
 * the host to show a dialog. The type string fixed at construction selects the dialog wording:
 * "search", "pending", "friends" or "request". updateList replaces the whole data set. The host
 * gets the type and the bound position back through ClickCallbacks.showDialog.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;

import java.util.ArrayList;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendsViewHolder> {
    private ArrayList<EchelonUser> dataset;
    private Context context;
    private String type;
    private ClickCallbacks mCallback;

    /**
     * dataset starts null, so the list shows no cards until updateList is called.
     */
    public FriendsAdapter(Context context, String type, ClickCallbacks callback) {
        this.context = context;
        this.type = type;
        this.mCallback = callback;
    }

    @Override
    public FriendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View friendCard = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_friends_list, parent, false);

        return new FriendsViewHolder(friendCard);
    }

    @Override
    public void onBindViewHolder(FriendsViewHolder holder, final int position) {
        EchelonUser friend = dataset.get(position);
        String url = friend.getPUrl();

        // A nickname is preferred and shown with an "@" prefix; otherwise the first and last names
        // are joined. getNickName must be non-null.
        String name;
        if (!friend.getNickName().isEmpty()) {
            name = "@" + friend.getNickName();
        } else {
            name = friend.getFirstName() + " " + friend.getLastName();
        }
        holder.friendsName.setText(name);
        // The email line is blanked on every bind, so recycled cards never keep older text.
        holder.friendsEmail.setText("");

        // With no picture URL the card shows initials. For example, "Ann" "Lee" becomes "AL". If
        // either name is empty, the fixed letters below are used.
        if (url.isEmpty()) {
            String first;
            String last;

            if (!friend.getFirstName().isEmpty() && !friend.getLastName().isEmpty()) {
                first = friend.getFirstName().substring(0, 1).toUpperCase();
                last = friend.getLastName().substring(0, 1).toUpperCase();
            } else {
                first = "E";
                last = "F";
            }

            holder.friendsInitials.setText(first + last);
            holder.friendsInitials.setVisibility(View.VISIBLE);

            // The circle background is set again on every bind and then tinted with MULTIPLY,
            // using the user's red, green and blue components at full opacity.
            holder.friendsInitials.setBackgroundResource(R.drawable.solid_circle);
            Drawable drawable = holder.friendsInitials.getBackground();

            int color = Color.argb(255, friend.getCR(), friend.getCG(), friend.getCB());
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            // INVISIBLE hides the initials but keeps their layout space. The picture is cropped to
            // a circle and loaded without Glide's memory cache.
            holder.friendsInitials.setVisibility(View.INVISIBLE);
            Glide.with(context).load(url).skipMemoryCache(true)

                    .fitCenter()
                    .circleCrop()
                    .into(holder.friendsImage);
        }

        final String finalName = name;
        // The position captured at bind time is passed back to the host. A type outside the four
        // cases leaves every string empty.
        holder.friendCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "";
                String title = "";
                String okLabel = "";
                String cancelLabel = "";
                //search acts as add friends, pending are requests sent to others, request are requests from others, and friends are approved requests
                switch (type) {
                    case "search":
                        message = String.format(context.getString(R.string.request_confirmation), finalName);
                        break;
                    case "pending":
                        message = String.format(context.getString(R.string.friends_respond_mine), finalName);
                        break;
                    case "friends":
                        title = context.getString(R.string.delete_friend);
                        message = String.format(context.getString(R.string.delete_confirmation), finalName);
                        break;
                    case "request":
                        title = context.getString(R.string.friend_request);
                        message = String.format(context.getString(R.string.friends_respond_theirs), finalName);
                        okLabel = context.getString(R.string.friends_confirm);
                        cancelLabel = context.getString(R.string.friends_deny);
                        break;
                }
                mCallback.showDialog(title, message, okLabel, cancelLabel, type, position);
            }
        });

        // Sizes stay set on the views across rebinds, so they are applied once per holder.
        if (!holder.hasAdjustedSize) {
            adjustSizes(holder);
            holder.hasAdjustedSize = true;
        }
    }

    /**
     * The frame becomes 80 dp wide, and the picture and initials become matching 64 dp squares, so
     * the initials sit exactly over the image area. The casts require the layout's parent types to
     * be LinearLayout and FrameLayout.
     */
    private void adjustSizes(FriendsViewHolder holder) {
        int dp = DimensionManager.getInstance().getDPMultiple(64, true);

        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) holder.friendsFrame.getLayoutParams();
        frameParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        frameParams.width = DimensionManager.getInstance().getDPMultiple(80, true);
        holder.friendsFrame.setLayoutParams(frameParams);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.friendsImage.getLayoutParams();
        params.height = dp;
        params.width = dp;
        holder.friendsImage.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) holder.friendsInitials.getLayoutParams();
        params.height = dp;
        params.width = dp;
        holder.friendsInitials.setLayoutParams(params);

        holder.friendsName.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(18, true));
        holder.friendsEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
    }

    @Override
    public int getItemCount() {
        if (dataset != null) {
            return dataset.size();
        } else {
            return 0;
        }
    }

    /**
     * The list is held, not copied, so the caller's later edits show up on the next bind or count.
     */
    public void updateList(ArrayList<EchelonUser> passedSet) {
        dataset = passedSet;
        notifyDataSetChanged();
    }

    /**
     * The host receives the dialog texts plus the type and position, enough to tell which user and
     * which action the dialog is about.
     */
    public interface ClickCallbacks {
        void showDialog(String title, String message, String okLabel, String cancelLabel, String type, int position);
    }

    /**
     * hasAdjustedSize travels with the recycled holder, which lets adjustSizes run once per
     * holder.
     */
    public class FriendsViewHolder extends RecyclerView.ViewHolder {
        CardView friendCard;

        TextView friendsName, friendsEmail, friendsInitials;
        ImageView friendsImage;
        LinearLayout friendsLinear;
        FrameLayout friendsFrame;

        boolean hasAdjustedSize = false;

        FriendsViewHolder(View friendView) {
            super(friendView);

            friendCard = friendView.findViewById(R.id.friend_card);
            friendsName = friendView.findViewById(R.id.friends_name);
            friendsEmail = friendView.findViewById(R.id.friends_email);
            friendsImage = friendView.findViewById(R.id.friends_profile_picture);
            friendsInitials = friendView.findViewById(R.id.friends_initials);
            friendsFrame = friendView.findViewById(R.id.friends_frame);
            friendsLinear = friendView.findViewById(R.id.friends_linear);
        }
    }
}
