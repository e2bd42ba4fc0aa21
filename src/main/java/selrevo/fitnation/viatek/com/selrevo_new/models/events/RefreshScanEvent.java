/*
 * Immutable carrier of one boolean flag, set in the constructor and never changed.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class RefreshScanEvent {
    public final boolean refreshScan;

    public RefreshScanEvent(boolean refreshScan) {
        this.refreshScan = refreshScan;
    }
}
