/*
 * Shows the details of one finished workout: a header naming the machine, a picture, summary
 * figures, four horizontal two-bar charts comparing a previous value with this workout, and a rank
 * and personal best. The workout comes from the navigation arguments in onActivityCreated. Sizes
 * are scaled there and on every configuration change. Each onResume re-reads the machine type from
 * preferences, fills the views and sends two presenter requests. Replies come back through
 * afterDownload, told apart by request code: 211 is the comparison stats and any other code is
 * treated as the leaderboard. All UI updates from those replies are posted to the UI thread.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.progress;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressDetailBinding;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.BlurTransform;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressDetailFragment extends BaseFragment<BaseView, ProgressDetailPresenter> implements BaseView {

    /**
     * Held from onAttach so preference reads, resource lookups, Glide loads and the presenter all
     * use the hosting context.
     */
    private Context mContext;
    private FragmentProgressDetailBinding mBinding;
    /**
     * Set from the navigation arguments in onActivityCreated and read by every later fill and
     * graph step, so nothing that reads it may run before that point.
     */
    private WorkoutProgressObject mWorkout;
    /**
     * Mode flags shared by onResume, initializeViews and afterDownload. mIsConnected starts true
     * and is recomputed on each resume. mIsStride and mIsRower only switch stat titles.
     * mIsFreestyle is set from the chosen workout name and later forces the rank to 1/1.
     */
    private boolean mIsFreestyle = false, mIsConnected = true, mIsStride = false, mIsRower = false;

    @Override
    public ProgressDetailPresenter createPresenter() {
        return new ProgressDetailPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself; the binding is kept so every other method reaches views through it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress_detail, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ProgressDetailFragmentArgs args = ProgressDetailFragmentArgs.fromBundle(getArguments());
        mWorkout = args.getWorkoutProgress();
        // Runs here because adjustSizes needs mBinding, which onCreateView has already created by
        // this point.
        adjustSizes();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes the image height ratio in adjustSizes, so sizes are recomputed
        // whenever the configuration changes while the fragment is alive.
        adjustSizes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The machine type is re-read on every resume so a change made elsewhere is picked up.
        // Four type strings count as connected, and the stride and row types additionally switch
        // the stat titles.
        mIsConnected = PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Connect Bike") ||
                PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Connect Sport") ||
                PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Row") ||
                PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Stride");
        mIsStride = PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Stride");
        mIsRower = PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Row");

        // Order matters: the flags above must be set before initializeViews reads them, and
        // initializeViews sets mIsFreestyle before the leaderboard request is sent, so that reply
        // sees the current value.
        initializeHeader();
        initializeViews();
        getStats();
        getLeaderBoardStats();
    }

    private void initializeHeader() {
        String title = PrefsInteractor.getBikeType(mContext);
        // Only the flex bike type is renamed by preference, checked pro, then slim, then express,
        // so the first true one wins. The connect bike type gets its own display name, and any
        // other type is shown exactly as stored.
        if (PrefsInteractor.getFitQuestPro(mContext) && title.equalsIgnoreCase("Flex Bike"))
            title = "Fit Quest Pro";
        else if (PrefsInteractor.getSlimCycle(mContext) && title.equalsIgnoreCase("Flex Bike"))
            title = "Slim Cycle";
        else if (PrefsInteractor.getFlexExpress(mContext) && title.equalsIgnoreCase("Flex Bike"))
            title = "Flex Express";
        else if (title.equalsIgnoreCase("Connect Bike"))
            title = "Echelon Connect";
        mBinding.coreTitle.setText(title);
    }

    private void initializeViews() {
        // A negative distance is shown as 0. Html.fromHtml(...).toString() strips the bold tags
        // again, so distance holds just the number, e.g. 12.3456 becomes "12.35", which can be
        // parsed below.
        String distance = Html.fromHtml("<b>" + String.format(Locale.US, "%.2f", mWorkout.getDistance() >= 0 ? mWorkout.getDistance() : 0) + "</b>").toString();
        // Any stored unit other than miles is taken as kilometres.
        String unit = mWorkout.getUnit().equalsIgnoreCase("miles") ? "mi" : "km";
        String currentUnit = PrefsInteractor.getMetric(mContext) ? "km" : "mi";

        // Conversion only runs when the workout's unit differs from the metric preference. For
        // example, "10.00" stored in miles with metric on gives 10 × 1.60934, about 16.09 km,
        // printed by String.valueOf.
        if (!unit.equals(currentUnit)) {

            if (currentUnit.equals("km")) {
                distance = String.valueOf(Double.parseDouble(distance) * 1.60934);
            } else {
                distance = String.valueOf(Double.parseDouble(distance) / 1.60934);
            }
        }

        mBinding.workoutDistance.setText(distance + " " + currentUnit);

        // Month is written out in US English and the time uses a 12-hour clock with an AM/PM
        // marker.
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy @ hh:mm a", Locale.US);
        String dateString = format.format(DateUtils.getDateFromApiString(mWorkout.getCreatedAt()));
        mBinding.workoutStatDateAndTime.setText(dateString);


        String url = "", name = "", instructor = "";

        // Picture, name and instructor come from the first matching source in this order: the
        // getOdId reference when its id is non-empty; then the getLiveId reference, whose
        // instructor comes from getIid; then a workout with an empty name, treated as freestyle
        // with no picture; else the workout's own fields.
        if(!mWorkout.getOdId().getId().isEmpty()){
            url = mWorkout.getOdId().getPUrl();
            name = mWorkout.getOdId().getName();
            instructor = mWorkout.getOdId().getInst();
        } else if (!mWorkout.getLiveId().getId().isEmpty()){
            url = mWorkout.getLiveId().getPUrl();
            name = mWorkout.getLiveId().getName();
            instructor = mWorkout.getLiveId().getIid();
        } else if (mWorkout.getName().isEmpty()){
            name = "Freestyle";
            instructor = "You";
        } else {
            url = mWorkout.getPUrl();
            name = mWorkout.getName();
            instructor = mWorkout.getInstructor();
        }

        // Compared by name, so a workout whose own name is freestyle also counts, not only the
        // empty-name branch above.
        mIsFreestyle = name.equalsIgnoreCase("Freestyle");

        // With a URL, the same image is loaded twice, skipping the memory cache each time: once
        // blurred into the background and once plain into the stat image, whose colour filter is
        // cleared first. Without a URL the launcher icon is shown and the background is left as it
        // was.
        if (!url.isEmpty()) {
            mBinding.workoutStatImage.clearColorFilter();

            Glide.with(mContext)
                    .load(url)
                    .skipMemoryCache(true)
                    .transform(new BlurTransform(mContext))
                    .into(mBinding.workoutBackgroundImage);

            Glide.with(mContext)
                    .load(url)
                    .skipMemoryCache(true)
                    .into(mBinding.workoutStatImage);
        } else {
            mBinding.workoutStatImage.setImageResource(R.mipmap.ic_launcher);
        }

        mBinding.workoutStatInstructor.setText(instructor);
        mBinding.workoutStatName.setText(name);

        // "#.#" keeps at most one decimal and drops a trailing zero, so 85.0 shows "85" and 85.46
        // shows "85.5". Cadence and resistance are clamped at 0; heart rate is shown as is.
        DecimalFormat df = new DecimalFormat("#.#");

        mBinding.workoutStatCadence.setText(df.format(Math.max(mWorkout.getCadence(), 0d)));
        mBinding.workoutStatResistance.setText(String.valueOf(Math.max(mWorkout.getResistance().intValue(), 0)));
        mBinding.workoutStatHr.setText(String.valueOf(mWorkout.getLastHr().intValue()));

        // Delegates to the activity's back handling; the null check covers a click arriving after
        // the fragment has been detached.
        mBinding.detailBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });


        // Elapsed time is updatedAt minus createdAt, split into hours, minutes and seconds. For
        // example, 3,725,000 ms is 3725 s, shown as 01:02:05. Hours are not wrapped, so 100 hours
        // prints "100".
        Date fullDate = DateUtils.getDateFromApiString(mWorkout.getUpdatedAt());
        Date startDate = DateUtils.getDateFromApiString(mWorkout.getCreatedAt());
        long duration = fullDate.getTime() - startDate.getTime();
        long totalSeconds = duration / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        DecimalFormat decimalFormat = new DecimalFormat("00");

        String myDuration = decimalFormat.format(hours) + ":" + decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds);

        mBinding.workoutMyDuration.setText(myDuration);
        // Calories are clamped at 0 and then cast to int, which truncates: 245.9 shows 245.
        mBinding.workoutCalories.setText(String.valueOf((int) Math.max(mWorkout.getCalories(), 0d)));
        mBinding.workoutOutput.setText(String.valueOf(Math.max(mWorkout.getOutput().intValue(), 0)));

        // Only the titles change here; the cadence and resistance values above come from the same
        // getters for every machine type.
        if (mIsStride) {
            mBinding.workoutStatResistanceTitle.setText(mContext.getResources().getText(R.string.progress_avg_incline));
            mBinding.workoutStatCadenceTitle.setText(mContext.getResources().getText(R.string.progress_avg_speed));

        } else if (mIsRower) {
            mBinding.workoutStatResistanceTitle.setText(mContext.getResources().getText(R.string.progress_avg_resistance));
            mBinding.workoutStatCadenceTitle.setText(mContext.getResources().getText(R.string.progress_avg_spm));

        } else {
            mBinding.workoutStatResistanceTitle.setText(mContext.getResources().getText(R.string.progress_avg_resistance));
            mBinding.workoutStatCadenceTitle.setText(mContext.getResources().getText(R.string.progress_avg_cadence));
        }

        // Non-connected machines hide the middle and bottom sections and reuse the personal best
        // slot to show the last heart rate under an HR Points label. Connected machines explicitly
        // restore both sections, because visibility set on an earlier resume would otherwise
        // persist.
        if (!mIsConnected) {
            mBinding.detailBottomLayout.setVisibility(View.GONE);
            mBinding.detailMiddleLayout.setVisibility(View.GONE);
            mBinding.detailMiddleSeparator.setVisibility(View.GONE);
            mBinding.workoutStatPersonalBest.setText("HR Points");
            mBinding.workoutPersonalBest.setText(String.valueOf(mWorkout.getLastHr().intValue()));
        } else {
            mBinding.detailBottomLayout.setVisibility(View.VISIBLE);
            mBinding.detailMiddleLayout.setVisibility(View.VISIBLE);
            mBinding.detailMiddleSeparator.setVisibility(View.VISIBLE);
            mBinding.workoutStatPersonalBest.setText(mContext.getResources().getText(R.string.personal_best_bold));
        }
    }

    /**
     * Uses only layout params and text sizes from screen metrics, not workout data, so it can run
     * before any data is bound.
     */
    private void adjustSizes() {
        // Image height is a fraction of the pixel height: 0.4 in landscape and 0.3 otherwise, so a
        // 2000 px screen gives a 600 px image in portrait.
        double ratio = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0.4d : .3d;
        int pix = DimensionManager.getInstance().getPixelHeight();

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.workoutStatImage.getLayoutParams();
        params.height = (int) (pix * ratio);
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.workoutStatImage.setLayoutParams(params);

        // Four scaled text sizes from bases 14, 17, 20 and 16, reused below. Small is for the
        // date, instructor and chart axes; medium for the name; large for values and the title;
        // normal for stat labels.
        float small = DimensionManager.getInstance().getSPMultiple(14, true),
                medium = DimensionManager.getInstance().getSPMultiple(17, true),
                large = DimensionManager.getInstance().getSPMultiple(20, true),
                normal = DimensionManager.getInstance().getSPMultiple(16, true);
        mBinding.workoutStatDateAndTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, small);
        mBinding.workoutStatName.setTextSize(TypedValue.COMPLEX_UNIT_SP, medium);
        mBinding.workoutStatInstructor.setTextSize(TypedValue.COMPLEX_UNIT_SP, small);

        ConstraintLayout.LayoutParams bParams = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        bParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        bParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(bParams);

        LinearLayout.LayoutParams cParams = (LinearLayout.LayoutParams) mBinding.detailBackButton.backImage.getLayoutParams();
        cParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        cParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.detailBackButton.backImage.setLayoutParams(cParams);

        mBinding.detailBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        // Each chart's height is this product times 100, and its right-axis Y offset is the
        // product itself. For example, a product of 2.0 gives charts 200 px tall with an offset of
        // 2.
        double mainGraphSize = (DimensionManager.getInstance().getSizeMultiple() * DimensionManager.getInstance().getScaledDensity());

        mBinding.outputGraph.getXAxis().setTextSize(small);
        mBinding.outputGraph.getAxisRight().setTextSize(small);
        mBinding.outputGraph.getAxisRight().setYOffset((float) (mainGraphSize));
        mBinding.outputGraph.getLayoutParams().height = (int) (mainGraphSize * 100);

        mBinding.distanceGraph.getXAxis().setTextSize(small);
        mBinding.distanceGraph.getAxisRight().setTextSize(small);
        mBinding.distanceGraph.getAxisRight().setYOffset((float) (mainGraphSize));
        mBinding.distanceGraph.getLayoutParams().height = (int) (mainGraphSize * 100);

        mBinding.calorieGraph.getXAxis().setTextSize(small);
        mBinding.calorieGraph.getAxisRight().setTextSize(small);
        mBinding.calorieGraph.getAxisRight().setYOffset((float) (mainGraphSize));
        mBinding.calorieGraph.getLayoutParams().height = (int) (mainGraphSize * 100);

        mBinding.heartRateGraph.getXAxis().setTextSize(small);
        mBinding.heartRateGraph.getAxisRight().setTextSize(small);
        mBinding.heartRateGraph.getAxisRight().setYOffset((float) (mainGraphSize));
        mBinding.heartRateGraph.getLayoutParams().height = (int) (mainGraphSize * 100);

        mBinding.workoutStatMyRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        mBinding.workoutStatPersonalBest.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutPersonalBest.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        mBinding.workoutStatMyDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutMyDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        mBinding.workoutStatTotalOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        mBinding.workoutStatDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        mBinding.workoutStatCalories.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutCalories.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        mBinding.workoutStatCadenceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutStatCadence.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        mBinding.workoutStatResistanceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutStatResistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);

        mBinding.workoutStatHrTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
        mBinding.workoutStatHr.setTextSize(TypedValue.COMPLEX_UNIT_SP, large);
    }

    private void getStats() {
        String data = "{\"uid\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", " +
                "\"ride\": \"" + mWorkout.getId() + "\"}";

        // Both requests send the same body of user id and workout id; only the request code
        // differs, and afterDownload uses it to tell the replies apart.
        presenter.postGetStats(data, 211);
    }

    private void getLeaderBoardStats() {
        String data = "{\"uid\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", " +
                "\"ride\": \"" + mWorkout.getId() + "\"}";

        presenter.postGetLeaderboard(data, 212);
    }

    /**
     * Index 0 holds the previous value and index 1 this workout's value for the given type; the X
     * axis labels them Previous and Current.
     */
    private void setUpGraph(HorizontalBarChart chart, final String graphType, final double previousValue) {
        final ArrayList<String> xAxisLabel = new ArrayList<>();
        xAxisLabel.add("Previous");
        xAxisLabel.add("Current");

        BarDataSet set;
        ArrayList<BarEntry> values = new ArrayList<>();
        int color = ContextCompat.getColor(mContext, R.color.progress_reds);

        // An unknown graphType adds no entries, so the chart gets an empty data set. Heart keeps
        // the default red colour, while the other types pick their own.
        switch (graphType) {
            case "output":
                values.add(new BarEntry(0, (float) previousValue));
                values.add(new BarEntry(1, mWorkout.getOutput().intValue()));
                color = ContextCompat.getColor(mContext, R.color.progress_teal);
                break;
            case "distance":
                values.add(new BarEntry(0, (float) previousValue));
                values.add(new BarEntry(1, mWorkout.getDistance().floatValue()));
                color = ContextCompat.getColor(mContext, R.color.progress_green);
                break;
            case "calorie":
                values.add(new BarEntry(0, (float) previousValue));
                values.add(new BarEntry(1, mWorkout.getCalories().floatValue()));
                color = ContextCompat.getColor(getContext(), R.color.progress_peach);
                break;
            case "heart":
                values.add(new BarEntry(0, (float) previousValue));
                values.add(new BarEntry(1, mWorkout.getLastHr().floatValue()));
                break;
        }

        set = new BarDataSet(values, "");
        set.setDrawValues(false);
        set.setColor(color);

        // Touch is off and the left axis is hidden, leaving the right axis to show values. Both
        // axes start at 0, so bars are measured from zero.
        chart.setTouchEnabled(false);

        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawValueAboveBar(true);

        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setDrawLabels(false);

        chart.getAxisRight().setEnabled(true);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setDrawAxisLine(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setLabelCount(2);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabel));

        BarData data = new BarData(set);
        // A width of 0.7 within the one-unit step between the two X indices leaves a gap between
        // the bars.
        data.setBarWidth(0.7f);

        chart.setData(data);
        // Animates on Y only, over 1000 ms; the X duration is 0.
        chart.animateXY(0, 1000);
        chart.invalidate();
    }

    @Override
    public void onError(Object data, int requestCode) {

    }

    @Override
    public void afterDownload(Object data, int requestCode) {
        // A reply can arrive after the fragment has left its activity; with no activity there is
        // nowhere to post UI work, so the reply is dropped.
        final Activity activity = getActivity();
        if (activity == null)
            return;
        if (requestCode == 211) {
            try {
                JSONObject json = new JSONObject((String) data);
                // isNull is true for both a missing key and an explicit null, so either gives 0.
                // Output and calories are read as ints. Data that is not a JSON object, or a value
                // that cannot be read as a number, throws and is handled by the catch.
                double previousHeartRateValue = !json.isNull("lastHr") ? json.getDouble("lastHr") : 0;
                final int previousOutput = !json.isNull("lastOp") ? json.getInt("lastOp") : 0;
                final double previousDistance = !json.isNull("distance") ? json.getDouble("distance") : 0;
                final int previousCalories = !json.isNull("calories") ? json.getInt("calories") : 0;

                // Only connected machines get the output, distance and calorie comparison graphs;
                // the heart rate graph is drawn in both cases.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsConnected) {

                            mBinding.outputGraphLabel.setVisibility(View.VISIBLE);
                            mBinding.distanceGraphLabel.setVisibility(View.VISIBLE);
                            mBinding.caloriesGraphLabel.setVisibility(View.VISIBLE);

                            mBinding.outputGraphLayout.setVisibility(View.VISIBLE);
                            mBinding.distanceGraphLayout.setVisibility(View.VISIBLE);
                            mBinding.caloriesGraphLayout.setVisibility(View.VISIBLE);

                            setUpGraph(mBinding.outputGraph, "output", previousOutput);
                            setUpGraph(mBinding.distanceGraph, "distance", previousDistance);
                            setUpGraph(mBinding.calorieGraph, "calorie", previousCalories);
                        } else {
                            mBinding.outputGraphLabel.setVisibility(View.GONE);
                            mBinding.distanceGraphLabel.setVisibility(View.GONE);
                            mBinding.caloriesGraphLabel.setVisibility(View.GONE);

                            mBinding.outputGraphLayout.setVisibility(View.GONE);
                            mBinding.distanceGraphLayout.setVisibility(View.GONE);
                            mBinding.caloriesGraphLayout.setVisibility(View.GONE);
                        }
                        setUpGraph(mBinding.heartRateGraph, "heart", previousHeartRateValue);
                    }
                });

            } catch (JSONException e) {
                // A parse failure still draws the same graphs with every previous value set to 0,
                // so the section is not left without charts.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsConnected) {
                            mBinding.outputGraphLabel.setVisibility(View.VISIBLE);
                            mBinding.distanceGraphLabel.setVisibility(View.VISIBLE);
                            mBinding.caloriesGraphLabel.setVisibility(View.VISIBLE);

                            mBinding.outputGraphLayout.setVisibility(View.VISIBLE);
                            mBinding.distanceGraphLayout.setVisibility(View.VISIBLE);
                            mBinding.caloriesGraphLayout.setVisibility(View.VISIBLE);

                            setUpGraph(mBinding.outputGraph, "output", 0);
                            setUpGraph(mBinding.distanceGraph, "distance", 0);
                            setUpGraph(mBinding.calorieGraph, "calorie", 0);
                        } else {
                            mBinding.outputGraphLabel.setVisibility(View.GONE);
                            mBinding.distanceGraphLabel.setVisibility(View.GONE);
                            mBinding.caloriesGraphLabel.setVisibility(View.GONE);

                            mBinding.outputGraphLayout.setVisibility(View.GONE);
                            mBinding.distanceGraphLayout.setVisibility(View.GONE);
                            mBinding.caloriesGraphLayout.setVisibility(View.GONE);
                        }
                        setUpGraph(mBinding.heartRateGraph, "heart", 0);
                    }
                });
                e.printStackTrace();
            }
        } else {
            try {
                // Leaderboard reply: the list is walked in order, and the 1-based index of the
                // first entry whose user equals the current user's getSqlId value becomes the
                // rank. A match at the third of five entries shows 3/5.
                ArrayList<JSONObject> jsonArray = APICall.getInstance().getJSONObjectList((String) data);

                int position = 1;
                // An empty list still counts as size 1, so the rank never reads something over 0.
                int originalSize = Math.max(jsonArray.size(), 1);
                int personalBestOutput = 0;
                boolean found = false;

                for (JSONObject object : jsonArray) {
                    if (!object.isNull("user") && object.getInt("user") == EchelonUserInteractor.getInstance().getUser().getSqlId()) {
                        // The matched entry's output becomes the personal best; without a match it
                        // stays 0.
                        personalBestOutput = object.getInt("output");
                        found = true;
                        break;
                    }
                    position++;
                }

                // Rank falls back to 1 when the user isn't on the leaderboard
                if (!found)
                    position = 1;

                // Freestyle workouts always show 1/1, whatever the list contains.
                final int finalPosition = mIsFreestyle ? 1 : position;
                final int finalOriginalSize = mIsFreestyle ? 1 : originalSize;
                final int finalPersonalBestOutput = personalBestOutput;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Html.fromHtml renders the position in bold and the total in plain text.
                        mBinding.workoutRank.setText(Html.fromHtml("<b>" + finalPosition + "</b>/" + finalOriginalSize));
                        // Personal best is written only for connected machines; others keep the
                        // heart rate set in initializeViews.
                        if (mIsConnected)
                            mBinding.workoutPersonalBest.setText(Html.fromHtml(Integer.toString(finalPersonalBestOutput)));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
