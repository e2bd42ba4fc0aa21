/*
 * Shows a list of subscription offer cards and starts a purchase when a card's button is tapped.
 * The subscription list comes from setSubscriptions. The billing service and its ServiceConnection
 * are passed in from outside, and setService can replace the service later. Binding a card fills
 * its text from the Subscription, binds the billing service again through the supplied connection,
 * and scales the text once per holder. A tap maps the subscription type and the card's position to
 * a SKU string, asks the billing service for a buy intent, and launches it from the context, which
 * must be an Activity.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.Subscription;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.util.ArrayList;

public class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for strings and the package name, and cast to Activity to launch the purchase screen,
     * so it must be an Activity instance.
     */
    private Context context;
    /**
     * Null until setSubscriptions is called, and getItemCount reports zero until then.
     */
    private ArrayList<Subscription> mSubscriptions;

    // Subscription Stuff
    private ServiceConnection mServiceConn;
    /**
     * Read when a button is tapped, not when the card is bound, so a service set later through
     * setService is used by cards that are already bound.
     */
    private IInAppBillingService mService;

    /**
     * The subscription list is not passed here, so setSubscriptions must supply it before the list
     * can show anything.
     */
    public SubscriptionAdapter(Context context, ServiceConnection mServiceConn, IInAppBillingService mService){
        this.context = context;

        // Subscription Stuff
        this.mServiceConn = mServiceConn;
        this.mService = mService;
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_subscriptions, parent, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final SubscriptionViewHolder subHolder = (SubscriptionViewHolder)holder;
        // The position indexes the list directly and is also used below to choose the SKU, so a
        // card's product depends on where it sits.
        final Subscription subscription = mSubscriptions.get(position);

        final String subType = subscription.getSubType();
        final String title = subscription.getTitle();
        final String hint = subscription.getHint();
        final String buttonText = subscription.getButtonText();

        // Only the recommended case touches the tag view, and the layout's own visibility applies
        // otherwise.
        if(subscription.isRecommended()){
            subHolder.tag.setVisibility(View.VISIBLE);
            subHolder.tag.setText(context.getString(R.string.recommended));
        }

        // Title, hint and button text are parsed as HTML, so markup in the model strings is
        // rendered rather than shown as raw text.
        subHolder.title.setText(Html.fromHtml(title));
        subHolder.hint.setText(Html.fromHtml(hint));
        subHolder.buySubscription.setText(Html.fromHtml(buttonText));

        subHolder.buySubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SKU depends on both subType and position. For example, subType "flex" at
                // position 1 gives the flexyear SKU unless the bike type preference is "flex bike"
                // and getQvctwo is true. A subType that is not listed leaves sku null.
                String sku = null;
                switch (subType){
                    case "flex":
                        // Positions 0 to 3 each have their own SKU, and a flex card at position 4
                        // or later gets none.
                        if(position == 0){
                            sku = "com.viatek.fitnation.flex";
                        }else if(position == 1){
                            // Both checks must hold to pick the alternative yearly SKU. The bike
                            // type comes from stored preferences and the flag comes from the
                            // current user singleton.
                            if(PrefsInteractor.getBikeType(context).equalsIgnoreCase("flex bike") && EchelonUserInteractor.getInstance().getUser().getQvctwo()){
                                sku = "echelon.flex.qvc.yearly";
                            }else{
                                sku = "com.viatek.fitnation.flexyear";
                            }

                        }else if(position == 2){
                            sku = "com.viatek.fitnation.echelon.extramile";
                        }else if(position == 3){
                            if(PrefsInteractor.getBikeType(context).equalsIgnoreCase("flex bike") && EchelonUserInteractor.getInstance().getUser().getQvctwo()){
                                sku = "echelon.flex.qvc.monthly";

                            }else{
                                sku = "com.viatek.fitnation.flexpromo";

                            }
                        }
                        break;
                    // Only position 0 differs, and every later sport card uses the connect SKU.
                    case "sport":
                        if(position == 0){
                            sku = "com.echelonfit.consport";
                        }else{
                            sku = "com.viatek.fitnation.connect";
                        }
                        break;
                    // getQvctwo chooses between two SKU families at positions 0, 1 and 3, while
                    // position 2 uses the same SKU as in the flex case.
                    case "connect":
                        if(position == 0){
                            if(EchelonUserInteractor.getInstance().getUser().getQvctwo())
                                sku = "com.echelon.qvc.conn";
                            else
                                sku = "com.viatek.fitnation.connect";
                        }else if(position == 1){
                            if(EchelonUserInteractor.getInstance().getUser().getQvctwo())
                                sku = "com.echelon.qvc.conny";
                            else
                                sku = "com.viatek.fitnation.connectyear";

                        }else if(position == 2){
                            sku = "com.viatek.fitnation.echelon.extramile";
                        }else if(position == 3){
                            if(EchelonUserInteractor.getInstance().getUser().getQvctwo())
                                sku = "com.echelon.qvc.connbun";
                            else
                                sku = "com.viatek.fitnation.connectbundle";
                        }
                        break;
                    case "qvcConnect":
                        if(position == 0){
                            sku = "com.echelon.qvc.conny";
                        }else{
                            sku = "com.echelon.qvc.connbun";
                        }
                        break;
                    case "qvcFlex":
                        if(position == 0){
                            sku = "echelon.flex.qvc.yearly";
                        }else{
                            sku = "echelon.flex.qvc.monthly";
                        }
                        break;
                    // Types with a single card map to one SKU whatever the position.
                    case "tsc1":
                        sku = "com.echelonfit.tscyr";
                        break;
                    case "hsn":
                        sku = "com.echelonfit.fqpro";
                        break;
                    case "sams":
                        if(position == 0){
                            sku = "com.echelonfit.samsyrem";
                        }else{
                            sku = "com.echelonfit.samsyr";
                        }
                        break;
                    case "academy":
                        if(position == 0){
                            sku = "com.echelonfit.acadyrem";
                        }else{
                            sku = "com.echelonfit.acadyr";
                        }
                        break;
                    case "others":
                        sku = "com.viatek.fitnation.echelon.extramile";
                        break;
                    case "tsc2":
                        sku = "com.echelonfit.tscmonth";
                        break;
                }

                try {
                    System.out.println("SKU: " + sku);
                    // Asks billing API version 3 for a buy intent of type "subs" for this app's
                    // package, with an empty developer payload as the last argument.
                    Bundle buyIntentBundle = mService.getBuyIntent(3, context.getPackageName(),
                            sku, "subs", "");

                    // The response bundle carries the purchase screen as a PendingIntent under
                    // BUY_INTENT, and nothing is launched when it is absent.
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    // The purchase result comes back to the Activity's onActivityResult under
                    // request code 5138.
                    if (pendingIntent != null)
                        ((Activity) context).startIntentSenderForResult(pendingIntent.getIntentSender(),
                                5138, new Intent(), 0, 0, 0);


                } catch (RemoteException | IntentSender.SendIntentException e) {
                    // Remote and launch failures are only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }
        });

        //Subscription stuff
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Runs on every bind with the connection given to the constructor, and BIND_AUTO_CREATE
        // starts the service if it is not running.
        context.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("com.viatek.fitnation.flex");
        skuList.add("com.viatek.fitnation.flexpromo");
        skuList.add("com.viatek.fitnation.echelon.extramile");

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        // A recycled holder keeps the sizes it already set, so scaling runs only once per holder.
        if(!subHolder.hasAdjustedSize){
            adjustViewSizes(subHolder);
            subHolder.hasAdjustedSize = true;
        }
    }

    /**
     * Scales the base sp sizes through DimensionManager: 20 for the title, 18 for the button, and
     * 14 shared by the tag and hint.
     */
    private void adjustViewSizes(SubscriptionViewHolder holder){
        float textSize = DimensionManager.getInstance().getSPMultiple(14, false);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(20, false));
        holder.tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.buySubscription.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(18, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setSubscriptions(ArrayList<Subscription> subscriptions){
        mSubscriptions = subscriptions;
    }

    @Override
    public int getItemCount() {
        return mSubscriptions != null ? mSubscriptions.size() : 0;
    }

    /**
     * Replaces the service that later taps use, without rebinding any card.
     */
    public void setService(IInAppBillingService mService){
        this.mService = mService;
    }

    /**
     * Caches the card's views. hasAdjustedSize records whether adjustViewSizes has already run for
     * this holder.
     */
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView tag;
        TextView hint;
        Button buySubscription;

        boolean hasAdjustedSize = false;

        SubscriptionViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.mainTitle);
            hint = view.findViewById(R.id.subsHint);
            tag = view.findViewById(R.id.tag);
            buySubscription = view.findViewById(R.id.button);
        }
    }
}
