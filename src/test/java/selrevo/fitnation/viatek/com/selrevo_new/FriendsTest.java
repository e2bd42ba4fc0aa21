/*
 * Exercises the friends screen against BackendStandIn: its friends, received-requests and
 * sent-requests pages, plus the search page. Each test checks both the rows and dialogs shown and
 * the backend lists the action changed. openFriends logs Alex in and navigates from More. page
 * finds a fragment of a given class anywhere in the fragment tree and waits for it to be resumed.
 * list then waits for that page's RecyclerView to reach a row count. tap clicks a row card and
 * runs the main looper so the dialog it opens exists. Backend checks poll with waitUntil, since
 * each confirm sends an asynchronous request.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backendstandin.BackendStandIn;
import selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends.FriendsFragment;
import selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends.FriendsPendingFragment;
import selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends.FriendsRequestFragment;
import selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends.FriendsSearchFragment;

/**
 * The friends screen as Alex reaches it from the More tab (or her profile): her friend Casey, the
 * requests Jordan and Robin sent her, the one she sent Taylor, and searching for people.
 */
@RunWith(AppTestRunner.class)
public class FriendsTest {
    /**
     * Ids of the users BackendStandIn holds; BackendStandIn.friends(id, list) returns lists of
     * these ids, so assertions compare ordered lists of them.
     */
    private static final String ALEX = "5f1a00000000000000000001";
    private static final String PAT = "5f1a00000000000000000003";
    private static final String CASEY = "5f1a00000000000000000004";
    private static final String JORDAN = "5f1a00000000000000000005";
    private static final String ROBIN = "5f1a00000000000000000006";
    private static final String TAYLOR = "5f1a00000000000000000007";

