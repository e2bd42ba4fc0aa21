/*
 * Shows a user's recorded workouts (WorkoutProgressObject) as cards in the same card layout. For
 * each record, the title, instructor, image and favorite id come from the first source with a
 * non-empty name: the on-demand workout, then the live workout, then the record's own fields. A
 * record with no name at all is shown as "Freestyle" by "You". A long press opens a yes/no dialog,
 * and confirming removes the row, sends a delete string to the listener and passes the removed
 * record to updateList. The star toggles favorites in the current user's shared list and reports
 * each change through toggleFavorite.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.GlideMarginsTransform;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.util.ArrayList;

public class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutListAdapter.WorkoutListViewHolder> {
    /**
     * Null until updateWorkouts is called; getItemCount then reports zero.
     */
    private ArrayList<WorkoutProgressObject> workoutList;
    private Context context;
    private GlideMarginsTransform mTransform;
    /**
     * Receives the delete, favorite and list-change events; only the updateList call checks it for
     * null.
     */
    private updateWorkoutList mListener;
    private boolean favorite;
    /**
     * Maps an adapter position to the star state last shown there, read by the star's click
     * handler to choose the flip direction.
     */
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();

    public WorkoutListAdapter(Context context, updateWorkoutList updateWorkoutList) {
        this.context = context;
        this.mListener = updateWorkoutList;
        mTransform = new GlideMarginsTransform();
    }

    @NonNull
    @Override
    public WorkoutListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_workout_list, parent, false);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.findViewById(R.id.card_workout).getLayoutParams();
        layoutParams.height = DimensionManager.getInstance().getDPMultiple(150, true);
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        v.findViewById(R.id.card_workout).setLayoutParams(layoutParams);

        return new WorkoutListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkoutListViewHolder holder, int position) {
        final WorkoutProgressObject workout = workoutList.get(position);

        String name;
        String instructor;
        String pUrl;
        String finalId;
        // The record's own id is used for deletion, while finalId (from the chosen source) is used
        // for favorites.
        final String finalWorkoutID = workout.getId();

        // Example: if the on-demand name is "Ride A", all four values come from getOdId; the live
        // branch uses getIid as the instructor text. Both getters must return non-null objects.
        if (!workout.getOdId().getName().isEmpty()) {
            name = workout.getOdId().getName();
            instructor = workout.getOdId().getInst();
            pUrl = workout.getOdId().getPUrl();
            finalId = workout.getOdId().getId();
        } else if (!workout.getLiveId().getName().isEmpty()) {
            name = workout.getLiveId().getName();
            instructor = workout.getLiveId().getIid();
            pUrl = workout.getLiveId().getPUrl();
            finalId = workout.getLiveId().getId();
        } else {
            name = workout.getName();
            instructor = workout.getInstructor();
            pUrl = workout.getPUrl();
            finalId = workout.getAltId();
        }

        // The "freestyle" marker in pUrl is tested below to pick the launcher icon; finalId keeps
        // whatever the chosen branch gave it.
        if (name.isEmpty()) {
            name = "Freestyle";
            instructor = "You";
            pUrl = "freestyle";
        }

        // INVISIBLE hides the star but keeps its space in the layout, while the duration is
        // removed from the layout.
        holder.fav.setVisibility(View.INVISIBLE);
        holder.duration.setVisibility(View.GONE);
        holder.workoutImage.clearColorFilter();

        if (!pUrl.isEmpty()) {

            // The test ignores case, so a record whose own URL is "freestyle" also gets the
            // launcher icon; an empty URL leaves the image as it is.
            if (pUrl.equalsIgnoreCase("freestyle")) {
                holder.workoutImage.setImageResource(R.mipmap.ic_launcher);
                holder.workoutImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

            } else {

                Glide.with(context)
                        .load(pUrl)
                        .transform(mTransform)
                        .skipMemoryCache(true)
                        .into(holder.workoutImage);
                // FIT_XY stretches the loaded image to fill the view, while the icon above uses
                // FIT_CENTER.
                holder.workoutImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }

        holder.workoutTitle.setText(name);
        holder.workoutText.setText(instructor);

        // Returning false reports the long click as not consumed.
        holder.cv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final Dialog dialog = new Dialog(context, R.style.NewDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_generic_yes_no);
                Window window = dialog.getWindow();
                // The dialog spans the full width and is as tall as its content.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                TextView title = dialog.findViewById(R.id.request_title);
                // The title string is parsed as HTML before it is shown.
                title.setText(Html.fromHtml(context.getString(R.string.delete_workout)));

                TextView body = dialog.findViewById(R.id.request_text);
                body.setText(context.getString(R.string.delete_workout_confirm));

                dialog.findViewById(R.id.add_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.findViewById(R.id.add_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured at bind time. After removal,
                        // notifyItemRangeChanged rebinds the following rows so their listeners
                        // capture new positions; e.g. removing index 2 from five rows rebinds from
                        // index 2 with count 4.
                        WorkoutProgressObject object = workoutList.get(position);
                        workoutList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, workoutList.size());
                        // Deletion uses the record's own id, not the linked workout id.
                        deleteWorkout(finalWorkoutID);

                        if (mListener != null) mListener.updateList(object);

                        Toast.makeText(context, context.getString(R.string.workout_deleted), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }
                });

                dialog.show();
                return false;
            }
        });

        final String pid = finalId;

        // Captured once at bind time and used as the itemStateArray key in the click handler
        // below.
        final int adapterPosition = holder.getAdapterPosition();

        favorite = EchelonUserInteractor.getInstance().getUser().getFavorites().contains(finalId);

        itemStateArray.put(adapterPosition, favorite);
        // The same star drawable is set as both the background and the image; the click handler
        // changes only the image.
        Drawable background = ContextCompat.getDrawable(context, favorite ? R.mipmap.star_solid_white : R.mipmap.star_outline_white);
        holder.fav.setBackground(background);
        Drawable image = ContextCompat.getDrawable(context, favorite ?R.mipmap.star_solid_white : R.mipmap.star_outline_white);

        holder.fav.setImageDrawable(image);

        holder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read at click time, so "fav" carries the state before the tap.
                favorite = EchelonUserInteractor.getInstance().getUser().getFavorites().contains(pid);
                String currentUser = EchelonUserInteractor.getInstance().getUser().getId();
                String params = "{ \"oid\":\"" + pid + "\", \"uid\":\"" + currentUser + "\", \"fav\":\"" + favorite + "\"}";

                mListener.toggleFavorite(params);

                // The local favorites list is updated at once, so rebinds show the new state
                // before any server reply.
                if (itemStateArray.get(adapterPosition, false)) {
                    holder.fav.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.star_outline_white));
                    itemStateArray.put(adapterPosition, false);
                    //remove favorite from list temporarily
                    EchelonUserInteractor.getInstance().getUser().getFavorites().remove(pid);
                } else {
                    holder.fav.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.star_solid_white));
                    itemStateArray.put(adapterPosition, true);
                    //add favorite to list temporarily
                    EchelonUserInteractor.getInstance().getUser().getFavorites().add(pid);
                }

            }
        });

        // Text sizes are applied once per holder, because holders are reused.
        if (!holder.hasAdjustedSize) {
            adjustViewSizes(holder);
            holder.hasAdjustedSize = true;
        }
    }
    @Override
    public int getItemCount() {
        if (workoutList != null) {
            return workoutList.size();
        } else {
            return 0;
        }
    }

    /**
     * Stores the reference without notifying the RecyclerView, so rows change only on the next
     * notify or rebind.
     */
    public void updateWorkouts(ArrayList<WorkoutProgressObject> workoutList) {
        this.workoutList = workoutList;
    }

    /**
     * Builds the delete request string from the current user's id and the record id, then hands it
     * to the listener.
     */
    private void deleteWorkout(String rideId) {
        String userId = EchelonUserInteractor.getInstance().getUser().getId();
        String params = "{ \"uid\":\"" + userId + "\", \"rideid\":\"" + rideId + "\" }";
        mListener.deleteFromWorkouts(params);
    }

    /**
     * Looks up the card's views once, so binds only set their contents.
     */
    class WorkoutListViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView workoutTitle;
        TextView workoutText;
        ImageView workoutImage;
        TextView duration;
        ImageView fav;
        View view;
        private boolean hasAdjustedSize = false;

        WorkoutListViewHolder(View itemView) {
            super(itemView);
            cv =  itemView.findViewById(R.id.card_workout);
            workoutTitle = itemView.findViewById(R.id.workoutName);
            workoutText = itemView.findViewById(R.id.instructorName);
            workoutImage = itemView.findViewById(R.id.itemImage);
            duration = itemView.findViewById(R.id.duration);
            fav = itemView.findViewById(R.id.favorite);
            view = itemView;
        }
    }

    /**
     * Only the title and instructor text are resized, both to the scaled value for 14 sp.
     */
    private void adjustViewSizes(WorkoutListViewHolder holder) {
        holder.workoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
        holder.workoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
    }

    /**
     * updateList receives the removed record; deleteFromWorkouts and toggleFavorite receive the
     * JSON-like strings built in this adapter.
     */
    public interface updateWorkoutList {
        void updateList(WorkoutProgressObject workout);
        void deleteFromWorkouts(String params);
        void toggleFavorite(String params);
    }
}
