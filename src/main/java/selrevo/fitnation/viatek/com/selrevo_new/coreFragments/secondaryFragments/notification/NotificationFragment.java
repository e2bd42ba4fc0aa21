/*
 * Shows the user's notification list and lets the user clear it. onActivityCreated shows the
 * loading indicator, wires the clear and back buttons, builds the RecyclerView and sizes the
 * header views. The recycler setup then reads the notifications already held by
 * NotificationInteractor and hands them to the adapter on the UI thread. The clear button sends a
 * JSON body through NotificationPresenter, and its reply arrives in afterDownload, which empties
 * the shared list and redraws through the same updateNotifications path. The binding and adapter
 * are created once per view, and every later UI step reads them.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.notification;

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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.NotificationAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentNotificationBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.NotificationInteractor;

import java.util.ArrayList;

/**
 * Implements BaseView itself, which is where the afterDownload and onError callbacks handled below
 * come from.
 */
public class NotificationFragment extends BaseFragment<BaseView, NotificationPresenter> implements BaseView {

    /**
     * Set in onAttach and then used for the presenter, the layout manager, the adapter and the
     * divider drawable.
     */
    private Context mContext;
    /**
     * Set in onCreateView; every later method reaches the views through it, so none of them can
     * run before the layout is inflated.
     */
    private FragmentNotificationBinding mBinding;
    /**
     * Created in initializeRecycler; updateNotifications and onConfigurationChanged both call into
     * it.
     */
    private NotificationAdapter mAdapter;

//--------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- ANDROID METHODS START --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public NotificationPresenter createPresenter() {
        // Built with the context kept in onAttach; the presenter reads the stored user token from
        // it to make its authorization header.
        return new NotificationPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner stays visible until updateNotifications has handed a list to the adapter.
        // The empty flag starts false, so the empty state is not shown before the list size is
        // known.
        mBinding.notificationLoading.setVisibility(View.VISIBLE);
        mBinding.setIsEmpty(false);
        mBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearNotification();
            }
        });
        mBinding.notificationsBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, so a tap at that point
                // does nothing instead of throwing.
                if(getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
        // The recycler is built first; its setup also performs the first load of notifications,
        // and the sizing step follows.
        initializeRecycler();
        adjustSizes();
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- ANDROID METHODS END --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------

//--------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- CORE LOGIC METHODS START --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void initializeRecycler() {
        // Tells the RecyclerView that its own size does not depend on its items, so list updates
        // do not force the parent to lay out again.
        mBinding.notificationRV.setHasFixedSize(true);
        mBinding.notificationRV.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before updateNotifications is called, because that method's UI
        // runnable passes the list to it.
        mAdapter = new NotificationAdapter(mContext);
        mBinding.notificationRV.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's divider drawable, drawn between rows of the
        // vertical list.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        mBinding.notificationRV.addItemDecoration(dividerItemDecoration);
        // Reads from the list that NotificationInteractor already holds; no network request is
        // made on this path.
        updateNotifications();

    }

    private void adjustSizes(){
        // The cast requires the title to be a direct child of a ConstraintLayout; any other parent
        // makes it throw ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        params.height = DimensionManager.getInstance().getDPMultiple(40,true);
        // -1 is MATCH_PARENT, so the title spans the full width while its height comes from
        // DimensionManager for a base of 40.
        params.width = -1;
        mBinding.coreTitle.setLayoutParams(params);

        LinearLayout.LayoutParams innerParams = (LinearLayout.LayoutParams) mBinding.notificationsBackButton.backImage.getLayoutParams();
        // -2 is WRAP_CONTENT, so the arrow keeps its natural height. Its width is scaled from 25,
        // and this cast needs a LinearLayout parent.
        innerParams.height = -2;
        innerParams.width = DimensionManager.getInstance().getDPMultiple(25,true);
        mBinding.notificationsBackButton.backImage.setLayoutParams(innerParams);

        // One scaled size is shared by the back text and the title so the two match. The empty
        // text and the clear button use the other variant, with bases 20 and 16.
        float textDimen = DimensionManager.getInstance().getSPMultiple(20,true);

        // COMPLEX_UNIT_SP makes the value count as scaled pixels, so the user's font scale still
        // applies on top of DimensionManager's result.
        mBinding.notificationsBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDimen);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDimen);
        mBinding.notifcationEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (DimensionManager.getInstance().getSPMultiple(20,false)));
        mBinding.btnClear.setTextSize(TypedValue.COMPLEX_UNIT_SP, (DimensionManager.getInstance().getSPMultiple(16,false)));
    }

    private void clearNotification(){
        // The body is built by concatenating strings: it holds the current user's id and
        // androidFinish as the quoted string "true", not a JSON boolean.
        String json = "{\"id\" : \""+ EchelonUserInteractor.getInstance().getUser().getId()+"\", \"androidFinish\":\"true\" }";
        // 241 is the request id passed along with the call. afterDownload here does not check it,
        // so any successful reply clears the list.
        presenter.postClearNotifications(json,241);
    }

    private void updateNotifications(){
        // Read on whichever thread calls this method; only the view updates below are moved to the
        // UI thread.
        final ArrayList notifs = NotificationInteractor.getInstance().getNotifications();
        // A call after detach, for example a late network reply, has no activity and is dropped.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {                //All visibility display code
            // Example: an empty list sets the empty flag true and the adapter gets no rows; a list
            // of three sets it false and three rows are shown.
            mBinding.setIsEmpty(notifs.size() == 0);
            mAdapter.updateNotificationList(notifs);
            // Hidden last, after the adapter already has the new list.
            mBinding.notificationLoading.setVisibility(View.GONE);
            }
        });
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- CORE LOGIC METHODS END --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------



//--------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- WEB/API METHODS START --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void afterDownload(@Nullable Object object, int id) { //Notifications clear
        // A successful clear is applied locally by replacing the shared list with an empty one
        // rather than fetching it again. The redraw that follows therefore sets the empty flag to
        // true.
        NotificationInteractor.getInstance().setNotifications(new ArrayList<>());
        updateNotifications();
    }

    /**
     * Nothing happens on failure, so both the shown notifications and the shared list stay as they
     * were.
     */
    @Override
    public void onError(@NonNull Object object, int id) {

    }
//----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- WEB/API METHODS END --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------



//--------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- UI METHODS START --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
        // Sizes are reapplied for the new configuration, and then every row is rebound.
        mAdapter.notifyDataSetChanged();
    }


//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- UI METHODS END --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------------------------------------------
}
