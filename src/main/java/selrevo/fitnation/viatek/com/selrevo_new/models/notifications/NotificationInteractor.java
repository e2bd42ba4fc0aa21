/*
 * Keeps one shared notification list behind a lazily created singleton. getInstance uses
 * double-checked locking on volatile fields, and the private constructor creates the list once.
 * setNotifications swaps the list's contents in place, so a list reference taken earlier from
 * getNotifications sees the update.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.notifications;

import java.util.ArrayList;

public class NotificationInteractor {

    private static volatile NotificationInteractor INTERACTORINSTANCE = null;

    private static volatile ArrayList<EchelonNotification> NOTIFICATIONSINSTANCE;

    public static NotificationInteractor getInstance() {

        if (INTERACTORINSTANCE == null) {
            synchronized (NotificationInteractor.class) {

                if (INTERACTORINSTANCE == null) {
                    INTERACTORINSTANCE = new NotificationInteractor();
                }
            }
        }
        return INTERACTORINSTANCE;
    }

    private NotificationInteractor() {
        NOTIFICATIONSINSTANCE = new ArrayList<>();
    }

    public ArrayList<EchelonNotification> getNotifications() {
        return NOTIFICATIONSINSTANCE;
    }

    /**
     * A null argument makes addAll throw after the list has already been cleared.
     */
    public void setNotifications(ArrayList<EchelonNotification> notifications) {
        NOTIFICATIONSINSTANCE.clear();
        NOTIFICATIONSINSTANCE.addAll(notifications);
    }

}
