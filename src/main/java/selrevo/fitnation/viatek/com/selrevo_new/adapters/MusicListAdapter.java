/*
 * Shows one of three music lists from MusicManager, chosen by the type string given to the
 * constructor: tracks (all tracks, or only one artist's or album's tracks), album names, or artist
 * names. In album mode each row takes its subheader and cover from the first track whose album
 * matches, and in artist mode each row counts that artist's tracks. Tapping an album or artist
 * sends "tracks_album" or "tracks_artist" plus the name to
 * MusicSelectorCallback.sendListForSelection. Tapping a track sends its path, the whole track list
 * and the original type and search value to sendTrackToWorkout. getItemCount reads mAudioList in
 * track mode and mInfoList otherwise.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;

import java.util.ArrayList;

/**
 * Every row is cast to MusicViewHolder, so onCreateViewHolder must return only that holder type.
 */
public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MusicSelectorCallback{
        void sendListForSelection(String mode, String searchVal);
        void sendTrackToWorkout(String selection, ArrayList<Audio> audioList, String musicType, String musicSearchValue);
    }

    /**
     * In "Tracks" mode these are the rows. In "Albums" and "Artists" mode this is the full
     * library, searched per row for covers and counts.
     */
    private ArrayList<Audio> mAudioList;
    /**
     * Album or artist names used as the rows. It stays null in track modes, and getItemCount
     * guards against that.
     */
    private ArrayList<String> mInfoList;
    private Context mContext;
    private MusicSelectorCallback mCallback;
    /**
     * Either "Tracks" for the filtered modes or the caller's type unchanged. The switches in
     * onBindViewHolder and getItemCount match it case-sensitively, so only "Tracks", "Albums" or
     * "Artists" spelled that way produce rows.
     */
    private String mType;
    /**
     * Holds the type exactly as given, so the track callback can report which list the selection
     * came from.
     */
    private String mMusicType;
    private String mMusicSearchValue;



    /**
     * For example, type "tracks_album" with search value "Blue" loads only that album's tracks and
     * sets mType to "Tracks". The "tracks_" prefixes are matched case-sensitively, but "Artists"
     * and "Albums" are matched ignoring case.
     */
    public MusicListAdapter(Context context, String type, MusicSelectorCallback callback, String searchVal){
        this.mContext = context;
        this.mCallback = callback;

        // If we are getting a specific list by type, we populate the mAudioList with only those songs
        if(type.equals("tracks_artist")){
            this.mAudioList = MusicManager.getInstance(mContext).getMusicArtistList(searchVal);
            this.mType = "Tracks";
        }
        else if(type.equals("tracks_album")){
            this.mAudioList = MusicManager.getInstance(mContext).getMusicAlbumList(searchVal);
            this.mType = "Tracks";
        }

        else{
            this.mAudioList = MusicManager.getInstance(context).getMusicList();
            this.mType = type;


            if(mType.equalsIgnoreCase("Artists")){
                this.mInfoList = MusicManager.getInstance(mContext).getArtistList();
            }
            else if(mType.equalsIgnoreCase("Albums")){
                this.mInfoList = MusicManager.getInstance(mContext).getAlbumList();
            }
        }

        this.mMusicType = type;
        this.mMusicSearchValue = searchVal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_music_item, parent, false);
        return new MusicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {


        final MusicViewHolder holder = (MusicViewHolder) vh;

        // A final copy is taken so the click listeners can capture the position bound here.
        final int position = i;

        switch (mType){

            case "Tracks":

                // We get the specific music names
                holder.musicHeader.setText(mAudioList.get(position).getName());
                holder.musicSubHeader.setText(mAudioList.get(position).getArtist());

                // BitmapFactory.decodeFile returns null for an unreadable path, in which case the
                // image is cleared rather than replaced by the default icon.
                if(null != mAudioList.get(position).getAlbumArt()) {
                    Bitmap albumArt = BitmapFactory.decodeFile(mAudioList.get(position).getAlbumArt());
                    holder.musicArt.setImageBitmap(albumArt);
                }
                else{
                    holder.musicArt.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_musical));
                }

                // If we select a track, we have to return it to the adapter for the proper callback
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("MCMC", "Music selection clicked from track list");

                        // Passing the whole list with the original type and search value lets the
                        // receiver know which tracks surround the chosen path.
                        mCallback.sendTrackToWorkout(mAudioList.get(position).getPath(), mAudioList, mMusicType, mMusicSearchValue);

                    }
                });
                break;
            case "Albums":


                holder.musicHeader.setText(mInfoList.get(position));

                Audio audio;

                // Now we run a for loop, grabbing the audio element that has the equivalent album
                for(int j = 0; j < mAudioList.size(); j++){
                    audio = mAudioList.get(j);

                    // When we find a track that has that album, we want that track artist/cover and break out of loop
                    if(mInfoList.get(position).equalsIgnoreCase(audio.getAlbum())){
                        holder.musicSubHeader.setText(audio.getArtist());

                        if(null != audio.getAlbumArt()) {
                            Bitmap albumArt = BitmapFactory.decodeFile(audio.getAlbumArt());
                            holder.musicArt.setImageBitmap(albumArt);
                        }
                        else{
                            holder.musicArt.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_musical));
                        }
                        break;
                    }
                }

                // If we select an album, we have to return it to the adapter to create a new menu
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("MCMC", "Album selection clicked from album list");
                        // The name is passed with the mode that the constructor turns into a
                        // filtered track list.
                        mCallback.sendListForSelection("tracks_album", mInfoList.get(position));
                    }
                });
                break;
            case "Artists":

                holder.musicHeader.setText(mInfoList.get(position));

                int songCount = 0;

                // Now we run a for loop, counting how many songs by that artist, so the sub header text can be populated
                for(Audio au: mAudioList){
                    if(mInfoList.get(position).equalsIgnoreCase(au.getArtist())){
                        songCount++;
                    }
                }

                holder.musicSubHeader.setText(Integer.toString(songCount) + " tracks");

                // If we select an artist, we have to return it to the adapter, and then create a new menu
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("MCMC", "Artist selection clicked from artist list");
                        mCallback.sendListForSelection("tracks_artist", mInfoList.get(position));
                    }
                });
                break;
        }


        // Sizes are applied once per holder because recycled holders keep the params and text
        // sizes set earlier.
        if (!holder.hasAdjustedSize) {
            adjustSizes(holder);
            holder.hasAdjustedSize = true;
        }
    }

    private void adjustSizes(MusicViewHolder holder) {

        // The cast requires the card_music_item layout to put the art view inside a LinearLayout.
        // Both sides use the same 45-based dimension, keeping the art square.
        LinearLayout.LayoutParams musicIconParams = (LinearLayout.LayoutParams) holder.musicArt.getLayoutParams();
        musicIconParams.height = DimensionManager.getInstance().getDPMultiple(45, true);
        musicIconParams.width = DimensionManager.getInstance().getDPMultiple(45, true);
        holder.musicArt.setLayoutParams(musicIconParams);

        holder.musicHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
        holder.musicSubHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(11, true));

    }

    @Override
    public int getItemCount() {

        // A null list in any mode gives zero rows rather than an exception.
        switch (mType){

            case "Tracks":

                if(mAudioList != null){
                    return mAudioList.size();
                }
                else{
                    return 0;
                }

            case "Artists":
            case "Albums":

                if(mInfoList != null){
                    return mInfoList.size();
                }
                else{
                    return 0;
                }
        }

        // Any other mType gives an empty list.
        return 0;
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder{

        CardView cv;

        boolean hasAdjustedSize = false;

        TextView musicHeader;
        TextView musicSubHeader;
        ImageView musicArt;

        /**
         * The card's root view is kept so the whole card receives the row's click listener.
         */
        View view;

        MusicViewHolder(View v){

            super(v);
            this.cv = (CardView)v.findViewById(R.id.musicListCV);
            this.musicHeader = (TextView)v.findViewById(R.id.music_header);
            this.musicSubHeader = (TextView)v.findViewById(R.id.music_subheader);
            this.musicArt = (ImageView)v.findViewById(R.id.musicArt);

            this.view = v;
        }
    }
}
