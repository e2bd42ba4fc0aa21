/*
 * Immutable pair of int codes, a connection status and a connection type, fixed when the object is
 * built.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class ConnectionStatusEvent {
    public final int connectionStatus;
    public final int connectionType;

    public ConnectionStatusEvent(int connectionStatus, int connectionType) {
        this.connectionStatus = connectionStatus;
        this.connectionType = connectionType;
    }
}
