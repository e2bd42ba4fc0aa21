package selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a single process-wide EchelonUser; getUser returns whatever the last setUser or resetUser
 * stored.
 */
public class EchelonUserInteractor {

    /*
    SINGLETON INSTANCES
     */
    private volatile static EchelonUserInteractor INTERACTORINSTANCE;
    private volatile static EchelonUser USERINSTANCE;

    /**
     * getInstance()
     *
     * Returns the lazily created singleton EchelonUserInteractor
     *
     * object USERINSTANCE, is our EchelonUser instance which can be reached by calling
     * EchelonUserInteractor.getInstance().getUser(), and setUser() updating the object accordingly
     *
     */
    public static EchelonUserInteractor getInstance() {
        // Double-checked locking; the volatile field makes the object built inside the lock
        // visible to threads that skip it.
        if (INTERACTORINSTANCE == null) {
            synchronized (EchelonUserInteractor.class) {
                if (INTERACTORINSTANCE == null) {
                    INTERACTORINSTANCE = new EchelonUserInteractor();
                }
            }
        }
        return INTERACTORINSTANCE;
    }

    /**
     *
     * EchelonUserInteractor()
     *
     * Creates the initial, empty user instance
     *
     */
    private EchelonUserInteractor() {
        // Builds the user only on the first getInstance call, so getUser never returns null until
        // null is passed to setUser.
        USERINSTANCE = new EchelonUser();
    }

    /**
     *
     * getUser()
     *
     * This singleton method returns the current user object
     *
     */
    public EchelonUser getUser() {
        return USERINSTANCE;
    }

    /**
     *
     * setUser(EchelonUser newUser)
     *
     * This singleton method sets the current user object
     *
     */
    public void setUser(EchelonUser newUser) {
        USERINSTANCE = newUser;
    }

    /**
     *
     * resetUser()
     *
     * This singleton method creates a new instance of the user
     *
     */
    public void resetUser() {
        USERINSTANCE = new EchelonUser();
    }

    /**
     * Updating Current User Social Data
     *
     * updateUserFriends(String stringifiedFriends)
     *
     * Parses a stringified JSON array of friend objects and stores their "_id" values as the user's friends
     */
    public void updateUserFriends(String stringifiedFriends){

        // If parsing fails partway, the catch skips setFriends and the user's existing friends
        // list stays as it was.
        List<String> friends = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(stringifiedFriends);

            for (int i= 0; i < array.length(); i++ ){
                JSONObject temp = array.getJSONObject(i);
                // getString throws when an entry has no "_id", which abandons the whole update.
                friends.add(temp.getString("_id"));
            }

            USERINSTANCE.setFriends(friends);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