    /**
     * Set by openFriends and read by page, so every helper below needs openFriends to have run
     * first in the test.
     */
    private CoreActivity activity;

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Alex's More tab, then the row the test taps to open the friends screen. */
    private void openFriends(int rowId) {
        // Alex's login with three rider tiles, the first one chosen.
        activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, rowId);
    }

    /**
     * The route through the More tab's friends row; the search test calls the one-argument form
     * with the account header instead, because that route passes through profileFragment first.
     */
    private void openFriends() {
        openFriends(R.id.btn_friends_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.friendsFragment);
    }

    /**
     * Depth-first over the fragment tree: each fragment is tested before its children, so the
     * first match in manager order wins, or null if none. Fragments not added are skipped because
     * getChildFragmentManager throws before a fragment is attached.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inside = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    /** The view of the screen or page of that class. */
    private View page(Class<? extends Fragment> type) {
        // find is repeated on every poll because the page may be created later; waiting for
        // resumed makes sure getView below returns the page's view.
        Screens.waitUntil(() -> find(activity.getSupportFragmentManager(), type) != null
                && find(activity.getSupportFragmentManager(), type).isResumed());
        return find(activity.getSupportFragmentManager(), type).getView();
    }

    /** Waits until the page's list shows that many rows and returns it. */
    private RecyclerView list(Class<? extends Fragment> type, int rows) {
        // Every page uses listRV for its list, so the fragment class alone decides which list is
        // found.
        RecyclerView list = page(type).findViewById(R.id.listRV);
        // Polled because rows arrive with the backend reply after the page opens; e.g.
        // FriendsRequestFragment reaches 2, for Jordan and Robin.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) Screens.item(list, row).findViewById(R.id.friends_name)).getText().toString();
    }

    private static void tap(RecyclerView list, int row) {
        // performClick returns true only when the card has a click listener, so the assert also
        // proves the row is tappable; idling the main looper then runs what the click posted, such
        // as showing a dialog.
        assertTrue(Screens.item(list, row).findViewById(R.id.friend_card).performClick());
        ShadowLooper.idleMainLooper();
    }

    private void search(String term) {
        TextView field = page(FriendsSearchFragment.class).findViewById(R.id.friends_search);
        field.setText(term);
        // The term is submitted through the IME_ACTION_SEARCH editor action, as the keyboard's
        // search key would send it.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The loading view leaving VISIBLE marks the reply as handled; the page is looked up again
        // on every poll.
        Screens.waitUntil(() -> page(FriendsSearchFragment.class).findViewById(R.id.friends_loading).getVisibility() != View.VISIBLE);
    }

    @Test
    public void searchFindsPeopleByNameAndSendsThemARequest() {
        // from the profile's friends button
        openFriends(R.id.more_account_header);
        // This route reaches friends through the profile's friends button, so it needs its own
        // waits for profileFragment and then friendsFragment.
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.profileFragment);
        Screens.click(activity, R.id.btn_friends);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.friendsFragment);

        search("pat");
        RecyclerView results = list(FriendsSearchFragment.class, 1);
        assertEquals("@patl", name(results, 0));
        tap(results, 0);
        Dialog dialog = Screens.dialog(activity, "friends_search");
        assertEquals("Send a friend request to @patl?", ((TextView) dialog.findViewById(R.id.request_text)).getText().toString());
        assertTrue(dialog.findViewById(R.id.add_yes).performClick());
        // Waits on Pat's requests, the last effect of the send; Alex's pending list then holds the
        // seeded Taylor first and Pat appended after.
        Screens.waitUntil(() -> BackendStandIn.friends(PAT, "requests").equals(Collections.singletonList(ALEX)));
        assertEquals(Arrays.asList(TAYLOR, PAT), BackendStandIn.friends(ALEX, "pending"));
        Screens.waitUntil(() -> "Friend request sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSearchWithNoMatchShowsNoResults() {
        openFriends();
        search("zzz");
        View searchPage = page(FriendsSearchFragment.class);
        assertEquals(0, ((RecyclerView) searchPage.findViewById(R.id.listRV)).getAdapter().getItemCount());
        // With no match the list is hidden and the title shows No results, instead of an empty
        // list being displayed.
        assertEquals(View.GONE, searchPage.findViewById(R.id.listRV).getVisibility());
        TextView title = searchPage.findViewById(R.id.friends_tab_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("No results", title.getText().toString());
    }

    @Test
    public void aRequestToSomeoneAlreadyAFriendIsRefused() {
        openFriends();
        search("casey");
        RecyclerView results = list(FriendsSearchFragment.class, 1);
        tap(results, 0);
        assertTrue(Screens.dialog(activity, "friends_search").findViewById(R.id.add_yes).performClick());
        // The refusal is reported only by a toast: Casey receives no request and Alex's pending
        // list still holds only Taylor.
        Screens.waitUntil(() -> "You are already friends".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.emptyList(), BackendStandIn.friends(CASEY, "requests"));
        assertEquals(Collections.singletonList(TAYLOR), BackendStandIn.friends(ALEX, "pending"));
    }

    @Test
    public void receivedRequestsAreConfirmedOrDenied() {
        openFriends();
        // Jordan's row shows a full name and Robin's a handle, in that order.
        RecyclerView requests = list(FriendsRequestFragment.class, 2);
        assertEquals("Jordan Reyes", name(requests, 0));
        assertEquals("@robinh", name(requests, 1));

        tap(requests, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Jordan Reyes wants to be your friend.", ((TextView) dialog.findViewById(R.id.request_text)).getText().toString());
        // request_option1 confirms: Jordan is appended to Alex's friends, Alex appears in
        // Jordan's, and Jordan's pending request is gone.
        assertTrue(dialog.findViewById(R.id.request_option1).performClick());
        Screens.waitUntil(() -> BackendStandIn.friends(ALEX, "friends").equals(Arrays.asList(CASEY, JORDAN)));
        assertEquals(Collections.singletonList(ALEX), BackendStandIn.friends(JORDAN, "friends"));
        assertEquals(Collections.emptyList(), BackendStandIn.friends(JORDAN, "pending"));
        Screens.waitUntil(() -> "Friend request confirmed".equals(ShadowToast.getTextOfLatestToast()));
        // The confirmed row leaves the adapter without the page reopening, so Robin's request is
        // now row 0.
        assertEquals(1, requests.getAdapter().getItemCount());

        tap(requests, 0);
        // request_option2 denies: Robin's request leaves both Alex's requests and Robin's pending
        // list, and Alex's friends stay unchanged.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.request_option2).performClick());
        Screens.waitUntil(() -> BackendStandIn.friends(ALEX, "requests").isEmpty());
        assertEquals(Collections.emptyList(), BackendStandIn.friends(ROBIN, "pending"));
        assertEquals(Arrays.asList(CASEY, JORDAN), BackendStandIn.friends(ALEX, "friends"));
        Screens.waitUntil(() -> "Friend request denied".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sentRequestsAreListedAndCancelled() {
        openFriends();
        RecyclerView pending = list(FriendsPendingFragment.class, 1);
        assertEquals("@tquinn", name(pending, 0));
        tap(pending, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a request Alex sent, the confirm option is hidden and only option2, which cancels,
        // is offered.
        assertEquals(View.GONE, dialog.findViewById(R.id.request_option1).getVisibility());
        assertTrue(dialog.findViewById(R.id.request_option2).performClick());
        Screens.waitUntil(() -> BackendStandIn.friends(TAYLOR, "requests").isEmpty());
        assertEquals(Collections.emptyList(), BackendStandIn.friends(ALEX, "pending"));
        // The cancelled row is removed from the adapter in place, leaving 0 rows.
        assertEquals(0, pending.getAdapter().getItemCount());
        Screens.waitUntil(() -> "Removed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFriendsListShowsMyFriendsAndRemovesOne() {
        openFriends();
        RecyclerView friends = list(FriendsFragment.class, 1);
        assertEquals("@caseym", name(friends, 0));
        tap(friends, 0);
        // Removing a friend uses its own dialog, looked up under the name delete_friend.
        Dialog dialog = Screens.dialog(activity, "delete_friend");
        assertEquals("Remove @caseym from your friends?", ((TextView) dialog.findViewById(R.id.request_text)).getText().toString());
        assertTrue(dialog.findViewById(R.id.add_yes).performClick());
        Screens.waitUntil(() -> BackendStandIn.friends(ALEX, "friends").isEmpty());
        assertEquals(Collections.emptyList(), BackendStandIn.friends(CASEY, "friends"));
        // the list is asked again: no friends left
        list(FriendsFragment.class, 0);
        // The page's list was already seen back at 0 rows; the empty title is then polled because
        // it is shown after the reload.
        TextView empty = page(FriendsFragment.class).findViewById(R.id.friends_tab_title);
        Screens.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No friends yet", empty.getText().toString());
    }
}
