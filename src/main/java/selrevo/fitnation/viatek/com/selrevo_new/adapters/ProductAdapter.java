/*
 * Shows products as cards, each built from one JSON object, with a name and an image.
 * updateProducts replaces the adapter's list, and getItemCount and onBindViewHolder read from it.
 * Tapping a card whose product differs from the stored one rewrites the stored product settings,
 * adds the product to the stored product list, drops any connected BLE peripheral and clears the
 * stored peripheral. Every tap then passes the callback a request address, an action and a JSON
 * body holding the user id and the product id.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import quaveza.santoble.BLEManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

    /**
     * One JSON object per card, indexed by adapter position.
     */
    private ArrayList<JSONObject> dataset = new ArrayList<>();
    private ClickCallback clickCallback;
    private Context mContext;

    public interface ClickCallback {
        /**
         * Receives the request address, the action, the JSON body and the product name, in that
         * order.
         */
        void proceedToNext(String addr, String act, String bodyString, String nickname);
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        final ImageView pImg;
        final TextView mName;
        final View root;

        ProductHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.prodName);
            pImg = (ImageView) itemView.findViewById(R.id.prodImg);
            root = itemView;
        }
    }

    public ProductAdapter(Context context, ClickCallback callback) {
        mContext = context;
        clickCallback = callback;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_product,parent,false);
        return new ProductHolder(itemView);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the list passed in do
     * not reach the adapter.
     */
    public void updateProducts(ArrayList<JSONObject> programs) {
        dataset.clear();
        dataset.addAll(programs);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        // Missing keys leave empty strings. Because photo is read before _id,
        // {"name":"A","_id":"x"} gives name "A", but pUrl and pId both stay empty.
        String name = "";
        String pUrl = "";
        String pId = "";

        // Photo and id are only read when the name is present
        try {
            name = dataset.get(position).getString("name");
            try {
                pUrl = dataset.get(position).getString("photo");
                pId = dataset.get(position).getString("_id");
            }
            catch (JSONException e) {
            }
        } catch (JSONException e) {
        }

        holder.mName.setText(name);

        // Prefer a bundled product image when one exists
        String localPathUrl = "file:///android_asset/products/" + pId + ".jpg";
        // The asset is opened only to test that it exists. The stream is closed in finally whether
        // or not the open succeeded.
        boolean exists;
        AssetManager is = mContext.getResources().getAssets();
        InputStream in = null;
        try {
            in = is.open("products/" + pId + ".jpg");
            exists = true;
        } catch (IOException e) {
            exists = false;
        }
        finally{
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        if (exists) {
            Glide.with(mContext)
                    .load(localPathUrl)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(holder.pImg);
        }
        else {
            Glide.with(mContext)
                    .load(pUrl)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(holder.pImg);
        }

        // Final copies are needed so the anonymous click listener can capture them.
        final String productName = name;
        final String finalProdId = pId;
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching settings only runs when a different product is chosen; choosing the
                // current product again skips straight to the callback.
                if (!PrefsInteractor.isStoredProduct(mContext, productName)) {
                    // Each flag is true only for its own exact name, ignoring case, so at most one
                    // of the three is set.
                    PrefsInteractor.setFitQuestPro(mContext, productName.equalsIgnoreCase("Fit Quest Pro"));
                    PrefsInteractor.setSlimCycle(mContext, productName.equalsIgnoreCase("Slim Cycle"));
                    PrefsInteractor.setFlexExpress(mContext, productName.equalsIgnoreCase("Flex Express"));

                    Type listType = new TypeToken<List<String>>(){}.getType();
                    // A new account has no stored list yet, and Gson returns null for an empty
                    // string. The stored list gains a duplicate each time a product is re-chosen
                    // after switching away.
                    List<String> prodList = new Gson().fromJson(PrefsInteractor.getProductList(mContext), listType);
                    if (prodList == null) prodList = new ArrayList<>();
                    prodList.add(productName);
                    PrefsInteractor.setProductList(mContext, new Gson().toJson(prodList));

                    // This reads back the flags written just above. If none is set, the bike type
                    // is the product name itself; otherwise it is a fixed bike type.
                    PrefsInteractor.setBikeType(mContext, !PrefsInteractor.getFitQuestPro(mContext) && !PrefsInteractor.getSlimCycle(mContext) && !PrefsInteractor.getFlexExpress(mContext) ? productName : "Flex Bike");

                    PrefsInteractor.setApiProduct(mContext, "");

                    PrefsInteractor.setIsFitPass(mContext, productName.equalsIgnoreCase("FitPass"));

                    // The intentional-disconnect flag is set even when no peripheral turns out to
                    // be connected.
                    CorePresenter.setIntentionalDisconnect();
                    // The checks run in order so that each later call is made only on an
                    // initialized manager with a non-null peripheral.
                    if (BLEManager.getInstance().getInitialized() &&
                            BLEManager.getInstance().getPeripheral() != null &&
                            BLEManager.getInstance().getPeripheral().isConnected()) {
                        BLEManager.getInstance().cancelPeripheralConnection();
                        CorePresenter.setmConnectionStatus();
                    }
                    // The stored peripheral is cleared whether or not a connection was cancelled.
                    PrefsInteractor.setCurrentPeripheral(mContext, "");
                }
                String addr = "https://api.bikeapp.example/v1/api/user/product/";
                String act = "add";
                // The body is built by concatenation. pId is empty when the product had no photo
                // key.
                String bodyString = "{\"id\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"prodid\":\"" + finalProdId + "\"}";
                // This runs on every tap, including when the product was already stored and no
                // settings changed.
                clickCallback.proceedToNext(addr, act, bodyString, productName);
            }
        });
    }
}
