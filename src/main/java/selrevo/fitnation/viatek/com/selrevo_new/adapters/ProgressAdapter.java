/*
 * Lists past workouts as cards in one of two modes. The classic mode reads WorkoutProgressObject
 * items, and the other reads NewWorkoutProgress items. mIsClassic comes from preferences in the
 * constructor and is forced true by updateWorkoutList; it decides which list getItemCount and
 * onBindViewHolder read. Binding picks a name, instructor, date and image through fallbacks,
 * formats the date, and wires three click targets: detail, class preview and a delete menu. Card
 * height, text size and image size are scaled through DimensionManager when a view is created and
 * on the first bind of each holder.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard.NewWorkoutProgress;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ProgressCallbacks mCallbacks;
    private Context context;
    /**
     * Only one of the two lists is read at a time, chosen by mIsClassic.
     */
    private ArrayList<WorkoutProgressObject> oldStyleWorkouts = new ArrayList<>();
    private ArrayList<NewWorkoutProgress> newStyleWorkouts = new ArrayList<>();
    private boolean mIsClassic;
    private int viewHeight;
    private int viewWidth;

    public interface ProgressCallbacks {

        /**
         * Called with the on-demand class id taken from the workout.
         */
        void toWorkoutPreview(String url);

        void toProgressDetail(WorkoutProgressObject workout);

        void deleteWorkout(String id);
    }

    public class WorkoutListViewHolder extends RecyclerView.ViewHolder {

        TextView workoutName;
        TextView workoutInstructor;
        TextView workoutDate;
        ImageView workoutImage;
        TextView dnfTag;
        ImageView more;
        View mClickGrabber;
        /**
         * Holders are recycled, so this flag keeps adjustViewSizes to one run per holder.
         */
        boolean hasAdjustedSize = false;

        WorkoutListViewHolder(View view) {
            super(view);
            mClickGrabber = view.findViewById(R.id.click_grabber);
            workoutName = view.findViewById(R.id.workout_name);
            workoutInstructor = view.findViewById(R.id.workout_instructor);
            workoutDate = view.findViewById(R.id.workout_date);
            workoutImage = view.findViewById(R.id.workout_image);
            dnfTag = view.findViewById(R.id.card_progress_dnf_tag);
            more = view.findViewById(R.id.more);
        }
    }

    /**
     * mIsClassic starts from the stored preference, and both lists start empty until
     * updateWorkoutList fills the classic one.
     */
    public ProgressAdapter(Context context, ProgressCallbacks callbacks, int height, int width) {
        this.context = context;
        mCallbacks = callbacks;
        mIsClassic = PrefsInteractor.getIsClassic(context);
    }

    @Override
    public WorkoutListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_progress, parent, false);
        // The cast to RecyclerView.LayoutParams holds only while progress_card_root is the
        // inflated root itself. A width of -1 is MATCH_PARENT.
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)itemView.findViewById(R.id.progress_card_root).getLayoutParams();
        p.height = DimensionManager.getInstance().getDPMultiple(100, true);
        p.width = -1;
        itemView.findViewById(R.id.progress_card_root).setLayoutParams(p);
        return new WorkoutListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final WorkoutListViewHolder workoutHolder = (WorkoutListViewHolder) holder;

        // These defaults show for a workout that names no class.
        String name = "Freestyle";
        String instructor = "You";
        String date = "";
        String imgUrl = "";
        WorkoutProgressObject workout = new WorkoutProgressObject();
        NewWorkoutProgress newWorkout = new NewWorkoutProgress();
        if (mIsClassic) {
            workout = oldStyleWorkouts.get(position);
            Log.i("WFWF","ProgressAdapter, workout: " + new Gson().toJson(workout));
            // An empty date falls back to the creation time.
            if (!workout.getDate().isEmpty()) {
                date = workout.getDate();
            } else {
                date = workout.getCreatedAt();
            }

            // The on-demand class is checked first, then the live class, then the workout's own
            // fields. For the live class, getIid supplies the instructor text.
            if (!workout.getOdId().getName().isEmpty() ) {
                name = workout.getOdId().getName();
                instructor = workout.getOdId().getInst();
                imgUrl = workout.getOdId().getPUrl();
            } else if (!workout.getLiveId().getName().isEmpty()) {
                name = workout.getLiveId().getName();
                instructor = workout.getLiveId().getIid();
                imgUrl = workout.getLiveId().getPUrl();
            } else {
                name = workout.getName();
                instructor = workout.getInstructor();
                imgUrl = workout.getPUrl();
            }

            // An empty name resets both the name and the instructor, even when an instructor was
            // found.
            if (name.isEmpty()) {
                name = "Freestyle";
                instructor = "You";
            }

            // The DNF tag shows only for an unfinished workout that is not Freestyle. For example,
            // finished false with name "Ride" makes it visible.
            workoutHolder.dnfTag.setVisibility(workout.getFinished() || name.equalsIgnoreCase("Freestyle") ? View.GONE : View.VISIBLE);
        } else {
            // In this mode the creation date falls back to the modified date.
            newWorkout = newStyleWorkouts.get(position);
            if (!newWorkout.getDatecreated().isEmpty()) {
                date = newWorkout.getDatecreated();
            } else {
                date = newWorkout.getDatemodified();
            }

            name       = newWorkout.getClassname();
            instructor = newWorkout.getInstructorname();
            imgUrl     = newWorkout.getClassimage();

            if (name.isEmpty()) name = "Freestyle";
            // Unlike classic mode, the instructor becomes "You" for any name equal to Freestyle
            // ignoring case, including one stored that way.
            if (name.equalsIgnoreCase("Freestyle")) instructor = "You";

            workoutHolder.dnfTag.setVisibility(newWorkout.getIscomplete() || name.equalsIgnoreCase("Freestyle") ? View.GONE : View.VISIBLE);
        }

        // The pattern gives the full month name, day and year, then 12-hour time with AM/PM, in
        // the US locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy @ hh:mm a", Locale.US);
        Date newDate = DateUtils.getDateFromApiString(date);
        // When the date string does not parse, null is passed to setText, which shows empty text.
        String newDateText = null;
        if (newDate != null) {
            newDateText = sdf.format(newDate);
        }

        workoutHolder.workoutName.setText(name);
        workoutHolder.workoutInstructor.setText(instructor);
        workoutHolder.workoutDate.setText(newDateText);
        // Glide loads the image circle-cropped.
        if (!imgUrl.isEmpty()) {
            Glide.with(context)
                    .load(imgUrl)
                    .skipMemoryCache(true)
                    .circleCrop()
                    .into(workoutHolder.workoutImage);
        } else {
            // Clearing first stops an earlier load on this recycled view from replacing the
            // launcher icon.
            Glide.with(context).clear(workoutHolder.workoutImage);
            workoutHolder.workoutImage.setImageResource(R.mipmap.ic_launcher);
        }

        workoutHolder.mClickGrabber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the new-style mode the card click does nothing.
                if (mIsClassic) {
                    mCallbacks.toProgressDetail(oldStyleWorkouts.get(position));
                }
            }
        });

        // In the new-style mode this is the default object created above, not a listed item.
        final WorkoutProgressObject finalWorkout = workout;
        // The picture of an on-demand class opens that class's preview.
        final String classId = workout.getOdId().getId();
        // Binding a null listener removes a listener left on a recycled holder by an earlier item.
        workoutHolder.workoutImage.setOnClickListener(classId.isEmpty() ? null : v -> mCallbacks.toWorkoutPreview(classId));
        workoutHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, view);
                popup.inflate(R.menu.progress_more);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.progress_more_delete:
                                if (mIsClassic) {
                                    // The server delete is requested first, then the row is
                                    // removed locally. The range change rebinds the later rows, so
                                    // their listeners capture their new positions.
                                    mCallbacks.deleteWorkout(finalWorkout.getId());
                                    oldStyleWorkouts.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, oldStyleWorkouts.size());
                                }
                                // The delete item is reported as handled even in the new-style
                                // mode, where nothing is removed.
                                return true;
                            default:
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });

        if (!workoutHolder.hasAdjustedSize) {
            adjustViewSizes(workoutHolder);
            workoutHolder.hasAdjustedSize = true;
        }
    }

    /**
     * Text is scaled from 14 sp and the square image from 80 dp. The image's params cast holds
     * only while its parent is a ConstraintLayout.
     */
    private void adjustViewSizes(WorkoutListViewHolder holder) {
        float fontSize =DimensionManager.getInstance().getSPMultiple(14, true);
        holder.workoutName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        holder.workoutDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        holder.workoutInstructor.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        int size = DimensionManager.getInstance().getDPMultiple(80, true);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.workoutImage.getLayoutParams();
        params.height = size;
        params.width = size;
        holder.workoutImage.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        if (mIsClassic) {
            return oldStyleWorkouts.size();
        } else {
            return newStyleWorkouts.size();
        }
    }

    /**
     * Both lists are cleared and classic mode is forced. A null argument leaves an empty list, and
     * the full refresh rebinds every row.
     */
    public void updateWorkoutList(ArrayList<WorkoutProgressObject> workouts) {
        oldStyleWorkouts.clear();
        newStyleWorkouts.clear();
        mIsClassic = true;
        if (workouts != null) {
            oldStyleWorkouts.addAll(workouts);
        }
        notifyDataSetChanged();
    }
}
