/*
 * Binds ranked leaderboard users into cards, showing a display name, a location line, a one-based
 * position, either a profile image or a coloured initials circle, and a stat. The stat depends on
 * three things: the mode read from LeaderBoardManager, the bike type stored in PrefsInteractor,
 * and the live flag. The list, the caller's own output and the live flag come only from
 * updateList, so that call must come before binding for the comparisons to be right. updateList
 * does not notify the RecyclerView itself.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.LeaderBoardManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser.LeaderboardUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Every row is cast to LeaderBoardViewHolder, so onCreateViewHolder must return only that holder
 * type, whatever viewType is.
 */
public class LeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the reference passed to updateList rather than a copy, so later changes to the
     * caller's list show up on the next bind.
     */
    private ArrayList<LeaderboardUser> dataSet;
    private Context context;
    private LeaderboardHeightListener mListener;
    private String mWorkoutId;

    // Variables for comparing with self
    private int currentOutput;
    private double heartRatePoints;
    /**
     * Chooses between live values (getOutput, getHeartRate) and the getTsOp/getTsHr values, but
     * only for bikes other than "FLEX BIKE".
     */
    private boolean mIsLive;


    // In order to check if the user has hi fived another
    private Set<String> mHi5List;

    /**
     * The null check always succeeds on a new instance, so getItemCount returns 0 until updateList
     * supplies data.
     */
    public LeaderBoardAdapter(Context c, LeaderboardHeightListener listener, String workoutId){
        this.context = c;
        this.mListener = listener;
        if(null == this.dataSet){
            this.dataSet = new ArrayList<>();
        }
        mWorkoutId = workoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leader, parent, false);

        // Let's set up the new measurements of the card view before we bind the views
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return new LeaderBoardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rcvh, int i) {
        final LeaderBoardViewHolder holder = (LeaderBoardViewHolder)rcvh;

        // The list index only selects the entry; the displayed position comes from the entry's own
        // rank.
        LeaderboardUser user = dataSet.get(i);
        String name = user.getUser().getFirstName();
        String lastName = user.getUser().getLastName();
        String nickName = user.getUser().getNickName();
        String gender = user.getUser().getGender();
        String city = user.getUser().getCity();
        String pUrl = user.getUser().getPUrl();
        user.getUser().getCustomerStatus();

        int cR = user.getUser().getCR();
        int cG = user.getUser().getCG();
        int cB = user.getUser().getCB();

        int backColor = Color.argb(255, cR, cG, cB);

        // The fallback name uses the last-name initial, e.g. "Ana" and "Lopez" give "Ana L.". With
        // no first name the result is empty even when a last name exists.
        if(nickName.isEmpty()){

            if(!name.isEmpty() && !lastName.isEmpty()){
                nickName = name + " " + lastName.substring(0, 1) + ".";
            }

            else if(!name.isEmpty()){
                nickName = name;
            }

            else{
                nickName = "";
            }
        }

        // Initials need both names, e.g. "ana lopez" gives "AL". Otherwise the coloured circle is
        // shown with no text.
        String initialsText = "";
        if(!name.isEmpty() && !lastName.isEmpty()){

            initialsText = name.substring(0, 1).toUpperCase() + lastName.substring(0, 1).toUpperCase();
        }

        // The gender initial is prefixed to the city, e.g. "female" and "Austin" give "F -
        // Austin". With no gender, the city is shown unchanged.
        if(!gender.isEmpty() && !city.isEmpty()){
            city = gender.substring(0, 1).toUpperCase() + " - " + city;
        }
        else if(city.isEmpty()){
            city = "";
        }

        // Rank is zero-based, so rank 0 is shown as "1".
        String position = Integer.toString(user.getRank() + 1);

        // Skip loading profile images when little memory is available
        long ram = PrefsInteractor.getAvailableRam(context);
        if(ram <= 1000){
            pUrl = "";
        }


        // The background is chosen only when the entry has an id. The current user is matched
        // case-insensitively by the nested user id against the signed-in user.
        if(null != user.getId()) {
            if (user.getUser().getId().equalsIgnoreCase(EchelonUserInteractor.getInstance().getUser().getId())){
                holder.root.setBackground(ContextCompat.getDrawable(context, R.drawable.workout_current_user_background));
                pUrl = EchelonUserInteractor.getInstance().getUser().getPUrl();
            }
            else {
                holder.root.setBackground(ContextCompat.getDrawable(context, R.drawable.workout_other_users_background));
            }
        }


        if(!pUrl.isEmpty()){

            // INVISIBLE rather than GONE keeps the initials view's size, so the image and the
            // circle occupy the same square.
            holder.initials.setVisibility(View.INVISIBLE);

            Glide.with(context)
                    .load(pUrl)
                    .fitCenter()
                    .circleCrop()
                    .into(holder.profile);
        }
        else{

            holder.initials.setVisibility(View.VISIBLE);
            holder.initials.setText(initialsText);

            // The circle uses the user's RGB components at full alpha, taken from backColor.
            ShapeDrawable oval = new ShapeDrawable( new OvalShape());
            oval.getPaint().setColor(backColor);

            holder.initials.setBackground(oval);

        }

        holder.name.setText(nickName);
        holder.info.setText(city);
        holder.position.setText(position);

        String mode;

        // Now we check the leaderboard mode
        if(LeaderBoardManager.getInstance().isEchelon()){
            mode = "echelon";
        }
        else if(LeaderBoardManager.getInstance().isHrZone()){
            mode = "hrZone";
        }
        else {
            mode = "vs";
        }

        String point = "";

        // Flex bikes always show the live values. In "vs" mode the stat stays empty.
        if(PrefsInteractor.getBikeType(context).equalsIgnoreCase("FLEX BIKE")){

            switch (mode){
                case "echelon":
                    point = String.format(Locale.getDefault(), "%d", user.getOutput().intValue());
                    break;
                case "hrZone":
                    point = String.format(Locale.getDefault(), "%.2f", user.getHeartRate());
                    break;
                case "vs":
                    break;
            }
        }
        else {

            // leaderOutput is read only by the "vs" branch below.
            double leaderOutput;

            if(mIsLive){
                leaderOutput = user.getOutput().doubleValue();
            }
            else{
                leaderOutput = user.getTsOp().doubleValue();
            }

            switch (mode){
                case "echelon":
                    // If we're live, we stick with the live data
                    if(mIsLive){
                        point = String.format(Locale.getDefault(), "%d", user.getOutput().intValue());
                    }
                    else{
                        point = String.format(Locale.getDefault(), "%d", user.getTsOp().intValue());
                    }
                    break;
                case "hrZone":
                    // If we're live, we stick with the live data
                    if(mIsLive){
                        point = String.format(Locale.getDefault(), "%.2f", user.getHeartRate());
                    }
                    else{
                        point = String.format(Locale.getDefault(), "%.2f", user.getTsHr());
                    }


                    break;
                case "vs":

                    // The user's own row shows their raw output rather than a difference against
                    // themselves.
                    if(user.getUser().getId().equalsIgnoreCase(EchelonUserInteractor.getInstance().getUser().getId())){
                        point = String.format(Locale.getDefault(), "%d", currentOutput);
                        break;
                    }

                    // The cast truncates toward zero. For example, 152.7 against 140 gives +12,
                    // 133.4 against 140 gives -6, and any gap smaller than 1 shows "=".
                    int diff = (int)(leaderOutput - currentOutput);

                    if(diff > 0){
                        point = "+" + diff;
                    }
                    else if(diff < 0){
                        point = Integer.toString(diff);
                    }
                    else{
                        point = "=";
                    }
                    break;
            }
        }

        // If there is no change, we show a dash, lol
        if(point.equals("0") || point.equals("0.00")){
            point = "-";
        }

        holder.stats.setText(point);

        // We can send the click event listeners from here
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] coords = new int[2];
                v.getLocationOnScreen(coords);

            }
        });

        // Sizes are applied once per holder because recycled holders keep the layout params and
        // text sizes set earlier.
        if(!holder.hasAdjustedSize){
            adjustSizes(holder);
            holder.hasAdjustedSize = true;
        }
    }

    /**
     * Both avatar views get the same 54-based dimension so the image and the initials circle
     * overlap exactly. The casts require that the card_leader layout puts both views inside a
     * FrameLayout.
     */
    private void adjustSizes(LeaderBoardViewHolder holder){

        // We now have predefined holder sizes
        int imgSize = DimensionManager.getInstance().getDPMultiple(54, true);
        DimensionManager.getInstance().getDPMultiple(12, true);

        FrameLayout.LayoutParams initialsParams = (FrameLayout.LayoutParams)holder.initials.getLayoutParams();
        initialsParams.height = imgSize;
        initialsParams.width = imgSize;
        holder.initials.setLayoutParams(initialsParams);

        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams)holder.profile.getLayoutParams();
        imageParams.height = imgSize;
        imageParams.width = imgSize;
        holder.profile.setLayoutParams(imageParams);


        holder.initials.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(24, true));
        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(16, true));
        holder.position.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
        holder.info.setTextSize(TypedValue.COMPLEX_UNIT_SP,DimensionManager.getInstance().getSPMultiple(12, true));
        holder.stats.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(18, true));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Looks up the card's views once so that binding does not repeat findViewById.
     */
    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder{
        private TextView name, stats, info, initials, position;
        private ImageView profile;
        private LinearLayout root;

        /**
         * Set after the first bind so adjustSizes runs only once per holder.
         */
        private boolean hasAdjustedSize = false;

        LeaderBoardViewHolder(View v){
            super(v);
            this.name = (TextView)v.findViewById(R.id.leaderName);
            this.stats = (TextView)v.findViewById(R.id.leaderStat);
            this.info = (TextView)v.findViewById(R.id.leaderInfo);
            this.profile = (ImageView)v.findViewById(R.id.leaderProfile);
            this.initials = (TextView)v.findViewById(R.id.initials);
            this.position = (TextView)v.findViewById(R.id.positionText);
            this.root = (LinearLayout)v.findViewById(R.id.LL_leader_card);
        }
    }

    /**
     * The caller's output is what "vs" mode subtracts from each leader's output, and the live flag
     * selects which values are shown. The hi-five set is read from preferences and replaced by an
     * empty set when none is stored.
     */
    public void updateList(ArrayList<LeaderboardUser> dataSet, int currentOutput, double heartRate, boolean isLive){
        this.dataSet = dataSet;
        this.currentOutput = currentOutput;
        this.heartRatePoints = heartRate;

        mHi5List = PrefsInteractor.getHi5List(context);
        if(null == mHi5List){
            this.mHi5List = new HashSet<>();
        }

        this.mIsLive = isLive;
    }

    public interface LeaderboardHeightListener{
        void userClickedForHiFive(int offset, String userId, int measurement, int last);
    }

    public void updateHighFives(Integer position){

    }
}
