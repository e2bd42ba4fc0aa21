package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import quaveza.santoble.BLEManager;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows saved equipment from JSON objects; picking one stores the bike settings and moves to the
 * connection or core screen.
 */
public class MyEquipmentAdapter extends RecyclerView.Adapter<MyEquipmentAdapter.MyEquipmentViewHolder> {

    // An interface that allows us to handle the click callbacks
    public interface ClickCallback{
        void proceedToNext(String destination);
        void deleteProduct(JSONObject product);
    }

    private Context mContext;
    private ClickCallback clickCallback;
    private boolean mHasClicked = false;

    private int viewWidth;
    private int viewHeight;

    ArrayList<JSONObject> dataset = new ArrayList<>();

    public MyEquipmentAdapter(Context context, ClickCallback listener, int w, int h, boolean b){

        this.mContext = context;
        this.clickCallback = listener;

        // We scale the width and height by the size multiple to find the measurement we need
        viewWidth = (int)((double)w * DimensionManager.getInstance().getSizeMultiple());
        viewHeight = (int)((double)h * DimensionManager.getInstance().getSizeMultiple());
    }


    @Override
    public MyEquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_my_equipment2, parent, false);
        return new MyEquipmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyEquipmentViewHolder holder, final int position) {
        String productName = "";
        String imageUrl = "";

        // We populate our holder with data from the json object
        try{
            // If "name" is missing, the "photo" lookup is skipped too, so both values stay empty.
            productName = dataset.get(position).getString("name");
            imageUrl = dataset.get(position).getString("photo");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        holder.mName.setText(productName);

        // Let's ensure we only load the image if we get a supported url
        if(!imageUrl.isEmpty()){

            Glide.with(mContext)
                    .load(imageUrl)
                    .override(viewWidth, viewHeight)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(holder.pImg);

        }

        final String finalProductName = productName;
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The flag is never reset here, so after the first click every later click goes
                // straight to "core" without storing anything.
                if(!mHasClicked) {

                    mHasClicked = true;

                    // We have to store what kind of product we selected
                    String selectedProduct = finalProductName;

                    // If we have the same product as previously, we skip storage
                    if(!PrefsInteractor.isStoredProduct(mContext, selectedProduct)){

                        // First, we check for FQP
                        // If true, the current selected product is also FQP
                        PrefsInteractor.setFitQuestPro(mContext, selectedProduct.equalsIgnoreCase("Fit Quest Pro"));

                        // Then, after, we check for Slim Cycle
                        // If true, the current selected product is also Slim Cycle
                        PrefsInteractor.setSlimCycle(mContext, selectedProduct.equalsIgnoreCase("Slim Cycle"));

                        // Now we do the same check for Flex Express
                        PrefsInteractor.setFlexExpress(mContext, selectedProduct.equalsIgnoreCase("Flex Express"));

                        // The bike type is the product name, unless it is one of the three above, which count as Flex Bike
                        PrefsInteractor.setBikeType(mContext,
                                !PrefsInteractor.getFitQuestPro(mContext) && !PrefsInteractor.getSlimCycle(mContext) && !PrefsInteractor.getFlexExpress(mContext)
                                        ? selectedProduct : "Flex Bike");


                        // Stores the api product
                        PrefsInteractor.setApiProduct(mContext, "");

                        PrefsInteractor.setIsFitPass(mContext, selectedProduct.equalsIgnoreCase("FitPass"));

                        // Stores the current peripheral
                        PrefsInteractor.setCurrentPeripheral(mContext, "");


                        // Marked as intentional before cancelling, so the disconnect is not
                        // handled as a lost connection.
                        CorePresenter.setIntentionalDisconnect();
                        if (BLEManager.getInstance().getInitialized() && BLEManager.getInstance().getPeripheral() != null) {


                            if (BLEManager.getInstance().getPeripheral().isConnected()) {
                                BLEManager.getInstance().cancelPeripheralConnection();
                                CorePresenter.setmConnectionStatus();
                            }

                        }
                    }

                    // We now send our user to the next screen
                    if (selectedProduct.equalsIgnoreCase("Connect Bike") ||
                            selectedProduct.equalsIgnoreCase("Echelon Row") ||
                            selectedProduct.equalsIgnoreCase("Connect Sport") ||
                            selectedProduct.equalsIgnoreCase("Echelon Stride")) {
                        clickCallback.proceedToNext("connection");
                    } else{
                        clickCallback.proceedToNext("core");
                    }



                }
                else{

                    clickCallback.proceedToNext("core");
                }
            }
        });

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position from bind time, so it may point to another item if the list
                // changed without a rebind.
                Log.i("DPDP", "deleted product object: " + dataset.get(position));
                clickCallback.deleteProduct(dataset.get(position));
            }
        });
    }

    class MyEquipmentViewHolder extends RecyclerView.ViewHolder{

        TextView mName;
        ImageView pImg;

        LinearLayout mRoot;

        ImageButton mDelete;

        MyEquipmentViewHolder(View v){

            super(v);

            this.mName = (TextView)v.findViewById(R.id.prodName);
            this.pImg = (ImageView)v.findViewById(R.id.prodImg);

            this.mRoot = (LinearLayout)v.findViewById(R.id.equip_adapter_root);

            this.mDelete = (ImageButton)v.findViewById(R.id.equipment_delete_button);
        }
    }

    @Override
    public int getItemCount() {
        if(null == dataset){
            return 0;
        }
        else{
            return dataset.size();
        }
    }

    /**
     * The caller must notify the adapter afterwards; a null list is allowed and counts as zero
     * items.
     */
    public void updateMyEquipment(ArrayList<JSONObject> myEquipment){
        this.dataset = myEquipment;
    }
}
