/*
 * Shows a list of Programs as fixed-size cards in a RecyclerView and reports the Programs behind a
 * tapped card through ProgramSwitchCallback. The owner supplies the list with updateDatasetList,
 * and until then getItemCount reports zero, so nothing is bound. onCreateViewHolder sizes each
 * inflated card through DimensionManager. onBindViewHolder then picks one of two image layouts per
 * item: a named program shows its name over a gradient next to the small image, while an unnamed
 * program hides both and loads its photo into the large image view instead.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs;

import java.util.ArrayList;

public class EchelonProgramsAdapter
        extends RecyclerView.Adapter<EchelonProgramsAdapter.ViewHolder> {

    /**
     * MEMBER DATA
     */
    private ArrayList<Programs> dataset;
    /**
     * Static, so it is shared by every instance of this adapter: constructing another adapter
     * replaces the callback that all existing cards invoke.
     */
    private static ProgramSwitchCallback mListener;
    /**
     * Passed to Glide.with for each image load in onBindViewHolder.
     */
    private Context context;


    /**
     * CONSTRUCTORS
     */
    EchelonProgramsAdapter(Context context, ProgramSwitchCallback progSwitchCallback) {
        this.context = context;
        mListener = progSwitchCallback;
    }


    /**
     * RECYCLERVIEW METHODS
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_programs, parent, false);

        // Width and height are scaled through DimensionManager, giving a card of 80 by 150 in dp
        // before scaling; the second height assignment replaces the MATCH_PARENT one.
        View cardView = v.findViewById(R.id.program_cv);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                cardView.getLayoutParams();
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.width = DimensionManager.getInstance().getDPMultiple(80, true);

        params.height = DimensionManager.getInstance().getDPMultiple(150, true);

        // Margins start as dp counts, 7 top and bottom and 4 left and right, and are overwritten
        // with their scaled values before setMargins uses them.
        int MARGINTB = 7;
        int MARGINLR = 4;
        MARGINTB = DimensionManager.getInstance().getDPMultiple(MARGINTB, true);
        MARGINLR = DimensionManager.getInstance().getDPMultiple(MARGINLR, true);

        params.setMargins(MARGINLR, MARGINTB, MARGINLR, MARGINTB);
        cardView.setLayoutParams(params);

        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * MEMBER DATA
         */
        CardView programCV;
        TextView programName;
        ImageView programImage;
        View programGradient;
        ImageView programImageAlt;
        private boolean hasAdjustedSize = false;

        /**
         * CONSTRUCTORS
         */
        ViewHolder(View v) {
            super(v);
            programCV = v.findViewById(R.id.program_cv);
            programName = v.findViewById(R.id.program_name);
            programImage = v.findViewById(R.id.program_image);
            programGradient = v.findViewById(R.id.program_gradient);
            programImageAlt = v.findViewById(R.id.program_image_large);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only reached when getItemCount is above zero, so dataset is non-null here and position
        // indexes it directly.
        final Programs program = dataset.get(position);
        String pImageUrl = program.getPhoto();
        String pName = program.getName();

        // A non-empty name selects the small-image layout with text over the gradient, and a null
        // or empty name takes the else branch, which shows the photo in the large view alone. Both
        // branches set the visibility of both image views because holders are reused across items.
        if (pName != null && !pName.isEmpty()) {
            holder.programGradient.setVisibility(View.VISIBLE);
            holder.programName.setVisibility(View.VISIBLE);
            holder.programName.setText(program.getName());


            // An empty URL skips the load and leaves the image view's current drawable unchanged.
            if (!pImageUrl.isEmpty()) {
                Glide
                        .with(context)
                        .load(pImageUrl)
                        .into(holder.programImage);
            }
            holder.programImageAlt.setVisibility(View.INVISIBLE);
            holder.programImage.setVisibility(View.VISIBLE);
        } else {
            holder.programGradient.setVisibility(View.INVISIBLE);
            holder.programName.setVisibility(View.INVISIBLE);

            if (!pImageUrl.isEmpty()) {
                Glide
                        .with(context)
                        .load(pImageUrl)
                        .into(holder.programImageAlt);
            }
            holder.programImageAlt.setVisibility(View.VISIBLE);
            holder.programImage.setVisibility(View.INVISIBLE);
        }


        // The listener captures this bind's Programs, so a tap reports the item most recently
        // bound to the holder.
        holder.programCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.switchToPrograms(program);
                }
            }
        });

        // Sets the name text to 14 sp after scaling and, for named items only, resizes the small
        // image to 80 by 80 scaled dp.
        if (!holder.hasAdjustedSize) {
            holder.programName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    DimensionManager.getInstance().getSPMultiple(14, true));
            if (pName != null && !pName.isEmpty()) {

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder
                        .programImage.getLayoutParams();
                lp.width = DimensionManager.getInstance().getDPMultiple(80, true);
                lp.height = DimensionManager.getInstance().getDPMultiple(80, true);
                holder.programImage.setLayoutParams(lp);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until updateDatasetList supplies a list.
        if (dataset != null) {
            return dataset.size();

        } else {
            return 0;
        }
    }

    /**
     * WORKING METHODS
     */
    public void updateDatasetList(ArrayList<Programs> newList) {
        // Stores the reference with no notify call, so the RecyclerView shows the change only
        // after the caller notifies it.
        this.dataset = newList;
    }


    /**
     * Callback for switching programs
     */
    public interface ProgramSwitchCallback {
        /**
         * Called from a card's click listener with the Programs bound to that card.
         */
        void switchToPrograms(Programs program);
    }
}
