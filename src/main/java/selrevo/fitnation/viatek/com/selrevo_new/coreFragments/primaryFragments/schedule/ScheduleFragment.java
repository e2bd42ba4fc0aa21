/*
 * Shows the coming live classes for one product and category and lets the rider schedule, remove
 * or join them. Each onResume resets product and category, shows the spinner and requests the
 * category buttons. Their reply fills the four button slots and loads the schedule, and a tapped
 * button reloads it by its category or product. Replies arrive off the main thread in
 * afterDownload, which parses them and posts all view work to the UI thread. mWorkoutToAdd carries
 * a class from addWorkout to the reply that opens the all-set screen.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.ScheduleAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentScheduleBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.UpcomingClassReceiver;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase.LocalRepository;
import selrevo.fitnation.viatek.com.selrevo_new.models.FeaturedButton;
import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.NotificationInteractor;

/**
 * The Schedule tab: the coming live classes of the chosen product or category, each of which can
 * be scheduled (then the all-set screen), removed, or joined while it runs. Codes: 46 = category
 * buttons, 41 = schedule, 43 = add, 44 = remove, 45 = the live class to join.
 */
public class ScheduleFragment extends BaseFragment<BaseView, SchedulePresenter> implements BaseView,
        ScheduleAdapter.ScheduleCallback, YesNoDialog.DialogClickCallback {

    private FragmentScheduleBinding mBinding;
    private Context mContext;
    private ScheduleAdapter mAdapter;
    /**
     * Filled by the buttons reply; slot i maps to mButtons.get(i), and slots past its size stay
     * blank and do nothing.
     */
    private List<FeaturedButton> mButtons = new ArrayList<>();
    /**
     * Set in onResume and by product buttons, with the connect sport type always mapped to Connect
     * Bike before it is sent.
     */
    private String mProduct;
    /**
     * Empty means no category filter; category buttons set it, while product buttons and onResume
     * clear it.
     */
    private String mCategory = "";
    /**
     * Kept from addWorkout until the add reply, which passes it to the all-set screen.
     */
    private WorkoutScheduleObject mWorkoutToAdd;

    @Override
    public SchedulePresenter createPresenter() {
        return new SchedulePresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The two 80s are passed to the adapter as they are.
        mAdapter = new ScheduleAdapter(mContext, this, 80, 80);
        mBinding.list.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.list.setAdapter(mAdapter);
        mBinding.scheduleIncludedCategory.featuredTypeOneLL.setOnClickListener(view -> selectButton(0));
        mBinding.scheduleIncludedCategory.featuredTypeTwoLL.setOnClickListener(view -> selectButton(1));
        mBinding.scheduleIncludedCategory.featuredTypeThreeLL.setOnClickListener(view -> selectButton(2));
        mBinding.scheduleIncludedCategory.featuredTypeFourLL.setOnClickListener(view -> selectButton(3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connect Sport riders see the Connect Bike classes, as on Home.
        mProduct = PrefsInteractor.getBikeType(mContext);
        if (mProduct.equalsIgnoreCase("connect sport")) mProduct = "Connect Bike";
        // Resetting here means each return to the tab starts unfiltered, on the rider's own
        // product.
        mCategory = "";
        mBinding.scheduleCoreTitle.setText(R.string.tab_schedule);
        showNotifications();

        // Non-connected products ask for their own buttons, as Home does.
        String insertValue = !mProduct.equalsIgnoreCase("connect bike")
                && !mProduct.equalsIgnoreCase("echelon row")
                && !mProduct.equalsIgnoreCase("echelon stride")
                && !PrefsInteractor.getIsFitPass(mContext) ? "?non_connected=true" : "";
        // insertValue is "?non_connected=true" only when the product is none of the three types
        // checked and getIsFitPass is false; otherwise it is empty. The spinner is hidden by the
        // schedule reply or by onError.
        mBinding.scheduleLoading.setVisibility(View.VISIBLE);
        // Only the buttons are requested here; the schedule follows from their reply, so the two
        // loads always run in this order.
        presenter.getButtons(insertValue, 46);
    }

    private void showNotifications() {
        int count = NotificationInteractor.getInstance().getNotifications().size();
        // The count text is set even at zero, while the badge is hidden.
        mBinding.scheduleNotificationIndicator.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        mBinding.scheduleNotificationIndicator.setText(String.valueOf(count));
    }

    private void getSchedule() {
        mBinding.scheduleLoading.setVisibility(View.VISIBLE);
        // The JSON body is built by concatenation, e.g. {"id":"7", "product":"Connect Bike",
        // "cat":""} for an unfiltered load.
        String payload = "{\"id\":\"" + EchelonUserInteractor.getInstance().getUser().getId()
                + "\", \"product\":\"" + mProduct + "\", \"cat\":\"" + mCategory + "\"}";
        presenter.postGetSchedules(payload, 41);
    }

    /**
     * A category button reloads the schedule with its category; a product button with its product,
     * unless the rider has no such product: then the product selection screen opens.
     */
    private void selectButton(int selection) {
        // Ignores taps on empty slots, e.g. the fourth slot (index 3) when only three buttons came
        // back.
        if (selection >= mButtons.size()) return;
        FeaturedButton button = mButtons.get(selection);
        // The button's function decides: "categoryChange" filters by its data, and anything else
        // is read as a product button.
        if (button.getConnectProductButtonFunction().equalsIgnoreCase("categoryChange")) {
            mCategory = button.getConnectProductButtonData();
        } else {
            String product = button.getConnectProductSelectedProduct();
            Type type = new TypeToken<List<String>>() {}.getType();
            // The stored product list is JSON text parsed into strings; null means no list is
            // stored.
            List<String> products = new Gson().fromJson(PrefsInteractor.getProductList(mContext), type);
            // The product is accepted when it equals the current bike type, ignoring case, or
            // appears in the stored list.
            if (!product.equalsIgnoreCase(PrefsInteractor.getBikeType(mContext))
                    && (products == null || !products.contains(product))) {
                NavController navController = Navigation.findNavController(mBinding.getRoot());
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.scheduleFragment)
                    navController.navigate(ScheduleFragmentDirections.scheduleToSelection().setFromMore(true));
                return;
            }
            // A product button also clears any category filter.
            mProduct = product.equalsIgnoreCase("connect sport") ? "Connect Bike" : product;
            mCategory = "";
        }
        // Maps the slot index to the name the layout uses to highlight it, e.g. 2 gives "three".
        mBinding.setPassClassType(selection == 0 ? "one" : selection == 1 ? "two" : selection == 2 ? "three" : "four");
        getSchedule();
    }

    private void showButtons() {
        TextView[] texts = {mBinding.scheduleIncludedCategory.oneText, mBinding.scheduleIncludedCategory.twoText,
                mBinding.scheduleIncludedCategory.threeText, mBinding.scheduleIncludedCategory.fourText};
        for (int i = 0; i < texts.length; i++) {
            // Slots beyond the returned buttons get empty titles, so titles from an earlier load
            // do not remain.
            texts[i].setText(i < mButtons.size() ? mButtons.get(i).getConnectProductButtonTitle() : "");
        }
        // The first slot is highlighted after each buttons load.
        mBinding.setPassClassType("one");
    }

    @Override
    public void afterDownload(Object data, int requestCode) {
        Gson gson = new Gson();
        // A reply that arrives when the fragment has no activity is dropped.
        if (getActivity() == null) return;
        switch (requestCode) {
            case 46: {
                List<FeaturedButton> buttons = null;
                try {
                    Type type = new TypeToken<List<FeaturedButton>>() {}.getType();
                    // The buttons sit in the reply's "data" array; a parse failure leaves buttons
                    // null, which becomes an empty list.
                    buttons = gson.fromJson(new JSONObject((String) data).getJSONArray("data").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The schedule still loads with no buttons, so a failed button reply does not
                // block it.
                final List<FeaturedButton> finalButtons = buttons == null ? new ArrayList<>() : buttons;
                if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    mButtons = finalButtons;
                    showButtons();
                    getSchedule();
                });
                break;
            }
            case 41: {
                Type type = new TypeToken<ArrayList<WorkoutScheduleObject>>() {}.getType();
                // An empty reply, or one Gson reads as null, gives an empty list and shows the
                // placeholder text.
                ArrayList<WorkoutScheduleObject> rows = ((String) data).isEmpty() ? null : gson.fromJson((String) data, type);
                final ArrayList<WorkoutScheduleObject> list = rows == null ? new ArrayList<>() : rows;
                if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    mBinding.scheduleLoading.setVisibility(View.INVISIBLE);
                    mBinding.schedulePlaceholderText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter.updateDatasetList(list);
                });
                break;
            }
            case 43: {
                // With no status, or a reply that cannot be parsed, the status stays empty,
                // matches no case, and nothing is shown.
                String status = "";
                try {
                    status = new JSONObject((String) data).getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String finalStatus = status;
                if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    // The same answers as Home's: "S" moves on to the all-set screen.
                    switch (finalStatus) {
                        case "S":
                            NavController navController = Navigation.findNavController(mBinding.getRoot());
                            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.scheduleFragment)
                                navController.navigate(ScheduleFragmentDirections.scheduleToAllset(mWorkoutToAdd));
                            break;
                        case "N":
                            Toast.makeText(mContext, getString(R.string.add_error_n), Toast.LENGTH_SHORT).show();
                            break;
                        case "F":
                            Toast.makeText(mContext, getString(R.string.add_error_f), Toast.LENGTH_SHORT).show();
                            break;
                        case "A":
                            Toast.makeText(mContext, getString(R.string.add_error_a), Toast.LENGTH_SHORT).show();
                            break;
                    }
                });
                break;
            }
            case 44:
                if (getActivity() != null)
                getActivity().runOnUiThread(this::getSchedule);
                break;
            case 45: {
                // An empty reply means there is no live class to join.
                final MultiWorkoutObject live = ((String) data).isEmpty() ? null : gson.fromJson((String) data, MultiWorkoutObject.class);
                if (live == null) return;
                if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    NavController navController = Navigation.findNavController(mBinding.getRoot());
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.scheduleFragment)
                        navController.navigate(ScheduleFragmentDirections.scheduleToWorkout(live, true, ""));
                });
                break;
            }
        }
    }

    @Override
    public void onError(Object data, int requestCode) {
        // Only hides the spinner; the list keeps its earlier rows.
        if (getActivity() != null) getActivity().runOnUiThread(() -> mBinding.scheduleLoading.setVisibility(View.INVISIBLE));
    }

    @Override
    public void addWorkout(WorkoutScheduleObject row) {
        // Kept before the request, so the add reply knows which class to show.
        mWorkoutToAdd = row;
        String payload = "{\"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"class\":\"" + row.getId() + "\"}";
        presenter.postAddWorkout(payload, 43);
    }

    @Override
    public void removeWorkout(WorkoutScheduleObject row) {
        String payload = "{\"class\":\"" + row.getId() + "\", \"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postRemoveWorkout(payload, 44);
        // The toast and the local cleanup run at once, without waiting for the server's reply to
        // the remove request.
        Toast.makeText(mContext, "Workout Removed.", Toast.LENGTH_SHORT).show();
        final LocalRepository repository = new LocalRepository(mContext);
        final String classId = row.getId();
        // The local row is deleted on a new thread, off the UI thread.
        new Thread(() -> repository.deleteSingleScheduleClass(classId)).start();
        cancelAlarm(classId);
    }

    /** Cancels the reminder the all-set screen set for the class (the same data and request code). */
    private void cancelAlarm(String classId) {
        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext.getApplicationContext(), UpcomingClassReceiver.class);
        alarmIntent.setAction("upcoming_class");
        alarmIntent.setData(Uri.fromParts("workout", classId, null));
        int requestID = 1;
        // The request code is 1 plus the numeric value of each character, e.g. class id "a1b"
        // gives 1 + 10 + 1 + 11 = 23; a character such as '-' counts as -1.
        for (char c : classId.toCharArray()) {
            requestID += Character.getNumericValue(c);
        }
        // Cancelling needs a PendingIntent equal to the one set: the same request code and an
        // intent with the same action, data and receiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), requestID, alarmIntent, 0);
        if (alarmMgr != null) alarmMgr.cancel(pendingIntent);
    }

    @Override
    public void joinLiveRide(WorkoutScheduleObject row) {
        // The join request goes to "url/" plus the class id, under code 45.
        presenter.getJoinLive("url/" + row.getId(), 45);
    }

    @Override
    public void scheduleJoinLock() {
        YesNoDialog dialog = YesNoDialog.getInstance("Check Account", getString(R.string.featured_upgrade_toast),
                getString(R.string.fit_quest_okay), false, "", "account");
        dialog.setClickCallback(this);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "account").commitAllowingStateLoss();
        }
    }

    @Override
    public void onDialogClick(boolean isYes, String dialogTag) {
    }
}
