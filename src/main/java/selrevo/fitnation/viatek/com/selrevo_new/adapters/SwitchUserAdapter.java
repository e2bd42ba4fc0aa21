/*
 * Shows one card per user and, when there are fewer than five users, one more card for adding a
 * member. Users come in through updateUsers. Each profile card shows a capitalised name and either
 * a photo loaded with Glide or coloured initials. Tapping a profile resets the current user and
 * passes its path, name, initials and photo to the LoadingListener, and only the first such tap in
 * the adapter's life has any effect. Tapping the add card calls the listener only when the current
 * user's id matches its parent; otherwise a toast is shown.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.util.ArrayList;

public class SwitchUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until updateUsers is called, and getItemCount returns zero until then.
     */
    private ArrayList<EchelonUser> users;
    private Context context;
    private LoadingListener mListener;

    /**
     * Set by the first profile tap and never cleared in this class, so any later tap on any
     * profile card does nothing.
     */
    private boolean hasChosenUser = false;

    /**
     * The listener receives both the loading state and the chosen user's details.
     */
    public SwitchUserAdapter(Context context, boolean isBikeMode, LoadingListener mListener){
        this.context = context;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a user profile card and type 1 is the add-member card, as returned by
        // getItemViewType.
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_switch_user, parent, false);
            return new SwitchUserViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_switch_user_add, parent, false);
            return new AddNewMemberViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int type = holder.getItemViewType();
        
        if(type == 0){
            final SwitchUserViewHolder switchUserViewHolder = (SwitchUserViewHolder)holder;

            // Type 0 is only returned for positions below users.size(), so this index is within
            // the list.
            final EchelonUser user = users.get(position);

            // Sizing runs once per holder, because a recycled holder keeps the layout params it
            // was given.
            if(!switchUserViewHolder.hasAdjustedSize){
                adjustSizes(switchUserViewHolder);
                switchUserViewHolder.hasAdjustedSize = true;
            }

            String usersFirstName = user.getFirstName();
            String usersLastName = user.getLastName();
            final String finalPhotoUrl = user.getPUrl();
            final String finalId = user.getId();
            int colorR = user.getCR();
            int colorG = user.getCG();
            int colorB = user.getCB();


            final String finalFirstName, finalLastName;
            // Empty names fall back to the default first and last names, so each part has at least
            // one character for the substring calls below.
            if(usersFirstName.isEmpty()){
                finalFirstName = "Echelon";
            }else {
                finalFirstName = usersFirstName;
            }
            if(usersLastName.isEmpty()){
                finalLastName = "Rider";
            }else{
                finalLastName = usersLastName;
            }
            // Upper-cases only the first letter of each part, so "anna" and "lee" give "Anna Lee".
            final String finalName = finalFirstName.substring(0, 1).toUpperCase() + finalFirstName.substring(1) + " " +
                    finalLastName.substring(0, 1).toUpperCase() + finalLastName.substring(1);
            switchUserViewHolder.usersName.setText(finalName);
            final String finalInitials;
            // Without a photo URL, the initials view shows both first letters (e.g. "AL") tinted
            // with the user's colour, and the picture is hidden. With a URL, Glide loads the
            // photo, the initials are hidden, and the initials passed on are empty.
            if(finalPhotoUrl.isEmpty()){
                String usersInitials = (finalFirstName.substring(0, 1).toUpperCase() + finalLastName.substring(0, 1).toUpperCase());
                finalInitials = usersInitials;
                switchUserViewHolder.usersInitials.setText(finalInitials);
                switchUserViewHolder.usersInitials.setVisibility(View.VISIBLE);

                Drawable initialsDrawable = switchUserViewHolder.usersInitials.getBackground();
                // Alpha is fixed at 255, so the user's R, G and B values give an opaque colour.
                int chosenColor = Color.argb(255, colorR, colorG, colorB);
                // MULTIPLY blends the chosen colour into the existing background drawable instead
                // of replacing it.
                initialsDrawable.setColorFilter(new PorterDuffColorFilter(chosenColor, PorterDuff.Mode.MULTIPLY));
                switchUserViewHolder.usersProfilePicture.setVisibility(View.INVISIBLE);
            }else{
                finalInitials = "";
                Glide
                        .with(context)
                        .load(finalPhotoUrl)
                        .fitCenter()
                        .into(switchUserViewHolder.usersProfilePicture);
                switchUserViewHolder.usersProfilePicture.setVisibility(View.VISIBLE);
                switchUserViewHolder.usersInitials.setVisibility(View.INVISIBLE);
            }

            switchUserViewHolder.cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag blocks a second selection while the first user loads, and this
                    // card's listener is also removed below.
                    if(!hasChosenUser){
                        if(mListener != null){
                            mListener.isLoadingUser(true);
                        }
                        hasChosenUser = true;
                        // The path is built from the user id (e.g. id 42 gives "user/42") and is
                        // passed to the listener after the current user is reset.
                        final String url = "user/" + finalId;
                        EchelonUserInteractor.getInstance().resetUser();
                        mListener.loadSpecificUser(url, finalName, finalInitials, finalPhotoUrl);

                        switchUserViewHolder.cv.setOnClickListener(null);
                    }
                }
            });

            // In landscape, the card at position 3 aligns to its end and the card at position 4
            // aligns to its start. In portrait both are centred. Profile cards at other positions
            // are not changed here.
            if(position == 3){
                if(context.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) switchUserViewHolder.mainLayout.getLayoutParams();
                    params.gravity = GravityCompat.END;
                    switchUserViewHolder.mainLayout.setLayoutParams(params);
                }else{
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) switchUserViewHolder.mainLayout.getLayoutParams();
                    params.gravity = Gravity.CENTER;
                    switchUserViewHolder.mainLayout.setLayoutParams(params);
                }
            }
            if(position == 4){
                if(context.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) switchUserViewHolder.mainLayout.getLayoutParams();
                    params.gravity = GravityCompat.START;
                    switchUserViewHolder.mainLayout.setLayoutParams(params);
                }else{
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) switchUserViewHolder.mainLayout.getLayoutParams();
                    params.gravity = Gravity.CENTER;
                    switchUserViewHolder.mainLayout.setLayoutParams(params);
                }
            }
        }else if(type == 1){
            AddNewMemberViewHolder addNewMemberViewHolder = (AddNewMemberViewHolder)holder;

            if(!addNewMemberViewHolder.hasAdjustedSize){
                adjustSizes(addNewMemberViewHolder);
                addNewMemberViewHolder.hasAdjustedSize = true;
            }

            // The add icon is tinted light grey from a colour resource each time it is bound.
            addNewMemberViewHolder.addNewUser.setImageTintList(context.getResources().getColorStateList(R.color.light_grey));
            addNewMemberViewHolder.addNewUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the parent account may add members: the current user's id must equal
                    // its parent id, ignoring case.
                    if(!EchelonUserInteractor.getInstance().getUser().getId().equalsIgnoreCase(EchelonUserInteractor.getInstance().getUser().getParent())){
                        Toast.makeText(context, "You must be logged in as the parent account to add a family member", Toast.LENGTH_LONG).show();
                    }else {
                        mListener.newMemberClicked();
                    }
                }
            });

            // Unlike profile cards, the add card is centred at every position except position 4 in
            // landscape, where it aligns to its start.
            if(position == 4 && context.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) addNewMemberViewHolder.mainLayout.getLayoutParams();
                params.gravity = GravityCompat.START;
                addNewMemberViewHolder.mainLayout.setLayoutParams(params);
            }else{
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) addNewMemberViewHolder.mainLayout.getLayoutParams();
                params.gravity = Gravity.CENTER;
                addNewMemberViewHolder.mainLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Gives both card types a square avatar box of the scaled 100 dp and name text of the scaled
     * 14 sp. Profile cards also get a fixed name height and a wrap-content width.
     */
    private void adjustSizes(RecyclerView.ViewHolder holder){
        int size = DimensionManager.getInstance().getDPMultiple(100, true);
        float textSize = DimensionManager.getInstance().getSPMultiple(14, true);

        if(holder instanceof SwitchUserViewHolder){
            SwitchUserViewHolder switchUserViewHolder = (SwitchUserViewHolder)holder;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)switchUserViewHolder.usersProfilePicture.getLayoutParams();
            params.height = size;
            params.width = size;
            switchUserViewHolder.usersProfilePicture.setLayoutParams(params);

            params = (FrameLayout.LayoutParams)switchUserViewHolder.usersInitials.getLayoutParams();
            params.height = size;
            params.width = size;
            switchUserViewHolder.usersInitials.setLayoutParams(params);


            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)switchUserViewHolder.usersName.getLayoutParams();
            linearParams.height = DimensionManager.getInstance().getDPMultiple(40, true); // about 2/5 of the circle height
            linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            switchUserViewHolder.usersName.setLayoutParams(linearParams);
            switchUserViewHolder.usersName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }else{
            AddNewMemberViewHolder addNewMemberViewHolder = (AddNewMemberViewHolder)holder;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)addNewMemberViewHolder.addNewUser.getLayoutParams();
            params.height = size;
            params.width = size;
            addNewMemberViewHolder.addNewUser.setLayoutParams(params);

            addNewMemberViewHolder.switchUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    @Override
    public int getItemCount() {
        // With fewer than five users one extra slot holds the add card, so 3 users give 4 items.
        // With five or more users the count equals the list size, so no add card appears.
        if(users != null){
            if(users.size() < 5){
                return users.size() + 1;
            }else{
                return users.size();
            }
        }else{
            return 0;
        }
    }

    /**
     * With five users the count is 5, so position 5 is never requested and every card is a profile
     * card.
     */
    @Override
    public int getItemViewType(int position) {
        return position == users.size() ? 1 : 0; // the slot after the last user is the add-member card
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh
     * for the change to show.
     */
    public void updateUsers(ArrayList<EchelonUser> users){
        this.users = users;
    }

    /**
     * Holds the add-member card's icon, label and layout. hasAdjustedSize records whether
     * adjustSizes has already run for it.
     */
    public class AddNewMemberViewHolder extends RecyclerView.ViewHolder {
        ImageView addNewUser;
        TextView switchUserName;
        LinearLayout mainLayout;

        boolean hasAdjustedSize = false;

        AddNewMemberViewHolder(View view){
            super(view);
            addNewUser = view.findViewById(R.id.add_new_user);
            switchUserName = view.findViewById(R.id.switch_user_name);
            mainLayout = view.findViewById(R.id.add_main_linear_layout);
        }
    }

    /**
     * Holds a profile card's views. Initials and the photo share one slot, and onBindViewHolder
     * shows one and hides the other.
     */
    public class SwitchUserViewHolder extends RecyclerView.ViewHolder {
        FrameLayout switchUserItem;
        CardView cv;
        TextView usersName;
        TextView usersInitials;
        ImageView usersProfilePicture;
        LinearLayout mainLayout;

        boolean hasAdjustedSize = false;

        SwitchUserViewHolder(View view){
            super(view);
            cv = view.findViewById(R.id.switchUserCV);
            usersName = view.findViewById(R.id.switch_user_name);
            usersInitials = view.findViewById(R.id.initials_switch_user);
            usersProfilePicture = view.findViewById(R.id.profile_picture_switch_user);
            switchUserItem = view.findViewById(R.id.switch_user_item);
            mainLayout = view.findViewById(R.id.switch_user_main_linear_layout);
        }
    }

    /**
     * Callbacks to the screen that hosts the list: a loading flag, the chosen user's path and
     * display details, and a request to add a member.
     */
    public interface LoadingListener{
        void isLoadingUser(boolean isLoading);
        void loadSpecificUser(String url, String name, String initials, String photoUrl);
        void newMemberClicked();
    }
}
