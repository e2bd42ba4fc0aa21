/*
 * Shows featured workouts as cards and lets the user mark them as favorites. The cards use one of
 * two layouts and size sets, chosen once per adapter by largeCell. Each bind fills name,
 * instructor, duration, tags and image from a MultiWorkoutObject. It then reads the signed-in
 * user's favorites through EchelonUserInteractor to pick the star icon and records that state in
 * itemStateArray by adapter position. Tapping the card asks FeaturedListCallback to show details,
 * while tapping the star sends a JSON string to featuredToggleFavorite, flips the icon and the
 * user's in-memory favorites list, and then calls notifyForFavoritesRefresh.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.GlideMarginsTransform;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObjectInteractor;

import java.util.ArrayList;
import java.util.List;

public class FeaturedListAdapter
        extends RecyclerView.Adapter<FeaturedListAdapter.SingleItemRowHolder> {
    /**
     * Shared scratch value for whichever item was bound or tapped last; each use recomputes it
     * from the user's favorites before reading it.
     */
    private boolean favorite = false;

    /**
     * Implemented by the owner. Card taps call showFeaturedWorkoutDetails with an empty transition
     * name, and each star tap calls featuredToggleFavorite and then notifyForFavoritesRefresh.
     */
    public interface FeaturedListCallback {
        void showFeaturedWorkoutDetails(MultiWorkoutObject workout, String transitionName);

        void featuredToggleFavorite(String postMessage);

        void notifyForFavoritesRefresh();
    }

    /**
     * Set only by the four-argument constructor, so the three-argument form produces the small
     * card layout.
     */
    private boolean largeCell = false;
    private GlideMarginsTransform mTransform;
    private List<MultiWorkoutObject> itemsList;
    private FeaturedListCallback mListener;

    private Context mContext;
    /**
     * Favorite flag per adapter position, written on every bind and flipped on every star tap; the
     * star click reads it to decide which way to toggle.
     */
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();

    /**
     * Keeps the given list reference; the transform is built once here and reused for every image
     * load.
     */
    public FeaturedListAdapter(Context context, ArrayList<MultiWorkoutObject> itemsList,
                               FeaturedListCallback listener, boolean largeCellsRequested) {
        this.itemsList = itemsList;
        mContext = context;
        mListener = listener;
        largeCell = largeCellsRequested;
        mTransform = new GlideMarginsTransform();
    }

    FeaturedListAdapter(Context context, List<MultiWorkoutObject> itemsList,
                               FeaturedListCallback listener) {
        this.itemsList = itemsList;
        mContext = context;
        mListener = listener;
        mTransform = new GlideMarginsTransform();
    }


    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Large cards are 300 by 150 and small ones 250 by 125, in dp before DimensionManager
        // scaling. The choice is made per adapter, not per item, so viewType is not consulted.
        if (largeCell) {

            v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.card_workout_list_featured_large, parent, false);
            RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) v
                    .findViewById(R.id.card_workout_featured).getLayoutParams();
            cardParams.height = DimensionManager.getInstance().getDPMultiple(150, true);
            cardParams.width = DimensionManager.getInstance().getDPMultiple(300, true);
            v.findViewById(R.id.card_workout_featured).setLayoutParams(cardParams);

        } else {
            v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.card_workout_list_featured, parent, false);
            RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) v
                    .findViewById(R.id.card_workout_featured).getLayoutParams();
            cardParams.height = DimensionManager.getInstance().getDPMultiple(125, true);
            cardParams.width = DimensionManager.getInstance().getDPMultiple(250, true);
            v.findViewById(R.id.card_workout_featured).setLayoutParams(cardParams);
        }
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {
        final MultiWorkoutObject workoutItem = itemsList.get(position);

        // Text sizes are scaled once per holder and the flag is then set, so a recycled holder
        // skips this block. Large cells use 16 sp for the name and 15 sp for the instructor, small
        // cells use 14 sp for both, and the tags and duration use 12 sp in either case.
        if (!holder.hasAdjustedSize) {
            float tagSize = DimensionManager.getInstance().getSPMultiple(12, true);
            holder.featNewTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSize);
            holder.explicitTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSize);

            holder.duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSize);
            if (largeCell) {
                float nameSize = DimensionManager.getInstance().getSPMultiple(16, true);
                holder.featName.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize);
                nameSize = DimensionManager.getInstance().getSPMultiple(15, true);
                holder.featInst.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize);

            } else {
                float nameSize = DimensionManager.getInstance().getSPMultiple(14, true);
                holder.featName.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize);
                holder.featInst.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize);
            }
            holder.hasAdjustedSize = true;
        }


        holder.featName.setText(workoutItem.getName());

        // The interactor's minute value gets a suffix, so a returned 30 gives "30 min".
        final String duration = MultiWorkoutObjectInteractor
                .getDurationMinutes(workoutItem.getLen()) + " min";
        holder.duration.setText(duration);
        holder.featInst.setText(workoutItem.getInst());
        // GONE removes the tag from the layout rather than leaving a blank gap when the interactor
        // does not judge the creation time as new.
        holder.featNewTag.setVisibility(MultiWorkoutObjectInteractor.isNew(workoutItem
                .getCreatedAt()) ? View.VISIBLE : View.GONE);

        holder.explicitTag.setVisibility(workoutItem.getExplicit() ? View.VISIBLE : View.GONE);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.showFeaturedWorkoutDetails(workoutItem, "");
                }
            }
        });
        // An empty photo URL skips both the filter reset and the load.
        if (!workoutItem.getPUrl().isEmpty()) {
            // Clear any color filter before loading the image
            holder.featImg.clearColorFilter();
            Glide
                    .with(mContext)
                    .load(workoutItem.getPUrl())
                    .transform(mTransform)
                    .into(holder.featImg);
        }

        // Position and id are captured now for the star listener below, so a tap acts on the item
        // bound at this time.
        final int adapterPosition = holder.getAdapterPosition();
        final String pid = itemsList.get(holder.getAdapterPosition()).getId();

        // Whether the id is in the user's favorites decides the star's background. itemStateArray
        // then stores the same value, so the image check right after always picks the same icon.
        this.favorite = EchelonUserInteractor
                .getInstance()
                .getUser()
                .getFavorites()
                .contains(itemsList.get(position).getId());

        if (this.favorite) {
            holder.featFav.setBackground(ContextCompat.getDrawable(mContext,
                    R.mipmap.star_solid_white));
            itemStateArray.put(adapterPosition, true);

        } else {
            holder.featFav.setBackground(ContextCompat.getDrawable(mContext,
                    R.mipmap.star_outline_white));
            itemStateArray.put(adapterPosition, false);
        }

        if (!itemStateArray.get(adapterPosition, false)) {
            holder.featFav.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.mipmap.star_outline_white));
        } else {
            holder.featFav.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.mipmap.star_solid_white));
        }

        holder.featFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get the contains result of this object ID and this user's favorite's ArrayList
                favorite = EchelonUserInteractor
                        .getInstance()
                        .getUser()
                        .getFavorites()
                        .contains(itemsList.get(position).getId());

                // fav carries the state read just before the toggle, as a quoted string: with id
                // "abc", user "u1" and a current favorite, the message is { "oid":"abc",
                // "uid":"u1", "fav":"true"}.
                String postMessage = "{ \"oid\":\""
                        + pid
                        + "\", \"uid\":\""
                        + EchelonUserInteractor
                        .getInstance()
                        .getUser()
                        .getId()
                        + "\", \"fav\":\""
                        + favorite
                        + "\"}";

                // The message goes out before the local state changes, so the listener receives
                // the toggle request first and the refresh call last.
                mListener.featuredToggleFavorite(postMessage);


                // Toggles from itemStateArray: a stored true switches the star to outline, stores
                // false and removes pid from the user's favorites, and otherwise the reverse
                // happens and pid is added.
                if (itemStateArray.get(adapterPosition, false)) {
                    holder.featFav.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.star_outline_white));
                    itemStateArray.put(adapterPosition, false);
                    EchelonUserInteractor
                            .getInstance()
                            .getUser()
                            .getFavorites()
                            .remove(pid);
                } else {
                    holder.featFav.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.star_solid_white));
                    itemStateArray.put(adapterPosition, true);
                    EchelonUserInteractor
                            .getInstance()
                            .getUser()
                            .getFavorites()
                            .add(pid);
                }
                // Notify the listener to refresh the favorites
                mListener.notifyForFavoritesRefresh();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Caches the card's child views once per inflated card; rootView is the whole card and
     * receives the details click.
     */
    class SingleItemRowHolder extends RecyclerView.ViewHolder {
        private boolean hasAdjustedSize = false;
        private TextView featName;
        private TextView featInst;
        private TextView featWorkoutDateAndTime;
        private TextView featNewTag;
        private TextView duration;
        private TextView explicitTag;
        private ImageView featImg;
        private ImageView featFav;
        private View rootView;

        SingleItemRowHolder(View view) {
            super(view);
            this.rootView = view;
            this.featName = view.findViewById(R.id.workoutName);
            this.featInst = view.findViewById(R.id.instructorName);
            this.featImg = view.findViewById(R.id.itemImage);
            this.featNewTag = view.findViewById(R.id.newTag);
            this.explicitTag = view.findViewById(R.id.explicitTag);
            this.featFav = view.findViewById(R.id.favorite);
            this.duration = view.findViewById(R.id.duration);
            this.featWorkoutDateAndTime = view.findViewById(R.id.workoutDateAndTime);
        }
    }

}
