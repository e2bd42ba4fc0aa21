/*
 * Shows the discovered machines by address, plus one trailing status row. setPeripheralList starts
 * a loop on the main thread that copies MainApp.mPeripheralsDiscovered every second while
 * mStillScanning is true. Once the loop ends, the trailing row changes from the searching text
 * into a scan-again button. Tapping a machine asks BLEManager to connect it and tells the
 * listener, and tapping scan again restarts both the scan, through the listener, and the refresh
 * loop.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quaveza.santoble.BLEManager;
import quaveza.santoble.BLEPeripheral;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MainApp;

import java.util.ArrayList;

/**
 * Lists the machines CorePresenter's scan found (MainApp.mPeripheralsDiscovered) and connects the
 * one tapped. The last row tells that the scan is still running or, once it is over, starts
 * another through the listener.
 */
public class BikeListAdapter extends RecyclerView.Adapter<BikeListAdapter.BikeHolder> {

    public interface BikeListAdapterListener {
        void retryScan();

        /** A machine was tapped and is being connected. */
        void updateBikeStatus();
    }

    /** CorePresenter scans for 10 s; the list is refreshed every second meanwhile. */
    private static final int SCAN_MILLIS = 10000;
    private static final int REFRESH_MILLIS = 1000;

    private final BikeListAdapterListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<BLEPeripheral> mPeripherals = new ArrayList<>();
    /**
     * Must be true before setPeripheralList for the loop to run; when it is false, one refresh
     * happens and the last row offers a new scan.
     */
    private boolean mStillScanning;
    private int mRefreshes;

    public BikeListAdapter(BikeListAdapterListener listener) {
        mListener = listener;
    }

    public void setStillScanning(boolean stillScanning) {
        mStillScanning = stillScanning;
    }

    /** Shows the machines found so far and keeps following the list until the scan is over. */
    public void setPeripheralList() {
        // Drops any loop already posted, so two setPeripheralList calls never run two loops side
        // by side.
        mHandler.removeCallbacksAndMessages(null);
        mRefreshes = 0;
        refresh();
    }

    private void refresh() {
        mPeripherals.clear();
        mPeripherals.addAll(MainApp.mPeripheralsDiscovered);
        if (mStillScanning) {
            // The count is compared before it is incremented. Calls with counts 0 through 9 post
            // again, and the eleventh call, about 10 s after the start, has count 10, so 10 * 1000
            // >= 10000 ends scanning.
            if (mRefreshes++ * REFRESH_MILLIS >= SCAN_MILLIS) {
                mStillScanning = false;
            } else {
                mHandler.postDelayed(this::refresh, REFRESH_MILLIS);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BikeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BikeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bike_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BikeHolder holder, int position) {
        // Indices below the list size are machines; the last index, equal to the size, is the
        // status row.
        if (position < mPeripherals.size()) {
            final BLEPeripheral peripheral = mPeripherals.get(position);
            holder.name.setText(peripheral.getAddress());
            holder.name.setOnClickListener(view -> {
                BLEManager.getInstance().connectPeripheral(peripheral);
                mListener.updateBikeStatus();
            });
        } else if (mStillScanning) {
            holder.name.setText(R.string.searching_equipment);
            holder.name.setOnClickListener(null);
        } else {
            holder.name.setText(R.string.scan_again);
            holder.name.setOnClickListener(view -> {
                mListener.retryScan();
                // Set to true before setPeripheralList so the restarted loop keeps refreshing
                // instead of stopping after one pass.
                setStillScanning(true);
                setPeripheralList();
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the status line, so an empty list still shows searching or scan
        // again.
        return mPeripherals.size() + 1;
    }

    static class BikeHolder extends RecyclerView.ViewHolder {
        final TextView name;

        BikeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bike_name);
        }
    }
}
