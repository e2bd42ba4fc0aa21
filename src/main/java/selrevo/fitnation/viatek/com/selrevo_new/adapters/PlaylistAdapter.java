/*
 * Lists tracks with cover art and HTML-formatted song and artist lines, and lets the user toggle
 * each row into a set of songs to add. After each toggle, the whole set is passed to
 * AddPlaylistCallback. updateList supplies the track list and the selection set together, and the
 * adapter keeps that set object and adds to or removes from it directly, so the caller's set
 * changes too. When SpotifyManager's foundTracks is non-null, bind draws the circle and an
 * "Added"/"Not Added" label from foundTracks instead of from the selection set. setAllToBeSelected
 * fills the set with every current track and rebinds.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.SpotifyManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.MediaNetTrack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MediaNetTrack> mTracks;
    /**
     * Membership tests, adds and removes rely on MediaNetTrack's equals and hashCode. This field
     * is replaced by the set passed to updateList.
     */
    private Set<MediaNetTrack> mSongsToAdd = new HashSet<>();
    Context mContext;
    private AddPlaylistCallback mCallback;

    public interface AddPlaylistCallback {
        void updateTracksToAdd(Set<MediaNetTrack> mSongsToAdd);
    }


    public PlaylistAdapter(Context context, AddPlaylistCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder{

        ImageView albumArt;
        TextView songName, artistName, albumName, notAddedText;
        LinearLayout selectCircle;
        FrameLayout checkboxLayout;
        View rootView;


        PlaylistViewHolder(View view){
            super(view);

            rootView = view;

            albumArt = (ImageView) view.findViewById(R.id.img_cover_art);
            songName = (TextView) view.findViewById(R.id.song_name);
            artistName = (TextView) view.findViewById(R.id.artist_name);
            albumName = (TextView) view.findViewById(R.id.album_name);
            selectCircle = (LinearLayout) view.findViewById(R.id.select_circle);
            checkboxLayout = (FrameLayout) view.findViewById(R.id.preview_checkbox_layout);
            notAddedText = (TextView) view.findViewById(R.id.notAddedText);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_song_item,
                viewGroup, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final PlaylistViewHolder itemHolder = (PlaylistViewHolder) holder;

        // mTracks must have been set through updateList; until then getItemCount is zero, so no
        // bind reaches this line.
        final MediaNetTrack track = mTracks.get(i);

        // skipMemoryCache(true) makes Glide bypass its memory cache for cover art, so
        // scrolled-back rows load again.
        Glide.with(mContext)
                .load(track.getAlbumCoverArt())
                .skipMemoryCache(true)
                .into(itemHolder.albumArt);

        // Html.fromHtml(String, int) only exists from API 24 (N); older devices use the
        // single-argument form. Both branches build a resource label followed by the bold track or
        // artist name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemHolder.songName.setText(Html.fromHtml(mContext.getResources().getString(R.string.preview_song)
                    + " <b>" + track.getTrackName() + "</b>", Html.FROM_HTML_MODE_COMPACT));
            itemHolder.artistName.setText(Html.fromHtml(mContext.getResources().getString(R.string.preview_artist)
                    + " <b>" + track.getArtistName() + "</b>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            itemHolder.songName.setText(Html.fromHtml(mContext.getResources().getString(R.string.preview_song)
                    + " <b>" + track.getTrackName() + "</b>"));
            itemHolder.artistName.setText(Html.fromHtml(mContext.getResources().getString(R.string.preview_artist)
                    + " <b>" + track.getArtistName() + "</b>"));
        }


        //update selection circle attached to each song
        if(SpotifyManager.getInstance().foundTracks != null) {
            // Membership in foundTracks decides the circle and the label text, and the label is
            // made visible in this mode.
            if (SpotifyManager.getInstance().foundTracks.contains(track)) {
                itemHolder.selectCircle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_selected));
                itemHolder.notAddedText.setText("Added");
            } else {
                itemHolder.selectCircle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_select));
                itemHolder.notAddedText.setText("Not Added");
            }
            itemHolder.notAddedText.setVisibility(View.VISIBLE);
        } else {
            // Without foundTracks, the circle only reflects whether the track is in the local
            // selection set.
            itemHolder.selectCircle.setBackground(ContextCompat.getDrawable(mContext,
                    mSongsToAdd.contains(track) ? R.drawable.circle_selected : R.drawable.circle_select));
        }

        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click flips the track's membership and repaints the circle at once instead
                // of rebinding. The callback always receives the same, now-updated set object.
                if(mSongsToAdd.contains(track)){
                    itemHolder.selectCircle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_select));
                    mSongsToAdd.remove(track);
                }
                else{
                    itemHolder.selectCircle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_selected));
                    mSongsToAdd.add(track);
                }
                mCallback.updateTracksToAdd(mSongsToAdd);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mTracks is null until updateList is called.
        if (mTracks != null) {
            return mTracks.size();
        } else {
            return 0;
        }
    }

    /**
     * Both references are kept as given, and the full rebind redraws every circle against the new
     * set.
     */
    public void updateList(ArrayList<MediaNetTrack> mFinalTracks, Set<MediaNetTrack> songsToAdd){
        mTracks = mFinalTracks;
        mSongsToAdd = songsToAdd;
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the caller's set in place. It requires updateList to have run first,
     * since addAll on a null mTracks throws NullPointerException. The callback is not invoked
     * here.
     */
    public void setAllToBeSelected(){
        //all current tracks should be selected
        mSongsToAdd.clear();
        mSongsToAdd.addAll(mTracks);

        notifyDataSetChanged();
    }
}
