/*
 * Shows workout items as cards in a RecyclerView, in one of three modes picked by the constructor
 * string. In the "onDemand" mode, binding the last card asks the callback for the next page, until
 * the page count set through setMaxPage is reached; the results are expected to come back through
 * appendToVideoList. Each card's star reflects whether the item's id is in the current user's
 * favorites list. Tapping the star sends a favorite-change string to the callback and flips both
 * the star and that shared list at once, so later binds show the new state without waiting for a
 * reply. Tapping the card passes the item and the current programId to the callback.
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

import androidx.annotation.NonNull;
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

public class WorkoutClassesAdapter extends RecyclerView.Adapter<WorkoutClassesAdapter.OnDemandViewHolder> {

    /**
     * At most one mode flag is set by the constructor; an unrecognised pageFor leaves all three
     * false, so there is no paging and no mode-specific visibility.
     */
    private boolean isOnDemand = false;
    private boolean isTutorial = false;
    private boolean isPrograms = false;

    private WorkoutCallback mCallback;
    private GlideMarginsTransform mTransform;

    /**
     * Shared by every bind and click handler and overwritten each time, so it only holds a
     * meaningful value right after it is assigned.
     */
    private boolean favorite;
    /**
     * Maps an adapter position to the star state last shown there; the star's click handler reads
     * it to decide which way to flip.
     */
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    private Context context;

    /**
     * mCurrentPage counts pages already requested, starting at 1; with mMaxPage left at 1, no
     * further page is ever requested.
     */
    private int mCurrentPage = 1;
    private int mMaxPage = 1;

    /**
     * Sent with every card tap, read at click time, so updateProgramId also affects cards that are
     * already bound.
     */
    private String programId = "";

    ArrayList<MultiWorkoutObject> list;

    public WorkoutClassesAdapter(Context context, String pageFor, WorkoutCallback callback) {
        this.context = context;
        mCallback = callback;
        // Switching on a null String throws NullPointerException, so pageFor must be non-null.
        switch (pageFor) {
            case "onDemand":
                isOnDemand = true;
                break;
            case "tutorial":
                isTutorial = true;
                break;
            case "programs":
                isPrograms = true;
        }
        mTransform = new GlideMarginsTransform();
    }

    @NonNull
    @Override
    public WorkoutClassesAdapter.OnDemandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_workout_list, parent, false);

        // The cast holds only when card_workout carries params generated by the RecyclerView
        // parent, as the inflated root does.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.findViewById(R.id.card_workout).getLayoutParams();
        layoutParams.height = DimensionManager.getInstance().getDPMultiple(150, true);
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        v.findViewById(R.id.card_workout).setLayoutParams(layoutParams);

        return new OnDemandViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final OnDemandViewHolder holder, int position) {
        // Request the next page once the last item is bound
        if (isOnDemand && position == getItemCount() - 1) {
            // Example: with mCurrentPage 1 and mMaxPage 3, binding the last card raises it to 2
            // and requests page 2; once 3 is reached, binding the last card requests nothing more.
            if (mCurrentPage < mMaxPage) {
                mCurrentPage += 1;
                mCallback.getNextPage(mCurrentPage);
            }
        }

        final MultiWorkoutObject workoutItem = list.get(position);

        // Tutorial cards hide the new tag, star and date, and show the duration.
        if (isTutorial) {
            holder.newTag.setVisibility(View.GONE);
            holder.favorite.setVisibility(View.GONE);
            holder.duration.setVisibility(View.VISIBLE);
            holder.workoutDateAndTime.setVisibility(View.GONE);
        }

        if (isPrograms) {
            holder.completedWorkout.setVisibility(workoutItem.getCompletedRide() ? View.VISIBLE : View.GONE);
        }

        String pUrl = workoutItem.getPUrl();
        boolean isPromo = workoutItem.getPromo();

        // With an empty URL the image view is left as it is; getPUrl must not return null here.
        if (!pUrl.isEmpty()) {
            holder.image.clearColorFilter();

            // skipMemoryCache makes Glide bypass its in-memory cache for this load.
            Glide.with(context)
                    .load(pUrl)
                    .transform(mTransform)
                    .skipMemoryCache(true)
                    .into(holder.image);
        }

        // The minutes value is turned into text, e.g. 45 becomes "45 min".
        String duration = MultiWorkoutObjectInteractor.getDurationMinutes(workoutItem.getLen()) + " min";
        holder.duration.setText(duration);

        final String pid = workoutItem.getId();
        holder.instructor.setText(workoutItem.getInst());
        holder.name.setText(workoutItem.getName());
        Boolean isNew = MultiWorkoutObjectInteractor.isNew(workoutItem.getCreatedAt());
        // The NEW tag is never shown in tutorial mode, even for new items.
        if (isNew && !isTutorial) {
            holder.newTag.setVisibility(View.VISIBLE);
        } else {
            holder.newTag.setVisibility(View.GONE);
        }
        holder.explicit.setVisibility(workoutItem.getExplicit() ? View.VISIBLE : View.GONE);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.showWorkoutDetails(workoutItem, programId);
            }
        });

        // Captured once at bind time and used as the itemStateArray key in the click handler
        // below.
        final int adapterPosition = holder.getAdapterPosition();

        favorite = EchelonUserInteractor.getInstance().getUser().getFavorites().contains(pid);

        if (favorite) {
            holder.favorite.setBackground(ContextCompat.getDrawable(context, R.mipmap.star_solid_white));
            itemStateArray.put(adapterPosition, true);
        } else {
            holder.favorite.setBackground(ContextCompat.getDrawable(context, R.mipmap.star_outline_white));
            itemStateArray.put(adapterPosition, false);
        }

        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read at click time, so "fav" carries the state before the tap; e.g. if pid is
                // already a favorite, "fav" is "true".
                favorite = EchelonUserInteractor.getInstance().getUser().getFavorites().contains(pid);
                String currentUser = EchelonUserInteractor.getInstance().getUser().getId();
                String params = "{ \"oid\":\"" + pid + "\", \"uid\":\"" + currentUser + "\", \"fav\":\"" + favorite + "\"}";

                mCallback.updateFavorite(params);

                // The user's favorites list is changed locally right away, so rebinding this or
                // another card with the same id shows the new state before any server reply.
                if (itemStateArray.get(adapterPosition, false)) {
                    holder.favorite.setBackground(ContextCompat.getDrawable(context, R.mipmap.star_outline_white));
                    itemStateArray.put(adapterPosition, false);
                    //remove favorite from list temporarily
                    EchelonUserInteractor.getInstance().getUser().getFavorites().remove(pid);
                } else {
                    holder.favorite.setBackground(ContextCompat.getDrawable(context, R.mipmap.star_solid_white));
                    itemStateArray.put(adapterPosition, true);
                    //add favorite to list temporarily
                    EchelonUserInteractor.getInstance().getUser().getFavorites().add(pid);
                }

            }
        });
        // Text sizes are applied once per holder, because holders are reused across positions.
        if (!holder.hasAdjustedSize) {
            adjustViewSizes(holder);
            holder.hasAdjustedSize = true;
        }
    }


    /**
     * Name and instructor text use the scaled value for 14 sp and both tags use the scaled value
     * for 12, all set in SP units.
     */
    private void adjustViewSizes(OnDemandViewHolder holder) {
        float textSizeMini = DimensionManager.getInstance().getSPMultiple(12, true);
        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
        holder.instructor.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
        holder.newTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeMini);
        holder.explicit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeMini);

    }


    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never called before data arrives.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up the card's views once, so binds only set their contents.
     */
    public class OnDemandViewHolder extends RecyclerView.ViewHolder {
        private TextView name, instructor, duration, newTag, explicit, workoutDateAndTime;
        private ImageView image, favorite, completedWorkout;
        private View rootView;
        private boolean hasAdjustedSize = false;

        OnDemandViewHolder(View v) {
            super(v);
            rootView = v;
            name = v.findViewById(R.id.workoutName);
            instructor = v.findViewById(R.id.instructorName);
            image = v.findViewById(R.id.itemImage);
            newTag = v.findViewById(R.id.newTag);
            explicit = v.findViewById(R.id.explicitTag);
            favorite = v.findViewById(R.id.favorite);
            duration = v.findViewById(R.id.duration);
            workoutDateAndTime = v.findViewById(R.id.workoutDateAndTime);
            completedWorkout = v.findViewById(R.id.workout_completed);
        }
    }

    /**
     * Keeps the passed list itself, so later appends go into the caller's list; the page counter
     * is not reset here.
     */
    public void updateVideoList(ArrayList<MultiWorkoutObject> data) {
        if (list == null) {
            list = new ArrayList<MultiWorkoutObject>();
        }
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * data must be non-null; a full notifyDataSetChanged rebinds every visible card.
     */
    public void appendToVideoList(ArrayList<MultiWorkoutObject> data) {
        if (list == null) {
            list = new ArrayList<MultiWorkoutObject>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MultiWorkoutObject> getDataSet() {
        return list;
    }

    /**
     * Only the current page goes back to 1; mMaxPage keeps its value.
     */
    public void resetPageNumber() {
        mCurrentPage = 1;
    }

    public void setMaxPage(int maxPage) {
        mMaxPage = maxPage;
    }

    public void updateProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * getNextPage receives the 1-based number of the page to load; updateFavorite receives the
     * JSON-like string built in the star handler.
     */
    public interface WorkoutCallback {
        void showWorkoutDetails(MultiWorkoutObject workoutObject, String programId);

        void updateFavorite(String data);

        void getNextPage(int page);
    }
}
