/*
 * Lets the user pick workout music from three tab pages, each a RecyclerView fed by
 * MusicListAdapter in the tab's mode. The pager adapter inflates each page and keeps its binding
 * in mPages, so sendListForSelection can swap the adapter of the page now showing for a narrower
 * list, such as one artist's tracks. sendTrackToWorkout stores the chosen track, its list and its
 * search context in MusicManager and pops back to the previous screen.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.musicChoose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.MusicListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMusicChooseBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.MusicTabsBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;

import java.util.ArrayList;

/**
 * The workout's music picker: the device's tracks, artists and albums in three tabs. An artist or
 * an album opens its tracks in the same tab; a track is handed to MusicManager with the list it
 * was picked from, and the workout screen plays it when it resumes.
 */
public class MusicChooseFragment extends Fragment implements MusicListAdapter.MusicSelectorCallback {

    /** The lists MusicListAdapter shows, one a tab. */
    private static final String[] TABS = {"Tracks", "Artists", "Albums"};

    private FragmentMusicChooseBinding mBinding;
    /**
     * One slot per tab, filled by instantiateItem at that tab's position; the current item's slot
     * is the one sendListForSelection replaces.
     */
    private final MusicTabsBinding[] mPages = new MusicTabsBinding[TABS.length];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_music_choose, container, false);
        mBinding.viewPager.setAdapter(new TabsAdapter());
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        return mBinding.getRoot();
    }

    @Override
    public void sendListForSelection(String mode, String searchVal) {
        MusicTabsBinding page = mPages[mBinding.viewPager.getCurrentItem()];
        // A new adapter for the mode and search value the adapter's callback passed replaces the
        // list in the tab the user is on; the other tabs keep theirs.
        page.musicListRV.setAdapter(new MusicListAdapter(getContext(), mode, this, searchVal));
    }

    @Override
    public void sendTrackToWorkout(String selection, ArrayList<Audio> audioList, String musicType, String musicSearchValue) {
        MusicManager music = MusicManager.getInstance(getContext());
        music.setCurrentSongPath(selection);
        music.setCurrentSongList(audioList);
        // the workout screen finds the track's place in the list and plays it from its start
        music.setCurrentPositionInSong(0);
        music.setmMusicType(musicType);
        music.setmMusicSearchValue(musicSearchValue);
        // Popping returns to the screen that opened the picker without adding a new entry.
        Navigation.findNavController(mBinding.getRoot()).popBackStack();
    }

    private class TabsAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TABS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TABS[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated straight into the container; its root is then returned as the page key,
            // which isViewFromObject matches by identity.
            MusicTabsBinding page = MusicTabsBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
            page.musicListRV.setLayoutManager(new LinearLayoutManager(container.getContext()));
            // Each tab starts with the full list for its name and no search value.
            page.musicListRV.setAdapter(new MusicListAdapter(container.getContext(), TABS[position], MusicChooseFragment.this, ""));
            mPages[position] = page;
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the page's root view, so removing it takes the page out of the pager.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
