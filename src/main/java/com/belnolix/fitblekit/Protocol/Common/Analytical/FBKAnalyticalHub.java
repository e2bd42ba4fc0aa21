/*
 * Parses hub response frames into string maps, with one public method per frame kind. Byte 0 of a
 * frame is never read, and fields start at byte 1. Variable-length strings are stored as a length
 * byte followed by that many bytes, so each later offset depends on the lengths before it. Most
 * reads go through two clamping helpers, so a field past the end reads as 0 or as an empty string.
 * The class keeps no state, so frames can be parsed in any order.
 */
package com.belnolix.fitblekit.Protocol.Common.Analytical;

import com.belnolix.fitblekit.Tools.FBKSpliceBle;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FBKAnalyticalHub {
    /**
     * Returns the byte at flag as 0-255, or 0 when flag is at or past the end, so a missing field
     * reads as 0.
     */
    private int noFlashByte(byte[] datas, int flag) {
        int temp;
        if (flag < datas.length) {
            temp = (datas[flag] & 0xFF);
        } else {
            temp = 0;
        }
        return temp;
    }

    /**
     * Copies up to length bytes from start, clamped to what the array holds. With 10 bytes, start
     * 8 and length 5, the count is min(5, 2) = 2, and a start at or past the end gives an empty
     * array.
     */
    private byte[] noFlashBytes(byte[] datas, int start, int length) {
        int count = Math.max(0, Math.min(length, datas.length - start));
        byte[] newDatas = new byte[count];
        if (count > 0) {
            System.arraycopy(datas, start, newDatas, 0, count);
        }
        return newDatas;
    }

    public Map<String, String> loginStatus(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        int temp1;
        temp1 = noFlashByte(datas, 1);
        map.put("hubLoginStatus", String.valueOf(temp1));
        return map;
    }

    public Map<String, String> loginPassword(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        byte[] newDatas;
        int temp1;
        temp1 = noFlashByte(datas, 1);
        String passwordString = "";
        // A flag of 1 can only be read from a frame of at least 2 bytes, so the copy length
        // datas.length - 2 is never negative. The password is the whole rest of the frame, decoded
        // with the default charset.
        if (temp1 == 1){
            newDatas = new byte[datas.length - 2];
            for (int i = 0; i < datas.length - 2; i ++){
                newDatas[i] = datas[2 + i];
            }
            passwordString = new String(newDatas);
        }
        map.put("hubIsHavePw", String.valueOf(temp1));
        map.put("hubPassword", passwordString);
        return map;
    }

    public Map<String, String> wifiWorkMode(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        int temp1;
        temp1 = noFlashByte(datas, 1);
        map.put("hubWorkMode", String.valueOf(temp1));
        return map;
    }

    public Map<String, String> wifiSTAInfo(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        int temp1;
        int ssidLength;
        byte[] newDatas;
        String ssidString;
        int endrcyptionType;
        int algorithmType;
        String wifiPassword;

        // The SSID length is at byte 1 and the SSID starts at 2, followed by encryption,
        // algorithm, password length and then the password. With a 4-byte SSID, encryption is at
        // 6, algorithm at 7, password length at 8 and the password starts at 9.
        ssidLength = noFlashByte(datas, 1);
        newDatas = noFlashBytes(datas, 2, ssidLength);
        try {
            // Only the SSID is decoded as UTF-8; the other strings in this class use the default
            // charset.
            ssidString = new String(newDatas, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ssidString = "";
        }
        temp1 = ssidLength + 1 + 1;
        endrcyptionType = noFlashByte(datas, temp1);
        temp1 = temp1 + 1;
        algorithmType = noFlashByte(datas, temp1);
        temp1 = temp1 + 1;
        // ssidLength is reused to hold the password length.
        ssidLength = noFlashByte(datas, temp1);
        newDatas = noFlashBytes(datas, temp1 + 1, ssidLength);
        wifiPassword = new String(newDatas);

        map.put("hubSsid", ssidString);
        map.put("hubEncryption", String.valueOf(endrcyptionType));
        map.put("hubAlgorithm", String.valueOf(algorithmType));
        map.put("hubPassword", wifiPassword);
        return map;
    }

    public Map<String, String> wifiSocketInfo(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        int socketFlag;
        int protocolType;
        int keepType;
        int addressLength;
        String addressString;
        String portString;
        byte[] newDatas;
        int temp1;

        // Bytes 1-3 are single-byte fields and byte 4 is the address length; the address text
        // starts at 5.
        socketFlag = noFlashByte(datas, 1);
        protocolType = noFlashByte(datas, 2);
        keepType = noFlashByte(datas, 3);
        temp1 = noFlashByte(datas, 4);
        addressLength = temp1;
        newDatas = noFlashBytes(datas, 5, addressLength);
        addressString = new String(newDatas);

        // The port length sits right after the address, at 5 + address length. With a 12-byte
        // address it is at 17 and the port text starts at 18; the port stays as text.
        temp1 = 4 + temp1 + 1;
        addressLength = noFlashByte(datas, temp1);
        newDatas = noFlashBytes(datas, temp1 + 1, addressLength);
        portString = new String(newDatas);

        map.put("hubSocketNo", String.valueOf(socketFlag));
        map.put("hubSocketProtocol", String.valueOf(protocolType));
        map.put("hubSocketCs", String.valueOf(keepType));
        map.put("hubSocketIp", addressString);
        map.put("hubSocketPort", portString);
        return map;
    }

    public Map<String, String> netWorkMode(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        int netMode;
        netMode = noFlashByte(datas, 1);
        map.put("hubNetWorkMode", String.valueOf(netMode));
        return map;
    }

    public Map<String, String> hubRemarkInfo(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        String remarkString;
        byte[] newDatas;

        // Everything after byte 0 is the remark. For an empty frame, length - 1 is -1, which the
        // helper clamps to an empty string.
        newDatas = noFlashBytes(datas, 1, datas.length - 1);
        remarkString = new String(newDatas);
        map.put("hubRemark", remarkString);
        return map;
    }

    public Map<String, String> hubIpKey(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        int temp1;
        int addressLength;
        String addressString;
        String maskIP;
        String gateWayIP;
        byte[] newDatas;

        // Three length-prefixed strings follow in a row: IP length at 1, mask length at IP length
        // + 2, and gateway length one byte past the mask.
        addressLength = noFlashByte(datas, 1);
        temp1 = addressLength;
        newDatas = noFlashBytes(datas, 2, addressLength);
        addressString = new String(newDatas);

        temp1 = temp1 + 1 + 1;
        addressLength = noFlashByte(datas, temp1);
        newDatas = noFlashBytes(datas, temp1 + 1, addressLength);
        maskIP = new String(newDatas);

        // With an 11-byte IP, the mask length is at 13. A 13-byte mask then puts the gateway
        // length at 13 + 13 + 1 = 27, with the gateway starting at 28.
        temp1 = temp1 + addressLength + 1;
        addressLength = noFlashByte(datas, temp1);
        newDatas = noFlashBytes(datas, temp1 + 1, addressLength);
        gateWayIP = new String(newDatas);

        map.put("hubIp", addressString);
        map.put("hubMask", maskIP);
        map.put("hubGateWay", gateWayIP);

        return map;
    }

    public Map<String, String> hubWifiList(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        String wifiString;
        byte[] newDatas;
        int wifiNumber;
        int status;
        int totleNum;

        totleNum = noFlashByte(datas, 1);
        wifiNumber = noFlashByte(datas, 2);
        status = noFlashByte(datas, 3);

        // The list entries are taken as one string from byte 4 to the end, with no further
        // splitting.
        newDatas = noFlashBytes(datas, 4, datas.length - 4);
        wifiString = new String(newDatas);

        map.put("totalNumber", String.valueOf(totleNum));
        map.put("sortNumber", String.valueOf(wifiNumber));
        map.put("wifiModel", String.valueOf(status));
        map.put("wifiString", wifiString);
        return map;
    }

    public Map<String, String> hubWifiStatus(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        int wifiConfigStatus;
        int wifiConnectStatus;

        wifiConfigStatus = noFlashByte(datas, 1);
        wifiConnectStatus = noFlashByte(datas, 2);

        map.put("hubWifiCfgStatus", String.valueOf(wifiConfigStatus));
        map.put("hubWifiConnectStatus", String.valueOf(wifiConnectStatus));

        return map;
    }

    public Map<String, String> hub4GAPNStatus(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        String remarkString;
        byte[] newDatas;

        // Same layout as hubRemarkInfo: the rest of the frame after byte 0 becomes one string.
        newDatas = noFlashBytes(datas, 1, datas.length - 1);
        remarkString = new String(newDatas);
        map.put("hub4GAPN", remarkString);
        return map;
    }

    public Map<String, String> hubSystemStatus(byte[] datas) {
        Map<String, String> map = new HashMap<>();
        int dateType;
        int scanSwith;
        int nameLength;
        String nameString;
        int uuidLength;
        String uuidString;
        byte[] rssiArray;
        int communicateMode;
        int etherneStatus;
        int wifiStatus;
        int ggStatus;
        // count always points at the last byte read. Each pre-increment moves to the next field,
        // and adding a string length skips over that string's bytes.
        int count = 1;

        dateType = noFlashByte(datas, count);
        count += 1;
        scanSwith = noFlashByte(datas, count);
        // With a 5-byte name and a 6-byte UUID: name length at 3, name at 4-8, UUID length at 9,
        // UUID at 10-15, RSSI at 16 and the four status bytes at 17-20.
        nameLength = noFlashByte(datas, ++count);
        byte[] newDatas = noFlashBytes(datas, count + 1, nameLength);
        count += nameLength;
        nameString = new String(newDatas);

        uuidLength = noFlashByte(datas, ++count);
        newDatas = noFlashBytes(datas, count + 1, uuidLength);
        count += uuidLength;
        // The UUID bytes go to FBKSpliceBle.bytesToHexString instead of being decoded as text.
        uuidString = FBKSpliceBle.bytesToHexString(newDatas);

        rssiArray = new byte[1];
        // The RSSI is narrowed back to a signed byte, so 0xC4 (196) is reported as -60.
        rssiArray[0] = (byte) noFlashByte(datas, ++count);

        communicateMode = noFlashByte(datas, ++count);
        etherneStatus = noFlashByte(datas, ++count);
        wifiStatus = noFlashByte(datas, ++count);
        ggStatus = noFlashByte(datas, ++count);

        map.put("dataType", String.valueOf(dateType));
        map.put("scanSwitch", String.valueOf(scanSwith));
        map.put("name", nameString);
        map.put("uuid", uuidString);
        map.put("rssi", String.valueOf(rssiArray[0]));
        map.put("communicationMode", String.valueOf(communicateMode));
        map.put("etherneStatus", String.valueOf(etherneStatus));
        map.put("wifiStatus", String.valueOf(wifiStatus));
        map.put("status4G", String.valueOf(ggStatus));

        return map;
    }
}
