/*
 * Shows the settings screen, where the user picks a unit system. The rower bike type chooses
 * between meters and kilometers, and every other type chooses between metric and imperial.
 * onActivityCreated sizes the header, writes the current choice into the label and wires a tap
 * that opens a two-option dialog. Picking an option updates the label, saves the choice through
 * PrefsInteractor and closes the dialog. The same bike-type check drives both the label and the
 * dialog texts, so they stay in step.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSettingsBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class SettingsFragment extends Fragment {

    /**
     * Context from onAttach, used for preference reads and writes and as the dialog's context; it
     * is set before onActivityCreated runs.
     */
    private Context mContext;
    /**
     * Binding inflated in onCreateView; every later method reaches the views through it, so none
     * of them may run before onCreateView.
     */
    private FragmentSettingsBinding mBinding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adjustSizes();

        String unitType;
        // For the rower the label follows the meters flag (true gives meters, false kilometers);
        // for every other type it follows the metric flag (true gives metric, false imperial).
        if (PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Row")) {
            unitType = PrefsInteractor.getRowerMeters(mContext) ? getString(R.string.more_meters) : getString(R.string.more_kilometers);
        } else {
            unitType = PrefsInteractor.getMetric(mContext) ? getString(R.string.settings_metric) : getString(R.string.settings_imperial);
        }
        mBinding.unitType.setText(unitType);

        mBinding.measurementClickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Dialog is built on each tap, so nothing from an earlier dialog carries
                // over; it uses the NewDialog style with no title bar.
                final Dialog dialog = new Dialog(mContext, R.style.NewDialog);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_unit_type_picker);

                // For the rower the same two buttons are relabelled so the first reads meters and
                // the second kilometers; other types keep the layout's own texts.
                if(PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Row")) {
                    ((TextView) dialog.findViewById(R.id.imperial_measurement_type)).setText(mContext.getString(R.string.more_meters));
                    ((TextView) dialog.findViewById(R.id.metric_measurement_type)).setText(mContext.getString(R.string.more_kilometers));
                }

                RadioGroup radioGroup = dialog.findViewById(R.id.radio_group1);

                // false selects the first option (imperial, or meters for the rower)
                boolean selectedValue;
                if (PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Row")) {
                    selectedValue = !PrefsInteractor.getRowerMeters(mContext);
                } else {
                    selectedValue = PrefsInteractor.getMetric(mContext);
                }

                // Example: a rower with meters saved gives selectedValue false and checks child 0,
                // the meters button; a non-rower with metric saved gives true and checks child 1.
                if (!selectedValue) {
                    ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                } else {
                    ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                }

                // The listener is attached only after the initial check is set, so that
                // programmatic check neither saves a value nor closes the dialog at once.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The saved flag comes from the chosen button's visible text: it is true
                        // only when that text equals "meters" for the rower or "metric" for
                        // others, ignoring case, so it relies on the string resources reading
                        // exactly those words.
                        RadioButton rb = dialog.findViewById(checkedId);
                        String selectedText = rb.getText().toString();
                        mBinding.unitType.setText(selectedText);

                        if (PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Row")) {
                            PrefsInteractor.setRowerMeters(mContext, selectedText.equalsIgnoreCase("meters"));
                        } else {
                            PrefsInteractor.setMetric(mContext, selectedText.equalsIgnoreCase("metric"));
                        }

                        dialog.dismiss();
                    }
                });

                // Cancel closes the dialog without touching the label or the preferences.
                dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        mBinding.settingsBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the activity; if the fragment is detached the tap does
                // nothing.
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
    }

    /**
     * Overrides the header's layout sizes. The title gets full width and a height from
     * DimensionManager for 40, the back image a width for 25 with its natural height, and both
     * texts a size for 20 in sp. The casts require the title to sit in a ConstraintLayout and the
     * back image in a LinearLayout.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        titleParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        titleParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(titleParams);

        LinearLayout.LayoutParams backImageParams = (LinearLayout.LayoutParams) mBinding.settingsBackButton.backImage.getLayoutParams();
        backImageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        backImageParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.settingsBackButton.backImage.setLayoutParams(backImageParams);

        float sp = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.settingsBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Re-runs adjustSizes so the header sizes are recomputed for the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
    }
}
