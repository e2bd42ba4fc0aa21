/*
 * Binds live and encore class cards whose join button moves through three states: upcoming,
 * running and complete. onBindViewHolder works out whether the user's plan flags cover the class
 * product, picks a state from the class start date and its hours:minutes length, and starts a
 * per-holder CountDownTimer. The positive timer hands over to the negative timer at the start
 * time, and the negative timer ends the card as complete. Taps either join, toggle the class in
 * CorePresenter's shared scheduled set, or report a locked class through SelectionCallback. In
 * landscape mode a scrim fades over every card except the highlighted position.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.InstructorBalanceTransform;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FeaturedLiveAdapter extends RecyclerView.Adapter<FeaturedLiveAdapter.ClassViewHolder> {
    private SelectionCallback mCallback;
    private ArrayList<MultiWorkoutObject> mClasses;
    private Context mContext;
    private double mSizeMultiple, mDensity;
    private int viewWidth, viewHeight;
    private int mLandscapeWidth = -1;
    private int mHighlightPosition = 0;
    private InstructorBalanceTransform mTransform;
    private String mIconUrl;
    private int mIconResource;
    private int mClassType;
    private boolean[] mChecks;

    /**
     * The list must be non-null here because its size is read, even though getItemCount tolerates
     * a null list. Width and height are pre-scaled and later passed to Glide as the instructor
     * image override size.
     */
    FeaturedLiveAdapter(ArrayList<MultiWorkoutObject> classes, SelectionCallback callback, int viewWidth, int viewHeight, Context context, double multiple) {
        mCallback = callback;
        mClasses = classes;
        mContext = context;
        mSizeMultiple = multiple;

        // The cast truncates: a width of 301 with a multiple of 1.5 gives 451.5, stored as 451.
        this.viewWidth = (int) ((double) viewWidth * multiple);
        this.viewHeight = (int) ((double) viewHeight * multiple);

        mChecks = new boolean[classes.size()];
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_featured_live, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassViewHolder holder, final int position) {
        final MultiWorkoutObject classItem = mClasses.get(position);
        // -1 means setForLandscape was never called, so the card keeps its inflated width and its
        // scrim is hidden at once with no animation.
        if (mLandscapeWidth != -1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
            params.width = mLandscapeWidth;
            holder.mRoot.setLayoutParams(params);

            // Both fades wait 200 ms and then run for 200 ms, so a rebind from setColorFilters
            // animates the change: the highlighted card is uncovered (alpha 0) and every other
            // card is covered (alpha 1).
            if (position == mHighlightPosition) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.scrim.animate().alpha(0).setDuration(200).start();
                    }
                }, 200);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.scrim.animate().alpha(1).setDuration(200).start();
                    }
                }, 200);
            }
        } else {
            holder.scrim.animate().alpha(0).setDuration(0).start();
        }

        //Logic for button enabling
        boolean hasPlan;
        // Extra-mile classes need only the extra-mile flag. Other classes are matched on the
        // product string, and an unlisted product counts as covered. A promo class overrides the
        // result to true further down.
        if (classItem.getEmile()) {
            hasPlan = EchelonUserInteractor.getInstance().getUser().getExtraMile();
        } else {
            switch (classItem.getProduct()) {
                case "FitPass":
                    hasPlan = EchelonUserInteractor.getInstance().getUser().getExtraMile()
                            || EchelonUserInteractor.getInstance().getUser().getConnPlan()
                            || EchelonUserInteractor.getInstance().getUser().getFlexPlan()
                            || EchelonUserInteractor.getInstance().getUser().getSport()
                            || EchelonUserInteractor.getInstance().getUser().getTscPlans()
                            || EchelonUserInteractor.getInstance().getUser().getSamsPlans()
                            || EchelonUserInteractor.getInstance().getUser().getHsnPlans()
                            || EchelonUserInteractor.getInstance().getUser().getAcadPlans();
                    break;
                case "Connect Sport":
                    hasPlan = EchelonUserInteractor.getInstance().getUser().getSport()
                            || EchelonUserInteractor.getInstance().getUser().getConnPlan();
                    break;
                case "Connect Bike":
                case "Echelon Stride":
                case "Echelon Row":
                    hasPlan = EchelonUserInteractor.getInstance().getUser().getConnPlan();
                    break;
                case "Flex Bike":
                    hasPlan = EchelonUserInteractor.getInstance().getUser().getFlexPlan();
                    break;
                default:
                    hasPlan = true;
                    break;
            }
        }

        //if is explicit tag, hide or show
        holder.explicitTag.setVisibility(classItem.getExplicit() ? View.VISIBLE : View.GONE);
        //tag text and color
        holder.liveTag.setText(classItem.getEncore() ? R.string.tag_encore : R.string.tag_live);
        holder.liveTag.setBackgroundColor(classItem.getEncore()
                ? mContext.getColor(R.color.encoreTag) : mContext.getColor(R.color.redss));

        //inst name
        holder.inst.setText(classItem.getIid().toUpperCase());
        //class name
        holder.className.setText(classItem.getName().toUpperCase());

        //class icon
        if (mIconUrl == null || mIconUrl.isEmpty()) {
            holder.classIcon.setImageResource(mIconResource);
        } else {
            Glide.with(mContext).load(mIconUrl).into(holder.classIcon);
        }
        holder.classIcon.setImageTintList(mContext.getColorStateList(R.color.dark_grey));

        //inst image - if there is no url, then clear the image view
        if (!classItem.getPUrl().isEmpty()) {
            Glide.with(mContext).load(classItem.getPUrl())

                    .fitCenter()
                    .override(viewWidth, viewHeight)
                    .into(holder.instImage);
        } else {
            Glide.with(mContext).clear(holder.instImage);
            holder.instImage.setImageResource(0);
        }

        //if the view holder had a timer already, ensure that it is cancelled
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // Text and icon sizes stay set on the views across rebinds, so they are applied once per
        // holder.
        if (!holder.hasAdjustedSize) {
            adjustViewSizes(holder, mSizeMultiple);
            holder.hasAdjustedSize = true;
        }
        // When the date cannot be parsed, no time, button state or timer is set in this bind.
        Date classDate = DateUtils.getDateFromApiString(classItem.getDate());
        if (classDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa", Locale.US);
            holder.classTime.setText(sdf.format(classDate));
        }
        // Read once at bind time for the button label; the click listener reads the scheduled set
        // again at click time.
        final boolean isScheduled = CorePresenter.getmAlreadyScheduled().contains(classItem.getId());
        if (classDate != null) {
            long currentTime = System.currentTimeMillis();
            // The length string is read as hours:minutes. For example, "0:45" gives 45 * 60000 =
            // 2,700,000 ms and "1:30" gives 5,400,000 ms.
            String[] timeArray = classItem.getLen().split(":");
            int hours = Integer.parseInt(timeArray[0]);
            int mins = Integer.parseInt(timeArray[1]);
            long classLength = hours * 3600000 + mins * 60000;

            // A positive offset means the class has not started yet.
            long offset = classDate.getTime() - currentTime;

            if (offset > 0) {
                // Within 2 minutes (120,000 ms) of the start the button joins right away. For
                // example, an offset of 90,000 joins, while 600,000 only schedules and waits for
                // the timer to flip the label.
                if (offset < 120000) {
                    holder.join.setText(mContext.getString(R.string.live_join_ride));
                    holder.join.setBackground(mContext.getDrawable(R.drawable.rounded_solid_dark_red));
                    holder.join.setEnabled(true);
                    holder.canJoin = true;
                } else {
                    if (isScheduled) {
                        holder.join.setText("YOU'RE IN");
                    } else {
                        holder.join.setText(mContext.getString(R.string.live_count_me_in));
                    }
                    holder.join.setBackground(mContext.getDrawable(R.drawable.rounded_solid_dark_red));
                    holder.join.setEnabled(true);
                    holder.canJoin = false;
                }
                holder.startPositiveTimer(offset, classLength, classItem);
            } else if (Math.abs(offset) < classLength) {
                holder.canJoin = false;
                holder.join.setEnabled(true);
                holder.join.setBackground(mContext.getDrawable(R.drawable.rounded_solid_dark_red));
                holder.startNegativeTimer(Math.abs(offset), classLength, classItem);
            } else {
                holder.canJoin = false;
                holder.startsIn.setText("Class complete");
                holder.join.setText("CLASS COMPLETE");
                holder.join.setBackground(mContext.getDrawable(R.drawable.rounded_solid_gray));
                holder.join.setEnabled(false);
            }
        }

        // Promo classes can be joined whatever plan flags the user has.
        if (classItem.getPromo()) {
            hasPlan = true;
        }

        final boolean finalHasPlan = hasPlan;
        // On each tap, no plan goes to the lock callback and canJoin goes to join. Otherwise the
        // scheduled set is re-read and toggled, and the label is updated to match. canJoin is read
        // at tap time, so a timer that has flipped it changes what the same listener does.
        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHasPlan) {
                    if (holder.canJoin) {
                        mCallback.joinLiveRide(classItem);
                    } else {
                        if (CorePresenter.getmAlreadyScheduled().contains(classItem.getId())) {
                            CorePresenter.removeFromeAlreadyScheduled(classItem.getId());
                            mCallback.removeLiveWorkout(classItem);
                            holder.join.setText(mContext.getString(R.string.live_count_me_in));
                        } else {
                            CorePresenter.addToAlreadyScheduled(classItem.getId());
                            mCallback.addLiveWorkout(classItem);
                            holder.join.setText("YOU'RE IN");
                        }
                    }
                } else {
                    mCallback.liveClassLockJoin();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of throwing.
        return (mClasses == null) ? 0 : mClasses.size();
    }

    /**
     * The entries are copied into a new list, so later changes to the caller's list do not reach
     * the adapter until this method is called again.
     */
    void setLiveClasses(ArrayList<MultiWorkoutObject> classes) {
        mClasses = new ArrayList<>();
        mClasses.addAll(classes);
        notifyDataSetChanged();
    }

    /**
     * These icon settings are shared by every card, so all of them are rebound.
     */
    void setIconResource(int resource, int classType, String iconUrl) {
        this.mIconResource = resource;
        this.mClassType = classType;
        this.mIconUrl = iconUrl;
        notifyDataSetChanged();
    }

    /**
     * Nothing is refreshed here; the width applies from the next bind onward.
     */
    void setForLandscape(int width) {
        mLandscapeWidth = width;
    }

    /**
     * This rebinds every card so each scrim can animate to its new state. It has a visible effect
     * only after setForLandscape has been called.
     */
    void setColorFilters(int position) {
        mHighlightPosition = position;
        notifyDataSetChanged();
    }


    /**
     * The host implements these calls to act on taps. The adapter calls every method here except
     * actuallyJoinRide.
     */
    public interface SelectionCallback {
        void actuallyJoinRide();

        void joinLiveRide(MultiWorkoutObject classObject);

        void addLiveWorkout(MultiWorkoutObject classObject);

        void removeLiveWorkout(MultiWorkoutObject classObject);

        void liveClassLockJoin();
    }

    /**
     * canJoin is flipped by the timers while the card is on screen, and timer always holds the
     * timer started last, so the cancel in onBindViewHolder reaches it.
     */
    class ClassViewHolder extends RecyclerView.ViewHolder {
        final TextView liveTag, startsIn, classTime, inst, className, join, explicitTag;
        final CardView mRoot;
        final ImageView instImage, classIcon;
        final View scrim;

        boolean canJoin = false;
        private boolean hasAdjustedSize = false;

        CountDownTimer timer;

        ClassViewHolder(View itemView) {
            super(itemView);
            liveTag = itemView.findViewById(R.id.card_featured_live_tag);
            startsIn = itemView.findViewById(R.id.card_featured_starts_in);
            classTime = itemView.findViewById(R.id.card_featured_live_class_time);
            inst = itemView.findViewById(R.id.card_featured_live_inst);
            className = itemView.findViewById(R.id.card_featured_live_class_name);
            join = itemView.findViewById(R.id.card_featured_live_join);
            instImage = itemView.findViewById(R.id.card_featured_inst_image);
            classIcon = itemView.findViewById(R.id.card_featured_live_icon);
            explicitTag = itemView.findViewById(R.id.card_featured_explicit_tag);
            mRoot = itemView.findViewById(R.id.card_featured_root);
            scrim = itemView.findViewById(R.id.card_featured_scrim_view);
        }

        /**
         * Ticks once a second until the class starts and moves the label to join when under 2
         * minutes remain. At zero it starts the negative timer with 0 elapsed, so the card counts
         * through the whole class length.
         */
        void startPositiveTimer(long timeToStart, final long classLength, final MultiWorkoutObject classObject) {
            timer = new CountDownTimer(timeToStart, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!canJoin) {
                        if (millisUntilFinished < 120000) {
                            join.setText(mContext.getString(R.string.live_join_ride));
                            canJoin = true;
                        }
                    }
                    long seconds = millisUntilFinished / 1000;
                    startsIn.setText(getTimeText(seconds, true));
                }

                @Override
                public void onFinish() {
                    startNegativeTimer(0, classLength, classObject);
                }
            };
            timer.start();
        }

        /**
         * The timer runs only for the time left. Elapsed time is rebuilt as classLength minus the
         * time remaining: with a length of 2,700,000, a tick at 2,000,000 remaining gives 700 s,
         * shown as "Running for 00:11:40".
         */
        void startNegativeTimer(long sinceClassStart, final long classLength, final MultiWorkoutObject classObject) {
            timer = new CountDownTimer(classLength - sinceClassStart, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!canJoin) {
                        join.setText(mContext.getString(R.string.live_join_ride));
                        canJoin = true;
                    }
                    long sinceStart = classLength - millisUntilFinished;
                    long seconds = sinceStart / 1000;
                    startsIn.setText(getTimeText(seconds, false));
                }

                @Override
                public void onFinish() {
                    startsIn.setText("Class complete");
                    join.setText("Class complete");
                    join.setEnabled(false);
                }
            };
            timer.start();
        }

    }

    /**
     * For 3725 seconds, hours is 1, minutes is (3725 % 3600) / 60 = 2 and seconds is 125 % 60 = 5,
     * giving "01:02:05". Hours are not wrapped at 24. Taking % 86400 before % 3600 leaves the
     * result unchanged, because 86400 is a multiple of 3600.
     */
    private String getTimeText(long totalSeconds, boolean isStartingIn) {
        String hours = String.format(Locale.US, "%d", totalSeconds / 3600);
        String minutes = String.format(Locale.US, "%d", (totalSeconds % 86400 % 3600) / 60);
        String seconds = String.format(Locale.US, "%d", ((totalSeconds % 86400 % 3600) % 60));

        // Values under 10 get a leading zero to keep two digits; larger hour counts are shown as
        // they are.
        if (Integer.parseInt(hours) < 10) hours = "0" + hours;
        if (Integer.parseInt(minutes) < 10) minutes = "0" + minutes;
        if (Integer.parseInt(seconds) < 10) seconds = "0" + seconds;

        if (isStartingIn) {
            return "Starts in " + hours + ":" + minutes + ":" + seconds;
        } else {
            return "Running for " + hours + ":" + minutes + ":" + seconds;
        }
    }

    /**
     * Text sizes come from DimensionManager's scaled sp values, and the icon becomes a scaled 24
     * dp square. The multiple parameter is not read.
     */
    private void adjustViewSizes(ClassViewHolder holder, double multiple) {
        float smallSize = DimensionManager.getInstance().getSPMultiple(11, false);
        float mediumSize = DimensionManager.getInstance().getSPMultiple(14, false);

        holder.liveTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSize);
        holder.startsIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSize);
        holder.classTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumSize);
        holder.inst.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumSize);
        holder.className.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumSize);
        holder.join.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(13, false));
        holder.explicitTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(12, false));

        int size = DimensionManager.getInstance().getDPMultiple(24, false);

        // The cast requires the icon's parent in card_featured_live to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.classIcon.getLayoutParams();
        params.height = size;
        params.width = size;
        holder.classIcon.setLayoutParams(params);
    }

}
