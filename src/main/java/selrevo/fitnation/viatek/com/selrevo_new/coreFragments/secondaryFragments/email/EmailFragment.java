/*
 * Shows a settings screen with five email preferences taken from the cached user and two
 * preferences kept on the device. On each resume, initializeSwitches reads the current user, sets
 * every switch from it and routes all seven switches to this fragment's onClick. Tapping an email
 * switch sends a small JSON body through EmailPresenter and updates the cached user. Tapping
 * either device switch writes straight to PrefsInteractor. Title, back-arrow and text sizes are
 * set when the activity is created and again on every configuration change.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.email;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentEmailBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

/**
 * Acts as its own view for the presenter, but the download and error callbacks are empty, so
 * request results never change the switches.
 */
public class EmailFragment extends BaseFragment<BaseView, EmailPresenter> implements BaseView, View.OnClickListener {
    private FragmentEmailBinding mBinding;
    /**
     * Set in onAttach. createPresenter passes it to EmailPresenter, which reads the user token
     * from it when the presenter is built.
     */
    private Context mContext;
    /**
     * Reloaded on every resume. onClick reads and writes it, so a tap relies on initializeSwitches
     * having run first.
     */
    private EchelonUser mUser;

    @Override
    public EmailPresenter createPresenter() {
        return new EmailPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_email, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back label hands off to the activity's back handling. The null check skips the call
        // once the fragment is detached.
        mBinding.emailBackButton.back
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getActivity()!=null){
                            getActivity()
                                    .onBackPressed();
                        }

                    }
                });
        adjustSizes();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so changes made elsewhere to the cached user or stored prefs show
        // up when the user returns here. Calling setOnClickListener again replaces the previous
        // listeners rather than adding more.
        initializeSwitches();
        super.onResume();
    }

    @Override
    public void afterDownload(Object data, int what) {

    }

    @Override
    public void onError(Object errorMessage, int what) {

    }

    /**
     * The casts assume the title sits in a ConstraintLayout and the arrow image in a LinearLayout.
     * Moving either view to another parent type throws ClassCastException here. Base sizes are 40
     * dp for title height, 25 dp for arrow width and 20 sp for both texts.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        titleParams.height=DimensionManager.getInstance().getDPMultiple(40,true);
        titleParams.width=ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(titleParams);

        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) mBinding.emailBackButton.backImage.getLayoutParams();
        arrowParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
        arrowParams.width=DimensionManager.getInstance().getDPMultiple(25,true);
        mBinding.emailBackButton.backImage.setLayoutParams(arrowParams);

        float horizontalSPSize=DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.emailBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, horizontalSPSize);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, horizontalSPSize);
    }

    private void initializeSwitches(){
        // The user must be non-null, because every following line dereferences it.
        mUser = EchelonUserInteractor.getInstance()
                .getUser();
        mBinding.emailAfterRide.setChecked(mUser.getAfterRide());
        mBinding.emailCommunity.setChecked(mUser.getCommunityMail());
        mBinding.emailSales.setChecked(mUser.getSalesMail());
        mBinding.emailNotifications.setChecked(mUser.getNotificationMail());
        mBinding.emailPromo.setChecked(mUser.getPromoMail());
        // These two switches are device-only settings and are never sent to the server.
        mBinding.switchAudioBackground.setChecked(PrefsInteractor.getBackgroundAudio(mContext));
        mBinding.switchFreestyleAds.setChecked(PrefsInteractor.getFreestyleVideo(mContext));
        mBinding.emailPromo.setOnClickListener(this);
        mBinding.emailNotifications.setOnClickListener(this);
        mBinding.emailSales.setOnClickListener(this);
        mBinding.emailCommunity.setOnClickListener(this);
        mBinding.emailAfterRide.setOnClickListener(this);
        mBinding.switchAudioBackground.setOnClickListener(this);
        mBinding.switchFreestyleAds.setOnClickListener(this);

        // The freestyle switch and its divider appear only when at least one of the four plan
        // flags is true. Otherwise they are GONE, so they take no space.
        if(mUser.getConnPlan() || mUser.getSport() || mUser.getFlexPlan() || mUser.getExtraMile()){
            mBinding.switchFreestyleAds.setVisibility(View.VISIBLE);
            mBinding.dividerAudio3.setVisibility(View.VISIBLE);
        }else{
            mBinding.switchFreestyleAds.setVisibility(View.GONE);
            mBinding.dividerAudio3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Any id without a case does nothing.
        switch(view.getId()){
            case R.id.email_after_ride:
                // The body carries the negation of the cached value, while the cached user takes
                // the switch's new checked state. For example, a cached afterRide of false sends {
                // "id":"<id>", "afterRide":true } and then stores the checked state. The first
                // argument selects the preference type, and all five email cases share request
                // code 231.
                presenter.postEmailPref("aremail", "{ \"id\":\""+mUser.getId()+"\", \"afterRide\":"+!mUser.getAfterRide()+" }", 231);
                mUser.setAfterRide(mBinding.emailAfterRide.isChecked());
                break;
            case R.id.email_community:
                presenter.postEmailPref("community", "{ \"id\":\""+mUser.getId()+"\", \"communityMail\":"+!mUser.getCommunityMail()+" }", 231);
                mUser.setCommunityMail(mBinding.emailCommunity.isChecked());
                break;
            case R.id.email_sales:
                presenter.postEmailPref("sales", "{ \"id\":\""+mUser.getId()+"\", \"salesMail\":"+!mUser.getSalesMail()+" }", 231);
                mUser.setSalesMail(mBinding.emailSales.isChecked());
                break;
            case R.id.email_notifications:
                presenter.postEmailPref("notification", "{ \"id\":\""+mUser.getId()+"\", \"notificationMail\":"+!mUser.getNotificationMail()+" }", 231);
                mUser.setNotificationMail(mBinding.emailNotifications.isChecked());
                break;
            case R.id.email_promo:
                presenter.postEmailPref("promo", "{ \"id\":\""+mUser.getId()+"\", \"promoMail\":"+!mUser.getPromoMail()+" }", 231);
                mUser.setPromoMail(mBinding.emailPromo.isChecked());
                break;
            // Device preferences are saved directly from the checked state, with no network call.
            case R.id.switch_audio_background:
                PrefsInteractor.setBackgroundAudio(mContext, mBinding.switchAudioBackground.isChecked());
                break;
            case R.id.switch_freestyle_ads:
                PrefsInteractor.setFreestyleVideo(mContext, mBinding.switchFreestyleAds.isChecked());
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the computed sizes so they follow the new configuration.
        adjustSizes();
    }
}
