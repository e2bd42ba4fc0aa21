/*
 * Shows a vertical list of sport workout sections, each a title over a horizontal list of workouts
 * backed by its own FeaturedListAdapter. Row 0 is a header with a white title. Later titles are
 * black, and when a title has a space its first word is coloured with R.color.reds. Rows 0 and 1
 * are shifted right past a 150 dp channel column. Events from the nested lists come back through
 * the FeaturedListCallback methods here and are passed to SportFeaturedCallback, except the
 * favourites refresh, which does nothing.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.CustomPaddingItemDecoration;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.SportWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.ArrayList;

public class SportMainAdapter extends RecyclerView.Adapter<SportMainAdapter.SportMainViewHolder> implements FeaturedListAdapter.FeaturedListCallback {

    /**
     * Null until setSportWorkouts is called, which getItemCount treats as an empty list.
     */
    private ArrayList<SportWorkoutObject> mSportObjects;
    private SportFeaturedCallback mCallback;
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before any bind of that
     * holder, so onBindViewHolder can rely on it.
     */
    private Context mContext;

    public SportMainAdapter(SportFeaturedCallback callback) {
        this.mCallback = callback;
    }


    @NonNull
    @Override
    public SportMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_nested_featured_view, parent, false);
        return new SportMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportMainViewHolder holder, int position) {

        SportWorkoutObject workoutObject = mSportObjects.get(position);

        // Index of the first space, or -1 when there is none; it is used to split off the title's
        // first word.
        int spaceIndex = workoutObject.getCategory().indexOf(" ");

        float sportHeaderSize = DimensionManager.getInstance().getSPMultiple(15, false);
        holder.sectionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, sportHeaderSize);
        // The title font is loaded from assets, and its size scaled through DimensionManager, on
        // every bind.
        Typeface mTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Bold.otf");
        holder.sectionName.setTypeface(mTypeFace);
        holder.sectionName.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));

        // Each bind gives the nested list a new horizontal layout manager and a new adapter, so a
        // recycled holder shows this row's workouts.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.featuredSection.setLayoutManager(layoutManager);
        int horizontalPadding = (int) mContext.getResources().getDimension(R.dimen.horizontal_recycler_padding);
        CustomPaddingItemDecoration decoration = new CustomPaddingItemDecoration(horizontalPadding);
        // The decoration is added only once per holder, so a recycled holder keeps a single
        // padding decoration.
        if (holder.featuredSection.getItemDecorationCount() == 0) {
            holder.featuredSection.addItemDecoration(decoration);
        }

        // This adapter is the nested list's callback. The last argument is true only for rows
        // after the first two.
        FeaturedListAdapter mFeaturedAdapter = new FeaturedListAdapter(mContext, workoutObject.getMultiWorkoutObject(), this, (position > 1));
        holder.featuredSection.setAdapter(mFeaturedAdapter);

        //If position is 0, then this is the header.
        if (position == 0){
            holder.sectionName.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.sectionName.setText(workoutObject.getCategory());
            //otherwise, check if we have a space anywhere in the string.  If so, we are going to highlight the first word.
        } else if (spaceIndex != -1) {
            // getColor returns an ARGB int, which %X prints as hex; substring(2) drops the two
            // alpha digits, so 0xFF112233 gives FF112233 and then 112233. Split at the first
            // space, a title like Core Strength becomes a coloured Core followed by plain "
            // Strength".
            String colorHex = String.format("%X", mContext.getResources().getColor(R.color.reds));
            colorHex = colorHex.substring(2);
            holder.sectionName.setTextColor(mContext.getResources().getColor(R.color.black));
            // From API 24 the fromHtml overload with a mode flag is used; older versions call the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.sectionName.setText(Html.fromHtml(String.format("<font color=\"#%s\">%s</font>%s", colorHex, workoutObject.getCategory().substring(0, spaceIndex), workoutObject.getCategory().substring(spaceIndex)), Html.FROM_HTML_MODE_COMPACT));

            } else {
                holder.sectionName.setText(Html.fromHtml((String.format("<font color=\"#%s\">%s</font>%s", colorHex, workoutObject.getCategory().substring(0, spaceIndex), workoutObject.getCategory().substring(spaceIndex)))));
            }
        } else {
            holder.sectionName.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.sectionName.setText(workoutObject.getCategory());
        }

        //Add separate margins for the first two positions.
        //These will offset by accounting for the channel view on the left
        if (position < 2){
            ViewGroup.MarginLayoutParams ChannelParams = (ViewGroup.MarginLayoutParams) holder.sectionName.getLayoutParams();
            int ChannelSize = DimensionManager.getInstance().getDPMultiple(150, false);
            int offsetSize = DimensionManager.getInstance().getDPMultiple(16, false);
            ChannelParams.setMargins(ChannelSize+offsetSize, 0, offsetSize, 0);
            holder.sectionName.requestLayout();

            ViewGroup.MarginLayoutParams FeaturedParams = (ViewGroup.MarginLayoutParams) holder.featuredSection.getLayoutParams();
            FeaturedParams.setMargins(ChannelSize, 0, 0, 0);
            holder.featuredSection.requestLayout();

        //If the position is greater than 1, we're past the header info, the featured list will start after the padding.
        } else {
            // The title margins and the featured list margins are both reset here, so a holder
            // recycled from rows 0 or 1 drops its 150dp left margin.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.sectionName.getLayoutParams();
            int ChannelSize = DimensionManager.getInstance().getDPMultiple(150, false);
            int offsetSize = DimensionManager.getInstance().getDPMultiple(16, false);
            params.setMargins(offsetSize, 0, offsetSize, 0);
            holder.sectionName.requestLayout();

            ViewGroup.MarginLayoutParams FeaturedParams = (ViewGroup.MarginLayoutParams) holder.featuredSection.getLayoutParams();
            FeaturedParams.setMargins(0, 0, 0, 0);
            holder.featuredSection.requestLayout();
        }

    }

    @Override
    public int getItemCount() {
        return (mSportObjects == null) ? 0 : mSportObjects.size();
    }

    /**
     * Keeps the given list by reference and rebinds every row.
     */
    public void setSportWorkouts(ArrayList<SportWorkoutObject> workoutObjects) {
        this.mSportObjects = workoutObjects;
        notifyDataSetChanged();
    }

    class SportMainViewHolder extends RecyclerView.ViewHolder{
        final TextView sectionName;
        final RecyclerView featuredSection;

        SportMainViewHolder(View itemView) {
            super(itemView);
            sectionName = itemView.findViewById(R.id.section_name);
            featuredSection = itemView.findViewById(R.id.featured_items);
        }
    }

    /**
     * Passes the nested adapter's arguments unchanged to the owner's callback.
     */
    @Override
    public void showFeaturedWorkoutDetails(MultiWorkoutObject objectID, String mRowID) {
        mCallback.featuredShowWorkoutDetails(objectID, mRowID);
    }

    @Override
    public void notifyForFavoritesRefresh() {
    }

    @Override
    public void featuredToggleFavorite(String workoutID) {
        mCallback.featuredToggleFavorite(workoutID);
    }

    /**
     * Implemented by the owner of this adapter to handle detail requests and favourite toggles
     * from workouts in any section.
     */
    public interface SportFeaturedCallback {
        void featuredShowWorkoutDetails(MultiWorkoutObject objectID, String mRowID);
        void featuredToggleFavorite(String workoutID);
    }
}
