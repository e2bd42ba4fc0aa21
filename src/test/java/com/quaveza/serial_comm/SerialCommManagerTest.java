package com.quaveza.serial_comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devicestandin.SerialDeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SerialCommManagerTest {
    private final List<String> events = new ArrayList<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Received bytes are polled for from the test thread, so every write takes the events lock and
     * the final assertions read under that same lock.
     */
    private final SerialCommListener listener = new SerialCommListener() {
        @Override public void onConnected() { event("connected"); }
        @Override public void onClosed() { event("closed"); }
        @Override public void onError(int errCode) { event("error " + errCode); }
        @Override public void onSent(byte[] bytes) { event("sent " + Arrays.toString(bytes)); }
        @Override public void onReceived(byte[] bytes) {
            synchronized (events) {
                received.write(bytes, 0, bytes.length);
            }
        }
    };
    /**
     * The manager is one shared instance, so tearDown must close it and unregister this test's
     * listener, or a later test's callbacks would also be logged here.
     */
    private final SerialCommManager manager = SerialCommManager.Companion.sharedManager().registerListener(listener);

    private void event(String event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @After
    public void tearDown() {
        manager.close();
        manager.unregisterListener(listener);
    }

    @Test
    public void connectsSendsTwoFramesReceivesTheAnswerAndCloses() throws Exception {
        byte[] first = {(byte) 0xFF, 0x01, 0x00, 0x0A};
        byte[] second = {(byte) 0xFF, 0x02, 0x01, 0x0D, 0x11};
        byte[] answer = {(byte) 0xFF, (byte) 0x81, 0x02, 0x0A, 0x0D, 0x0F};
        try (SerialDeviceStandIn device = new SerialDeviceStandIn()) {
            manager.connect(device.port());
            assertTrue(manager.isConnected());
            manager.sendBytes(first);
            manager.sendBytes(second);
            // Both frames reach the device back to back, so nine bytes are read in one call with a
            // five-second limit.
            assertArrayEquals(new byte[]{(byte) 0xFF, 0x01, 0x00, 0x0A, (byte) 0xFF, 0x02, 0x01, 0x0D, 0x11},
                    device.read(9, 5000));
            device.write(answer);
            // Waits up to five seconds, checking every 20 ms, until all six answer bytes are in;
            // on timeout the array assertion below fails instead of hanging.
            long end = System.currentTimeMillis() + 5000;
            while (received.size() < answer.length && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // Closing before the assertions is what puts "closed" at the end of the expected list.
            manager.close();
            assertFalse(manager.isConnected());
            synchronized (events) {
                assertArrayEquals(answer, received.toByteArray());
                assertEquals(Arrays.asList("connected", "sent " + Arrays.toString(first),
                        "sent " + Arrays.toString(second), "closed"), events);
            }
        }
    }

    @Test
    public void aPortThatDoesNotExistIsError1() {
        // The path-and-baud overload on a missing port yields a single "error 1" entry and never
        // "connected".
        manager.connect("/dev/ttyS-missing", 9600);
        assertFalse(manager.isConnected());
        assertEquals(Arrays.asList("error 1"), events);
    }
}
