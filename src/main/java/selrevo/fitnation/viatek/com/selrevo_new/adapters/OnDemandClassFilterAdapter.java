/*
 * Shows the filter tags of one section (level, length, instructor, type or genre) as buttons, with
 * the section fixed at construction. At most one tag in that section is marked selected. On bind,
 * the section's current value is read from the EchelonFilters object and the matching tag is
 * highlighted. A click toggles the tag, writes its text (or "" on deselect) into that same
 * EchelonFilters object and reports the object through FiltersCallback. itemStateArray records
 * which positions are on. For each section, a field keeps the last selected position so that
 * choosing another tag can unmark that row and rebind it. Tags arrive through updateTagList, and
 * updateFilters swaps the filters object and rebinds every row.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters.EchelonFilterInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters.EchelonFilters;

import java.util.ArrayList;

/**
 * Adapter used to display selectable filters.
 *
 * <p>
 * Each section allows a single selected filter; the section is chosen by the {@code section} attribute
 * </p>
 *
 */


public class OnDemandClassFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Possible values of section, compared in both switch statements. Any other string matches no
     * case, so tags show with no background change and clicks do nothing.
     */
    private static final String FILTER_SECTION_LEVEL = "level";
    private static final String FILTER_SECTION_LENGTH = "length";
    private static final String FILTER_SECTION_INSTRUCTOR = "instructor";
    private static final String FILTER_SECTION_TYPE = "type";
    private static final String FILTER_SECTION_GENRE = "genre";

    public interface FiltersCallback {
        void filtersChanged(EchelonFilters filters);
    }

    protected class OnDemandClassFilterViewHolder extends RecyclerView.ViewHolder {
        private boolean hasAdjustedSize = false;
        private Button item;
        OnDemandClassFilterViewHolder(View itemView) {
            super(itemView);
            item = (Button)itemView.findViewById(R.id.btn_tag_filter_item);
        }
    }

    Context context;
    private String section;
    /**
     * Position of the last selected tag per section, with -1 meaning none yet. Only the field
     * matching section is ever used.
     */
    private int previousLevel = -1;
    private int previousLength = -1;
    private int previousInstructor = -1;
    private int previousType = -1;
    private int previousGenre = -1;

    private EchelonFilters mFilters;

    /**
     * Color resource ids used as button backgrounds for the two tag states.
     */
    private int unselected = R.color.lighter_grey;
    private int selected = R.color.reds;


    private ArrayList<String> dataset;


    /**
     * Selection state keyed by adapter position. Positions never written read as false through
     * get(key, false).
     */
    private SparseBooleanArray itemStateArray= new SparseBooleanArray();
    private FiltersCallback mCallback;


    /**
     * filters is kept and mutated in place by clicks, so the caller's EchelonFilters object
     * receives every change.
     */
    public OnDemandClassFilterAdapter(Context context, String section,
                                      FiltersCallback callback, EchelonFilters filters) {
        this.context = context;
        this.section = section;
        this.mCallback = callback;
        this.mFilters = filters;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with the viewGroup as parent but not attached to it,
        // as RecyclerView.Adapter requires.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_on_demand_class_filter,
                viewGroup, false);

        return new OnDemandClassFilterViewHolder(view);

    }
    /*
     * Only one tag per section can be selected. The selected tag gets a highlighted background
     * to show which one is selected among all the tags.
     * */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both names refer to the same holder; item is final so the click listener below can
        // capture it.
        OnDemandClassFilterViewHolder viewHolder = (OnDemandClassFilterViewHolder) holder;
        final OnDemandClassFilterViewHolder item = (OnDemandClassFilterViewHolder) holder;

        viewHolder.item.setText(dataset.get(position));
        // Read at bind time and captured by the listener. Rebinding through notifyItemChanged
        // installs a fresh listener with current values.
        final int adapterPosition = viewHolder.getAdapterPosition();
        String itemText = dataset.get(position);

        // Each case compares the tag text with the section's current filter value. The non-empty
        // check keeps a blank tag from showing selected, since a cleared filter holds "". A match
        // also records the position as the section's previous selection.
        switch (section) {
            case FILTER_SECTION_LEVEL:
                if (itemText.equals(mFilters.getFilterLevel()) &&
                        !itemText.equals("")) {
                    itemStateArray.put(adapterPosition, true);
                    viewHolder.item.setBackgroundResource(selected);
                    previousLevel = position;
                } else {
                    itemStateArray.put(adapterPosition, false);
                    viewHolder.item.setBackgroundResource(unselected);
                }
                break;
            case FILTER_SECTION_LENGTH:
                if (itemText.equals(mFilters.getFilterLength()) &&
                        !itemText.equals("")) {
                    itemStateArray.put(adapterPosition, true);
                    viewHolder.item.setBackgroundResource(selected);
                    previousLength = position;
                } else {
                    itemStateArray.put(adapterPosition, false);
                    viewHolder.item.setBackgroundResource(unselected);
                }
                break;
            case FILTER_SECTION_TYPE:
                // Besides an exact type match, a tag named Favorites (any case) also shows
                // selected when the filters held by EchelonFilterInteractor have the favorite flag
                // set. That check reads the interactor's filters, not mFilters.
                if ((itemText.equals(mFilters.getFilterType()) ||
                        (itemText.equalsIgnoreCase("Favorites") && EchelonFilterInteractor.getInstance().getFilters().isFavorite())) &&
                                !itemText.equals("")) {
                    itemStateArray.put(adapterPosition, true);
                    viewHolder.item.setBackgroundResource(selected);
                    previousType = position;
                } else {
                    itemStateArray.put(adapterPosition, false);
                    viewHolder.item.setBackgroundResource(unselected);
                }
                break;

            case FILTER_SECTION_GENRE:
                if (itemText.equals(mFilters.getFilterGenre()) &&
                        !itemText.equals("")) {
                    itemStateArray.put(adapterPosition, true);
                    viewHolder.item.setBackgroundResource(selected);
                    previousGenre = position;
                } else {
                    itemStateArray.put(adapterPosition, false);
                    viewHolder.item.setBackgroundResource(unselected);
                }
                break;
            case FILTER_SECTION_INSTRUCTOR:
                if (itemText.equals(mFilters.getFilterInstructor()) &&
                        !itemText.equals("")) {
                    itemStateArray.put(adapterPosition, true);
                    viewHolder.item.setBackgroundResource(selected);
                    previousInstructor = position;
                } else {
                    itemStateArray.put(adapterPosition, false);
                    viewHolder.item.setBackgroundResource(unselected);
                }
                break;
        }


        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each case follows the same pattern; the level case below is the model for the
                // other four.
                String itemName = dataset.get(position);

                switch (section) {
                    case FILTER_SECTION_LEVEL:

                        // Is the toggle on?
                        if (itemStateArray.get(adapterPosition, false)) {
                            mFilters.setFilterLevel("");
                            mCallback.filtersChanged(mFilters);
                            item.item.setBackgroundResource(unselected);
                            itemStateArray.put(adapterPosition, false);

                        } else {
                            // The callback receives the new value before the rows are repainted.
                            // Example: tags ["Beginner","Intermediate","Advanced"] with
                            // "Intermediate" selected (previousLevel 1). Clicking position 2 sets
                            // the level to "Advanced" and marks 2 on and 1 off. Rebinding row 1
                            // now compares "Intermediate" with "Advanced" and shows it unselected.
                            // previousLevel then becomes 2, and row 2 is rebound as selected.
                            mFilters.setFilterLevel(itemName);
                            mCallback.filtersChanged(mFilters);

                            item.item.setBackgroundResource(selected);
                            itemStateArray.put(adapterPosition, true);
                            if (previousLevel != -1) {
                                itemStateArray.put(previousLevel, false);
                                notifyItemChanged(previousLevel);
                            }
                            previousLevel= position;
                            notifyItemChanged(adapterPosition);
                        }
                        break;
                    case FILTER_SECTION_LENGTH:

                        // Is the toggle on?
                        if (itemStateArray.get(adapterPosition, false)) {
                            mFilters.setFilterLength("");
                            mCallback.filtersChanged(mFilters);
                            item.item.setBackgroundResource(unselected);
                            itemStateArray.put(adapterPosition, false);
                        } else {
                            mFilters.setFilterLength(itemName);
                            mCallback.filtersChanged(mFilters);

                            item.item.setBackgroundResource(selected);
                            itemStateArray.put(adapterPosition, true);
                            if (previousLength != -1) {
                                itemStateArray.put(previousLength, false);
                                notifyItemChanged(previousLength);
                            }
                            previousLength= position;
                            notifyItemChanged(adapterPosition);
                        }
                        break;
                    case FILTER_SECTION_TYPE:

                        // Is the toggle on?
                        if (itemStateArray.get(adapterPosition, false)) {
                            // Deselecting in the type section clears both the type and the
                            // favorite flag, because either may have been what selected the tag.
                            mFilters.setFilterType("");
                            mFilters.setFavorite(false);
                            mCallback.filtersChanged(mFilters);

                            item.item.setBackgroundResource(unselected);
                            itemStateArray.put(adapterPosition, false);
                        } else {
                            // Favorites and a real type are kept mutually exclusive in the
                            // filters: choosing Favorites sets the flag with an empty type, and
                            // any other tag clears the flag and sets the type.
                            if (dataset.get(position).equalsIgnoreCase("Favorites")) {
                                mFilters.setFavorite(true);
                                mFilters.setFilterType("");
                                mCallback.filtersChanged(mFilters);

                            } else {
                                mFilters.setFavorite(false);
                                mFilters.setFilterType(itemName);
                                mCallback.filtersChanged(mFilters);

                            }
                            item.item.setBackgroundResource(selected);
                            itemStateArray.put(adapterPosition, true);
                            if (previousType != -1) {
                                itemStateArray.put(previousType, false);
                                notifyItemChanged(previousType);
                            }
                            previousType= position;
                            notifyItemChanged(adapterPosition);
                        }
                        break;

                    case FILTER_SECTION_GENRE:

                        // Is the toggle on?
                        if (itemStateArray.get(adapterPosition, false)) {
                            mFilters.setFilterGenre("");
                            mCallback.filtersChanged(mFilters);

                            item.item.setBackgroundResource(unselected);
                            itemStateArray.put(adapterPosition, false);
                        } else {
                            mFilters.setFilterGenre(itemName);
                            mCallback.filtersChanged(mFilters);

                            item.item.setBackgroundResource(selected);
                            itemStateArray.put(adapterPosition, true);
                            if (previousGenre != -1) {
                                itemStateArray.put(previousGenre, false);
                                notifyItemChanged(previousGenre);
                            }
                            previousGenre= position;
                            notifyItemChanged(adapterPosition);
                        }

                        break;

                    case FILTER_SECTION_INSTRUCTOR:

                        // Is the toggle on?
                        if (itemStateArray.get(adapterPosition, false)) {
                            mFilters.setFilterInstructor("");
                            mCallback.filtersChanged(mFilters);

                            item.item.setBackgroundResource(unselected);
                            itemStateArray.put(adapterPosition, false);
                        } else {
                            mFilters.setFilterInstructor(itemName);
                            mCallback.filtersChanged(mFilters);

                            item.item.setBackgroundResource(selected);
                            itemStateArray.put(adapterPosition, true);
                            if (previousInstructor != -1) {
                                itemStateArray.put(previousInstructor, false);
                                notifyItemChanged(previousInstructor);
                            }
                            previousInstructor= position;
                            notifyItemChanged(adapterPosition);
                        }

                        break;
                }

            }
        });

        // Only the first bind of a holder applies the text scaling; a recycled holder keeps its
        // size.
        if (!viewHolder.hasAdjustedSize) {
            adjustViewSizes(viewHolder);
            viewHolder.hasAdjustedSize = true;
        }
    }

    /**
     * Scales a base of 14sp through DimensionManager, with the true argument passed as it stands.
     */
    private void adjustViewSizes(OnDemandClassFilterViewHolder holder) {
        float spMultiple = DimensionManager.getInstance().getSPMultiple(14,true);
        holder.item.setTextSize(TypedValue.COMPLEX_UNIT_SP, spMultiple);
    }

    @Override
    public int getItemCount() {

        // Zero rows until updateTagList supplies a list.
        return dataset == null ? 0 : dataset.size();
    }

    /**
     * Keeps the given list reference, and the rebind applies the current filters to the new tags.
     */
    public void updateTagList(ArrayList<String> tagList) {
        dataset = tagList;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row re-derives which tag is selected from the new filters. The
     * previous-position fields only change for rows that match.
     */
    public void updateFilters(EchelonFilters echelonFilters) {
        mFilters = echelonFilters;
        notifyDataSetChanged();
    }

}
