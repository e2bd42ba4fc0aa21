/*
 * Keeps its own list of badge names, which setBadges replaces wholesale, and binds each name into
 * one card_badge tile.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.ArrayList;

/**
 * The Progress tab's badges: one tile per badge name the leaderboard service returns.
 */
public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {

    /**
     * setBadges copies into this list rather than pointing at the caller's list, so later changes
     * to that list do not reach the adapter until setBadges runs again.
     */
    private final ArrayList<String> mBadges = new ArrayList<>();

    static class BadgeViewHolder extends RecyclerView.ViewHolder {

        TextView badgeName;

        BadgeViewHolder(View view) {
            super(view);
            badgeName = view.findViewById(R.id.badge_name);
        }
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_badge, parent, false);
        return new BadgeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        // Positions run from 0 to getItemCount() - 1, which is the list size, so get never goes
        // out of range.
        holder.badgeName.setText(mBadges.get(position));
    }

    @Override
    public int getItemCount() {
        return mBadges.size();
    }

    /** A null list (no reply) shows no badges. */
    public void setBadges(ArrayList<String> badges) {
        mBadges.clear();
        if (badges != null) {
            mBadges.addAll(badges);
        }
        // Refreshes every tile at once, since the whole list may have changed; an empty or null
        // reply leaves zero items.
        notifyDataSetChanged();
    }
}
