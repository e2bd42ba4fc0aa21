/*
 * Holds leaderboard screen state in one shared instance: mode flags (friends, heart-rate zone, vs
 * and one more), filter settings (gender, age range, online-only, self-only) and a reused list of
 * friend entries. sortList reorders a caller's list in place, highest first, by heart rate when
 * the heart-rate flag is set and by output otherwise. getFilteredFriendsList also rewrites a
 * caller's list in place, keeping the current user and that user's friends, and uses
 * leaderBoardFriendsList as scratch storage. The filter settings are only stored and returned
 * here.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers;

import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser.LeaderboardUser;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Purpose is to hold variables and state for Leader Board.
 */
public class LeaderBoardManager {

    /**
     * Created on first use by getInstance.
     */
    private static LeaderBoardManager INSTANCE;
    private static final String TAG = "LeaderBoardManager";

    /**
     * Replaced with a fresh copy of the current user's friend ids on each filter call.
     */
    private ArrayList<String> friendsIdList;
    /**
     * Scratch list reused across filter calls; after a call it holds the last filtered result.
     */
    private ArrayList<LeaderboardUser> leaderBoardFriendsList;

    private boolean isFriends = false;
    private boolean isHrZone = false;
    private boolean isVs = false;
    private boolean isEchelon = false;

    //filter
    private String gender = "any";
    private boolean isAge = false;
    /**
     * Both age bounds start at -1 until a setter changes them.
     */
    private int ageMin = -1;
    private int ageMax = -1;
    private boolean showOnlineOnly = false;
    private boolean showSelfOnly = false;
    /**
     * Cleared while a filter pass runs and set again when it ends; a call that finds it false
     * leaves the list untouched.
     */
    private boolean isReadyToFilterFriendsList = true;

    /**
     * Double-checked locking, so only the first callers ever enter the synchronized block.
     */
    public static LeaderBoardManager getInstance(){
        if(INSTANCE == null){
            synchronized (LeaderBoardManager.class){
                if(INSTANCE == null){
                    INSTANCE = new LeaderBoardManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Sorts descending in place; for example outputs 120, 300, 0 become 300, 120, 0, and equal
     * values keep their order because Collections.sort is stable.
     */
    public void sortList(ArrayList<LeaderboardUser> arrayList){
        if(isHrZone){
            Collections.sort(arrayList, (user1, user2) ->{
                double user1Hr = (user1.getHeartRate() != 0) ? user1.getHeartRate() : 0;
                double user2Hr = (user2.getHeartRate() != 0) ? user2.getHeartRate() : 0;
                // user2 is passed first so larger values come first.
                return Double.compare(user2Hr, user1Hr);
            });
        } else {
            Collections.sort(arrayList, (user1, user2) ->{
                double user1Output = (user1.getOutput() != 0) ? user1.getOutput() : 0;
                double user2Output = (user2.getOutput() != 0) ? user2.getOutput() : 0;
                return Double.compare(user2Output, user1Output);
            });
        }
    }

    // Keeps only the current user and their friends in the given list
    public void getFilteredFriendsList(ArrayList<LeaderboardUser> arrayList){
        // The friend IDs are copied again on every call, so the filter follows the current user's
        // friends.
        friendsIdList = new ArrayList<>(EchelonUserInteractor.getInstance().getUser().getFriends());

        // Created lazily on the first filter call.
        if(leaderBoardFriendsList == null){
            leaderBoardFriendsList = new ArrayList<>();
        }
        if(isReadyToFilterFriendsList){
            isReadyToFilterFriendsList = false;
            leaderBoardFriendsList.clear();
            for(LeaderboardUser user : arrayList){
                // An entry is kept when its id is in the friend ids or equals the current user's
                // id; duplicates in the input stay duplicated.
                if(friendsIdList.contains(user.getId()) || user.getId().equals(EchelonUserInteractor.getInstance().getUser().getId())){
                    leaderBoardFriendsList.add(user);
                }
            }
            // The caller's list object is cleared and refilled rather than replaced, so other
            // references to it see the filtered result.
            arrayList.clear();
            arrayList.addAll(leaderBoardFriendsList);
            isReadyToFilterFriendsList = true;
        }
    }


    //<editor-fold desc="Getters and setters">
    public boolean isFriends() {
        return isFriends;
    }

    public void setFriends(boolean friends) {
        isFriends = friends;
    }

    public boolean isHrZone() {
        return isHrZone;
    }

    public void setHrZone(boolean hrZone) {
        isHrZone = hrZone;
    }

    public boolean isVs() {
        return isVs;
    }

    public void setVs(boolean vs) {
        isVs = vs;
    }

    public boolean isEchelon() {
        return isEchelon;
    }

    public void setEchelon(boolean echelon) {
        isEchelon = echelon;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isAge() {
        return isAge;
    }

    public void setAge(boolean age) {
        isAge = age;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public void setAgeMin(int ageMin) {
        this.ageMin = ageMin;
    }

    public int getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(int ageMax) {
        this.ageMax = ageMax;
    }

    public boolean isShowOnlineOnly() {
        return showOnlineOnly;
    }

    public void setShowOnlineOnly(boolean showOnlineOnly) {
        this.showOnlineOnly = showOnlineOnly;
    }

    public boolean isShowSelfOnly() {
        return showSelfOnly;
    }

    public void setShowSelfOnly(boolean showSelfOnly) {
        this.showSelfOnly = showSelfOnly;
    }

    /**
     * Returns the scratch list itself, whose contents change on the next filter call.
     */
    public ArrayList<LeaderboardUser> getLeaderBoardFriendsList() {
        return leaderBoardFriendsList;
    }

    /**
     * The supplied list becomes the scratch list, and the next filter call clears it.
     */
    public void setLeaderBoardFriendsList(ArrayList<LeaderboardUser> leaderBoardFriendsList) {
        this.leaderBoardFriendsList = leaderBoardFriendsList;
    }
    //</editor-fold>
}
