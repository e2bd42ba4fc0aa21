/*
 * Events that BLEManager delivers to registered listeners through Command.post.
 */
package quaveza.santoble;

public interface BLEManagerListener {
    /**
     * Sent only when initialize finds an adapter.
     */
    void bleDidInitialized();

    void bleDidDiscoverPeripheral(BLEPeripheral peripheral);

    void bleDidConnectPeripheral(BLEPeripheral peripheral);

    void bleDidDisconnectPeripheral(BLEPeripheral peripheral);
}
