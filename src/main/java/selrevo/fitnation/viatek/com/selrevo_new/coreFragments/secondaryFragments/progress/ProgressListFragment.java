/*
 * Shows a list of workout progress entries for one time period and routes taps from its
 * ProgressAdapter rows to other screens. onActivityCreated reads the list JSON, the period label
 * and the classic flag from the navigation arguments, sets up the RecyclerView and fills it only
 * in classic mode. Row callbacks either navigate straight to the detail screen or send a request
 * through the presenter, and afterDownload then matches the response code to decide what follows.
 * adjustSizes resizes the header and back button from DimensionManager and runs again on each
 * configuration change.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.progress;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.ProgressAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressListBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ProgressListFragment extends BaseFragment<BaseView, ProgressListPresenter> implements BaseView, ProgressAdapter.ProgressCallbacks {

    private FragmentProgressListBinding mBinding;
    /**
     * Set in onAttach and passed to the presenter by createPresenter; it is null before the
     * fragment is attached.
     */
    private Context mContext;
    private ProgressAdapter mAdapter;
    /**
     * Copied from the arguments in onActivityCreated; it gates list parsing and deletes, and it is
     * the flag passed on to the detail screen.
     */
    private boolean mIsClassic;
    @Override
    public ProgressListPresenter createPresenter() {
        return new ProgressListPresenter(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each fromBundle call checks every argument, so a missing or null argument throws here
        // before any view is set up.
        String workoutProgressList = ProgressListFragmentArgs.fromBundle(getArguments()).getWorkoutProgressListString();
        String datePeriod = ProgressListFragmentArgs.fromBundle(getArguments()).getTimePeriod();
        mIsClassic = ProgressListFragmentArgs.fromBundle(getArguments()).getIsClassic();

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        // One pixel size, computed from 90 dp, is passed for both of the adapter's size
        // parameters.
        int size = presenter.dpToPx(90, mContext);
        mAdapter = new ProgressAdapter(mContext, this, size, size);
        mBinding.workoutListRV.setLayoutManager(lm);
        mBinding.workoutListRV.setAdapter(mAdapter);
        Gson gson = new Gson();

        // In non-classic mode the list JSON is not parsed, and the adapter keeps whatever list it
        // starts with.
        if (mIsClassic) {
            // The TypeToken keeps the generic element type, so Gson builds WorkoutProgressObject
            // items instead of untyped maps.
            Type type = new TypeToken<ArrayList<WorkoutProgressObject>>() {}.getType();
            mAdapter.updateWorkoutList((ArrayList<WorkoutProgressObject>)gson.fromJson(workoutProgressList, type));
        }

        mBinding.workoutDatePeriod.setText(datePeriod);

        mBinding.progressListBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        adjustSizes();
    }

    private void adjustSizes() {
        // This cast needs the period text to sit in a ConstraintLayout, and the back image below
        // needs a LinearLayout parent; otherwise a ClassCastException follows.
        ConstraintLayout.LayoutParams rootClParams = (ConstraintLayout.LayoutParams)mBinding.workoutDatePeriod.getLayoutParams();

        rootClParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        rootClParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.workoutDatePeriod.setLayoutParams(rootClParams);

        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams)mBinding.progressListBackButton.backImage.getLayoutParams();
        llParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        llParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.progressListBackButton.backImage.setLayoutParams(llParams);
        float textSize = DimensionManager.getInstance().getSPMultiple(20, true);
        // The sizes from getSPMultiple are applied in SP units, so the user's font scale still
        // applies on top of them.
        mBinding.progressListBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.workoutDatePeriod.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(16, true));
    }

    @Override
    public void toProgressDetail(WorkoutProgressObject workoutObject) {
        NavController nc = Navigation.findNavController(mBinding.getRoot());
        Gson gson = new Gson();

        // Navigation happens only while this list is the current destination, so a quick second
        // tap made after the first has left the screen does not try an action the new destination
        // lacks.
        if (nc.getCurrentDestination() != null && nc.getCurrentDestination().getId() == R.id.progressListFragment) {
            nc.navigate(ProgressListFragmentDirections.progressListToDetail(workoutObject, mIsClassic));
        }
    }

    @Override
    public void toWorkoutPreview(String oid) {
        // Response code 101 is the value afterDownload checks before opening the workout preview.
        String body = "{ \"oid\":\"" + oid + "\"}";
        presenter.postGetFullWorkout(body, 101);
    }

    @Override
    public void deleteWorkout(String oid) {
        // Deletes are sent only in classic mode, with code 102; afterDownload has no branch for
        // 102, so that reply changes nothing on screen.
        if (mIsClassic) {
            String uid = EchelonUserInteractor.getInstance().getUser().getId();
            String body =   "{ " +
                            "\"uid\":\"" + uid + "\"," +
                            " \"rideid\":\"" + oid + "\" }";
            presenter.postDeleteWorkout(body, 102);
        }
    }

    @Override
    public void onError(Object error, int errorCode) {
    }

    @Override
    public void afterDownload(Object response, int responseCode) {
        if (responseCode == 101) {
            // The response string is parsed on the calling thread, and only the navigation is
            // moved to the UI thread below.
            MultiWorkoutObject workout = new Gson().fromJson((String) response, MultiWorkoutObject.class);
            FragmentActivity activity = getActivity();
            // The fragment may have been detached while the request was running
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MultiWorkoutObject workoutObject = workout;
                    // A null parse result is replaced with an empty MultiWorkoutObject so the
                    // preview still opens.
                    if (workoutObject == null) {
                        workoutObject = new MultiWorkoutObject();
                    }
                    NavController nc = Navigation.findNavController(mBinding.getRoot());

                    if (nc.getCurrentDestination() != null && nc.getCurrentDestination().getId() == R.id.progressListFragment) {
                        // The destination check is repeated here because the list may no longer be
                        // showing when the reply arrives.
                        nc.navigate(ProgressListFragmentDirections.progressListToToWorkoutPreview(workoutObject, ""));
                    }
                }
            });

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes are recomputed for the new configuration, and the rows are rebound so the adapter
        // can redraw them as well.
        adjustSizes();
        mAdapter.notifyDataSetChanged();
    }
}
