/*
 * Decodes the device-info response (action 0xA1) into model ID, hardware and firmware versions,
 * and protocol unit. The model ID decides whether the BLE peripheral or USB accessory switches
 * into rower or treadmill mode. The values are then stored in the shared Workout, and the model ID
 * and version strings are posted to the listener.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.Workout;
import quaveza.santoble.handler.Command;
import quaveza.santoble.usb_accessory.UsbAccessoryManager;

public class TRGetDeviceInfoCmd extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0xA1;
    }

    @Override
    public void handleReceivedData(ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        if (data.getDataLength() == 0)
            return;

        int i = 3;

        final int modelID = this.toInteger(rawBytes[i++]);
        // The bytes are formatted as decimal, so 1 and 5 give "01.05".
        final String hwVer = String.format("%02d.%02d", this.toInteger(rawBytes[i++]), this.toInteger(rawBytes[i++]));
        final String fwVer = String.format("%02d.%02d.%02d", this.toInteger(rawBytes[i++]), this.toInteger(rawBytes[i++]), this.toInteger(rawBytes[i++]));
        // The protocol unit at index 9 is what later speed handlers consult through
        // isProtocolUnitMetric.
        final int protocolUnit = this.toInteger(rawBytes[i++]);

        if (blePeripheral != null) {
            // Models 0x10 to 0x1F select rower mode and 0x20 or higher select treadmill mode.
            // Below 0x10 the mode is left unchanged.
            if (modelID >= 0x10 && modelID < 0x20) {
                blePeripheral.setAsRowerMode();
            } else if (modelID >= 0x20) {
                blePeripheral.setAsTreadmillMode();
            }
        } else if (UsbAccessoryManager.isInitialized()) {
            if (modelID >= 0x10 && modelID < 0x20) {
                UsbAccessoryManager.getInstance().setAsRowerMode();
            } else if (modelID >= 0x20) {
                // On the USB path a treadmill model throws, so Workout is not updated and the
                // listener is not called.
                throw new IllegalArgumentException("Has No Treadmill Support!");
            }
        }

        Workout.sharedInstance().setModelID(modelID);
        // Indices 4 to 8 are the same bytes used for hwVer and fwVer above, stored as integers.
        Workout.sharedInstance().setHwVer(this.toInteger(rawBytes[4]), this.toInteger(rawBytes[5]));
        Workout.sharedInstance().setFwVer(this.toInteger(rawBytes[6]), this.toInteger(rawBytes[7]), this.toInteger(rawBytes[8]));
        Workout.sharedInstance().setProtocolUnit(protocolUnit);

        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetDeviceInfoResponse(modelID, hwVer, fwVer);
                }
            });
        }
    }
}
