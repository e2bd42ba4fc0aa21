/*
 * Sends hub configuration commands to a device over BLE and turns the device's replies into typed
 * callbacks. Each public request method turns a FBKHubConfigCmd constant into its ordinal and
 * passes it, with a payload, to the FBKManagerController built in the constructor. Nothing is
 * returned directly. Replies come back through the inner FBKManagerControllerCallBack, which
 * decodes the result-type ordinal and forwards each value to the FBKApiHubConfigCallBack given at
 * construction. Nearby Wi-Fi lists arrive in numbered packets. These are joined in m_wifiString
 * across calls and parsed into one map per network once the last packet lands.
 */
package com.belnolix.fitblekit.API.HubConfig;

import android.content.Context;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeMethod;
import com.belnolix.fitblekit.API.Boxing.FBKApiBoxing;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;
import com.belnolix.fitblekit.Manager.FBKManagerController;
import com.belnolix.fitblekit.Manager.FBKManagerControllerCallBack;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaHubScan;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaHubSocket;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaWiFiSTA;
import com.belnolix.fitblekit.Protocol.HubConfig.FBKHubConfigCmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Public entry point for hub configuration. m_managerController and the isConnected flag used
 * below are inherited from FBKApiBsaeMethod.
 */
public class FBKApiHubConfig extends FBKApiBsaeMethod {
    private static final String TAG = FBKApiBoxing.class.getSimpleName();

    /**
     * Holds the Wi-Fi list fragments received so far. It is reset when packet 1 arrives and
     * cleared after the joined list is delivered, so it is empty between lists.
     */
    private String m_wifiString = "";

    /**
     * Receives every decoded result and connection event from the listener below; it is assigned
     * once, in the constructor.
     */
    protected FBKApiHubConfigCallBack m_apiHubConfigCallBack;

    /**
     蓝牙事件回调
     */
    protected FBKManagerControllerCallBack m_managerControllerCallBack = new FBKManagerControllerCallBack() {

        @Override
        public void bleConnectError(String error,FBKManagerController controller) {
            // Connection errors are relayed unchanged, with this API object passed in place of the
            // controller.
            m_apiHubConfigCallBack.bleConnectError(error,FBKApiHubConfig.this);
        }

        @Override
        public void bleConnectStatus(FBKBleDeviceStatus status,
                                     FBKManagerController controller) {
            // The inherited connection flag is refreshed before the listener is notified, so it
            // already holds the new state during the callback.
            isConnected = isBleConnected(status);
            m_apiHubConfigCallBack.bleConnectStatus(status,FBKApiHubConfig.this);
        }

        @Override
        public void bleConnectResult(Object object, int resultType,
                                     FBKManagerController controller) {
            // resultType is an ordinal of FBKResultType, and a value outside its range throws
            // ArrayIndexOutOfBoundsException before any branch runs. A type that matches no branch
            // below is dropped, and no callback fires for it.
            FBKResultType type = FBKResultType.values()[resultType];
            if (type == FBKResultType.ResultPower) {// 电量
                // Each branch casts the payload, so its runtime type must match: Integer for power
                // and String for the three version results, or a ClassCastException is thrown.
                m_apiHubConfigCallBack.batteryPower((Integer)object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultFirmVersion) {// 固件版本
                m_apiHubConfigCallBack.firmwareVersion((String)object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHardVersion) {// 硬件版本
                m_apiHubConfigCallBack.hardwareVersion((String)object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultSoftVersion) {// 软件版本
                m_apiHubConfigCallBack.softwareVersion((String)object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubLoginStatus) {// 登录状态
                Map<String, String> status_map = (Map<String, String>)object;
                String statusString = status_map.get("hubLoginStatus");
                // A value of "1" yields false and any other string yields true. The key must be
                // present, because statusString is dereferenced directly.
                boolean status = !statusString.equals("1");
                m_apiHubConfigCallBack.hubLoginStatus(status,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubLoginPw) {// 登录密码获取
                // The password, STA, socket, IP key, Wi-Fi status, APN and system status payloads
                // are passed on as raw objects, so the listener must know their shape.
                m_apiHubConfigCallBack.hubLoginPassword(object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultlHubWifiWorkMode) {// WIFI 工作模式获取
                Map<String, String> workMode_map = (Map<String, String>)object;
                // Only the hubWorkMode entry is forwarded, so a map without that key hands null to
                // the listener.
                String workMode = workMode_map.get("hubWorkMode");
                m_apiHubConfigCallBack.hubWifiWorkMode(workMode,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubWifiSTA) {// wifi 连接信息获取
                m_apiHubConfigCallBack.hubWifiSTAInfo(object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubWifiSocket) {// wifi socket 信息获取
                m_apiHubConfigCallBack.hubWifiSocketInfo(object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubNetWorkMode) {// 网络工作模式获取
                Map<String, String> workMode_map = (Map<String, String>)object;
                // This unwraps the map the same way as the Wi-Fi work mode, but reads the
                // hubNetWorkMode key.
                String workMode = workMode_map.get("hubNetWorkMode");
                m_apiHubConfigCallBack.hubNetWorkMode(workMode,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubRemark) {// 备注获取
                m_apiHubConfigCallBack.hubRemarkInfo((String)object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubIpKey) {// IP加密信息获取
                m_apiHubConfigCallBack.hubIpKeyInfo(object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubWifiStatus) {// WIFI 状态获取
                m_apiHubConfigCallBack.hubWifiStatus(object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHub4GAPN) {// 4G APN 获取
                m_apiHubConfigCallBack.hub4GAPN(object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubSystemStatus) {// 系统运行状态
                m_apiHubConfigCallBack.hubSystemStatus(object,FBKApiHubConfig.this);
            } else if (type == FBKResultType.ResultHubWifiList) {// Wifi列表
                Map<String, String> wifi_map = (Map<String, String>)object;
                // List packets are not forwarded one by one. addWifiString buffers them and calls
                // hubWifiList only after the final packet.
                addWifiString(wifi_map);
            }

        }

        @Override
        public void bleWriteDataResult(boolean isSuccess,
                                       FBKManagerController controller) {

        }
    };

    /**
     * The inner listener is already set when the controller is built, because field initializers
     * run before this body. The device type is set to BleHubConfig here, before the caller can
     * issue any command.
     */
    public FBKApiHubConfig(Context context, FBKApiHubConfigCallBack apiCallBack) {
        m_managerController = new FBKManagerController(context,
                m_managerControllerCallBack);
        m_managerController.setDeviceType(FBKBleDeviceType.BleHubConfig);
        m_apiHubConfigCallBack = apiCallBack;
    }

    // 登录
    public void hubLogin(String password) {
        // Every command method follows this pattern: the enum constant's ordinal is the index the
        // controller receives, so reordering the FBKHubConfigCmd constants changes the index each
        // method passes.
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdLogin.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, password);
    }

    // 获取密码
    public void getHubPassword() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGetPassword.ordinal();
        // Read commands like this one pass an empty string as the payload. The reply arrives later
        // through bleConnectResult, not as a return value.
        m_managerController.receiveApiCmd(cmdIndex, "");

    }

    // 设置hub 密码
    public void setHubPassword(String password, int type) {
        // The password and type go out together in one map with keys password and type; type is
        // autoboxed to Integer.
        Map<String, Object> hubPassword_map = new HashMap<String, Object>();
        hubPassword_map.put("password", password);
        hubPassword_map.put("type", type);
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdSetPassword.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, hubPassword_map);

    }

    // 工作模式获取
    public void getHubWifiMode() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGetWifiMode.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");

    }

    // 设置 hub 工作模式
    public void setHubWifiMode(int mode) {

        int cmdIndex = FBKHubConfigCmd.HubConfigCmdSetWifiMode.ordinal();
        // mode is passed as an autoboxed Integer, with no range check here.
        m_managerController.receiveApiCmd(cmdIndex, mode);

    }

    // 获取wifi 信息
    public void getHubWifiSTA() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGetWifiSTA.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");

    }

    // 设置wifi 信息
    public void setHubWifiSTA(FBKParaWiFiSTA m_wifi) {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdSetWifiSTA.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, m_wifi);

    }

    // 获取数据服务器信息
    public void getHubSocketInfo(boolean socket1) {
        // Socket numbers are zero-based here: socket1 true selects 0, and false overrides it to 1.
        FBKParaHubSocket m_socket = new FBKParaHubSocket();
        m_socket.setSocketNo(0);
        if (!socket1) {
            m_socket.setSocketNo(1);
        }

        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGetWifiSocket.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, m_socket);

    }

    // 设置数据服务器信息
    public void setHubSocketInfo(FBKParaHubSocket curSocket) {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdSetWifiSocket.ordinal();
        // The caller's object is passed as received. Unlike getHubSocketInfo, this method sets no
        // socket number.
        m_managerController.receiveApiCmd(cmdIndex, curSocket);

    }

    // 获取网络工作模式
    public void getHubNetWorkMode() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGetNetWorkMode.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");

    }

    // 设置网络工作模式
    public void setHubNetWorkMode(int mode) {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdSetNetWorkMode.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, mode);

    }

    // 获取备注信息
    public void getHubRemark() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGetRemark.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");

    }

    // 设置备注信息
    public void setHubRemark(String remark) {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdSetRemark.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, remark);

    }

    // 获取ip加密信息
    public void getHubIpKey() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGetIpKey.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");

    }

    // 扫描wifi
    public void scanHubWifi() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdScanWifi.ordinal();
        // Results come back as numbered ResultHubWifiList packets, which addWifiString joins
        // before hubWifiList fires.
        m_managerController.receiveApiCmd(cmdIndex, "");

    }

    // 重启hub
    public void restartHub() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdRestart.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");
    }

    // 恢复出厂设置
    public void resetHub() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdReset.ordinal();
        // Like restart, this only sends the command. Any outcome reaches the caller only through
        // the listener.
        m_managerController.receiveApiCmd(cmdIndex, "");

    }

    // 获取wifi 状态
    public void getHubWifiStatus() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGetWifiStatus.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");
    }

    // 获取 4G APN
    public void getHub4GAPN() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdGet4GAPN.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");
    }

    // 设置 4G APN
    public void setHub4GAPN(String APN) {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdSet4GAPN.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, APN);
    }
    // 设置hub 数据类型
    public void setHubDataType(int type) {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdDataType.ordinal();
        // type is autoboxed and sent without validation, the same as in setHubScanSwitch below.
        m_managerController.receiveApiCmd(cmdIndex, type);
    }
    // hub 扫描开关
    public void setHubScanSwitch(int type) {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdScanSwitch.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, type);
    }
    // hub 扫描信息
    public void hubScanInfo(FBKParaHubScan muParaHubScan) {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdScanInfo.ordinal();
        // The scan parameter object is passed as received, with no checks here.
        m_managerController.receiveApiCmd(cmdIndex, muParaHubScan);
    }
    // 获取系统运行状态
    public void hubSystenStatus() {
        int cmdIndex = FBKHubConfigCmd.HubConfigCmdSystemStatus.ordinal();
        m_managerController.receiveApiCmd(cmdIndex, "");
    }
    // 拼接分包的wifi 列表字符串
    private void addWifiString(Map<String, String> wifiMap) {
        // Each packet map must carry wifiString, totalNumber, sortNumber and wifiModel. The three
        // numbers go through Integer.parseInt, so a missing or non-numeric value throws
        // NumberFormatException.
        String wifiString = wifiMap.get("wifiString");
        int totalNumber = Integer.parseInt(wifiMap.get("totalNumber"));
        int sortNumber = Integer.parseInt(wifiMap.get("sortNumber"));
        int wifiModel = Integer.parseInt(wifiMap.get("wifiModel"));
        // Packet 1 discards anything left from an unfinished earlier list. Packets must arrive in
        // order: with totalNumber 3, packets 1 and 2 are appended, and packet 3 appends, parses
        // and delivers.
        if (sortNumber == 1) {// 第一个
            m_wifiString = "";
        }
        // When totalNumber is 1, the first packet is also the last, so one call resets, fills and
        // delivers. Only the final packet's wifiModel picks the parser.
        if (sortNumber == totalNumber) {// 最后一个
            m_wifiString += wifiString;
            // 字符串转model
            List<Map<String, String>> fbkwifimodel_list = getWifiResultList(
                    m_wifiString, wifiModel);
            m_apiHubConfigCallBack.hubWifiList(fbkwifimodel_list, this);
            // Clearing after delivery means a packet arriving later starts from an empty buffer
            // and is never joined to a finished list.
            m_wifiString = "";
        } else {// 中间
            m_wifiString += wifiString;
        }

    }

    // 解析wifi列表
    private List<Map<String, String>> getWifiResultList(String WifiString,
                                                        int wifiModel) {

        // The result is never null. It is empty when no row qualifies or when wifiModel is not 0,
        // 1 or 2.
        List<Map<String, String>> fbkwifimodel_list = new ArrayList<Map<String, String>>();

        // Turning each "\r\n" into "\n\r" lets a single split handle rows ended by either pair;
        // for example "a\r\nb\n\rc" gives a, b and c. Any stray single \r or \n left in a row is
        // removed below.
        WifiString = WifiString.replace("\r\n", "\n\r");
        String[] hubWifi_array = WifiString.split("\n\r");

        if (hubWifi_array.length > 0) {

            // Models 0 and 1 parse the same layout: field 1 is the SSID, field 2 the MAC, and
            // field 3 holds encryption/algorithm. Rows whose first field is Ch are skipped.
            if (wifiModel == 0) {
                for (int i = 0; i < hubWifi_array.length; i++) {
                    String wifi_hub_str = hubWifi_array[i];
                    wifi_hub_str = wifi_hub_str.replace("\n", "");
                    wifi_hub_str = wifi_hub_str.replace("\r", "");
                    String[] hubWifi_model = wifi_hub_str.split(",");
                    // Rows with fewer than four fields, such as a blank line that splits into one
                    // empty field, are dropped before the index reads below.
                    if (hubWifi_model.length >= 4) {
                        if (!hubWifi_model[0].equals("Ch")) {

                            String ssid = hubWifi_model[1];
                            String hubEncryption_algorithm = hubWifi_model[3];
                            String[] hubEncryption_array = hubEncryption_algorithm
                                    .split("/");
                            String hubEncryption = "";
                            String hubAlgorithm = "";
                            Map<String, String> hubEncrypt_map = new HashMap<String, String>();
                            Map<String, String> hubAlgcrypt_map = new HashMap<String, String>();
                            // For example, WPA2PSK/AES splits into two parts and gives encryption
                            // 4 and algorithm 5. A single token such as OPEN goes to both helpers
                            // and gives encryption 1 and algorithm 0 (NULL), since OPEN matches no
                            // algorithm name.
                            if (hubEncryption_array.length == 2) {
                                hubEncrypt_map = getHubEncryption(hubEncryption_array[0]);
                                hubAlgcrypt_map = getHubAlgorithm(hubEncryption_array[1]);
                                hubEncryption = hubEncrypt_map
                                        .get("hubEncryption");
                                hubAlgorithm = hubAlgcrypt_map
                                        .get("hubAlgorithm");

                            } else if (hubEncryption_array.length == 1) {
                                hubEncrypt_map = getHubEncryption(hubEncryption_array[0]);
                                hubAlgcrypt_map = getHubAlgorithm(hubEncryption_array[0]);
                                hubEncryption = hubEncrypt_map
                                        .get("hubEncryption");
                                hubAlgorithm = hubAlgcrypt_map
                                        .get("hubAlgorithm");

                            } else {
                                // This branch is reached when field 3 has three or more
                                // slash-separated parts, or holds only slashes, which split to
                                // nothing. Both lookups then get an empty string and report 0 /
                                // NULL.
                                hubEncrypt_map = getHubEncryption("");
                                hubAlgcrypt_map = getHubAlgorithm("");
                                hubEncryption = hubEncrypt_map
                                        .get("hubEncryption");
                                hubAlgorithm = hubAlgcrypt_map
                                        .get("hubAlgorithm");
                            }
                            // hubSsid and ssidName carry the same SSID. The hub* entries hold the
                            // numeric codes as strings, and the *Name entries hold their labels.
                            Map<String, String> fbkwifimodel_map = new HashMap<String, String>();
                            fbkwifimodel_map.put("hubSsid", ssid);
                            fbkwifimodel_map.put("ssidName", ssid);
                            fbkwifimodel_map.put("macAddress",
                                    hubWifi_model[2]);
                            fbkwifimodel_map.put("hubEncryption",
                                    hubEncryption);
                            fbkwifimodel_map
                                    .put("encryptionName",
                                            hubEncrypt_map
                                                    .get("encryptionName"));
                            fbkwifimodel_map.put("hubAlgorithm",
                                    hubAlgorithm);
                            fbkwifimodel_map
                                    .put("algorithmName",
                                            hubAlgcrypt_map
                                                    .get("algorithmName"));
                            fbkwifimodel_list.add(fbkwifimodel_map);

                        }
                    }
                }

            } else if (wifiModel == 1) {
                // Parsed exactly as in model 0, with the same field positions and the same skip
                // rule for Ch rows.
                for (int i = 0; i < hubWifi_array.length; i++) {
                    String wifi_hub_str = hubWifi_array[i];
                    wifi_hub_str = wifi_hub_str.replace("\n", "");
                    wifi_hub_str = wifi_hub_str.replace("\r", "");
                    String[] hubWifi_model = wifi_hub_str.split(",");
                    if (hubWifi_model.length >= 4) {
                        if (!hubWifi_model[0].equals("Ch")) {
                            String ssid = hubWifi_model[1];
                            String hubEncryption_algorithm = hubWifi_model[3];
                            String[] hubEncryption_array = hubEncryption_algorithm
                                    .split("/");
                            String hubEncryption = "";
                            String hubAlgorithm = "";
                            Map<String, String> hubEncrypt_map = new HashMap<String, String>();
                            Map<String, String> hubAlgcrypt_map = new HashMap<String, String>();
                            if (hubEncryption_array.length == 2) {
                                hubEncrypt_map = getHubEncryption(hubEncryption_array[0]);
                                hubAlgcrypt_map = getHubAlgorithm(hubEncryption_array[1]);
                                hubEncryption = hubEncrypt_map
                                        .get("hubEncryption");
                                hubAlgorithm = hubAlgcrypt_map
                                        .get("hubAlgorithm");

                            } else if (hubEncryption_array.length == 1) {
                                hubEncrypt_map = getHubEncryption(hubEncryption_array[0]);
                                hubAlgcrypt_map = getHubAlgorithm(hubEncryption_array[0]);
                                hubEncryption = hubEncrypt_map
                                        .get("hubEncryption");
                                hubAlgorithm = hubAlgcrypt_map
                                        .get("hubAlgorithm");

                            } else {
                                hubEncrypt_map = getHubEncryption("");
                                hubAlgcrypt_map = getHubAlgorithm("");
                                hubEncryption = hubEncrypt_map
                                        .get("hubEncryption");
                                hubAlgorithm = hubAlgcrypt_map
                                        .get("hubAlgorithm");
                            }
                            Map<String, String> fbkwifimodel_map = new HashMap<String, String>();
                            fbkwifimodel_map.put("hubSsid", ssid);
                            fbkwifimodel_map.put("ssidName", ssid);
                            fbkwifimodel_map.put("macAddress",
                                    hubWifi_model[2]);
                            fbkwifimodel_map.put("hubEncryption",
                                    hubEncryption);
                            fbkwifimodel_map
                                    .put("encryptionName",
                                            hubEncrypt_map
                                                    .get("encryptionName"));
                            fbkwifimodel_map.put("hubAlgorithm",
                                    hubAlgorithm);
                            fbkwifimodel_map
                                    .put("algorithmName",
                                            hubAlgcrypt_map
                                                    .get("algorithmName"));
                            fbkwifimodel_list.add(fbkwifimodel_map);

                        }
                    }
                }

            } else if (wifiModel == 2) {
                for (int i = 0; i < hubWifi_array.length; i++) {
                    String wifi_hub_str = hubWifi_array[i];
                    wifi_hub_str = wifi_hub_str.replace("\n", "");
                    wifi_hub_str = wifi_hub_str.replace("\r", "");
                    String[] hubWifi_model = wifi_hub_str.split(",");
                    // Model 2 rows need at least six fields, and rows starting with RSSI are
                    // skipped. Field 1 is the SSID, 2 the MAC, 4 the algorithm and 5 the
                    // encryption, each looked up directly with no slash split.
                    if (hubWifi_model.length >= 6) {
                        if (!hubWifi_model[0].equals("RSSI")) {

                            String ssid = hubWifi_model[1];
                            Map<String, String> hubEncrypt_map = getHubEncryption(hubWifi_model[5]);
                            Map<String, String> hubAlgcrypt_map = getHubAlgorithm(hubWifi_model[4]);
                            Map<String, String> fbkwifimodel_map = new HashMap<String, String>();
                            fbkwifimodel_map.put("hubSsid", ssid);
                            fbkwifimodel_map.put("ssidName", ssid);
                            fbkwifimodel_map.put("macAddress",
                                    hubWifi_model[2]);
                            fbkwifimodel_map.put("hubEncryption",
                                    hubEncrypt_map.get("hubEncryption"));
                            fbkwifimodel_map
                                    .put("encryptionName",
                                            hubEncrypt_map
                                                    .get("encryptionName"));
                            fbkwifimodel_map.put("hubAlgorithm",
                                    hubAlgcrypt_map.get("hubAlgorithm"));
                            fbkwifimodel_map
                                    .put("algorithmName",
                                            hubAlgcrypt_map
                                                    .get("algorithmName"));
                            fbkwifimodel_list.add(fbkwifimodel_map);

                        }
                    }

                }
            }

        }

        return fbkwifimodel_list;
    }

    // 加密方式转数据
    private Map<String, String> getHubEncryption(String code) {

        Map<String, String> encryption_map = new HashMap<String, String>();
        // Matching is by case-insensitive substring, and the first hit wins, so order matters:
        // text containing both WPA2PSK and WPAPSK reports 4. wpa1psk also maps to 3 / WPAPSK, and
        // unmatched text, including an empty string, gives 0 / NULL.
        String uppCode = code.toUpperCase();

        if (uppCode.contains("WPA2PSK")) {

            encryption_map.put("hubEncryption", "4");
            encryption_map.put("encryptionName", "WPA2PSK");
        } else if (uppCode.contains("WPAPSK") || uppCode.contains("WPA1PSK")) {

            encryption_map.put("hubEncryption", "3");
            encryption_map.put("encryptionName", "WPAPSK");
        } else if (uppCode.contains("SHARED")) {

            encryption_map.put("hubEncryption", "2");
            encryption_map.put("encryptionName", "SHARED");
        } else if (uppCode.contains("OPEN")) {

            encryption_map.put("hubEncryption", "1");
            encryption_map.put("encryptionName", "OPEN");
        } else {
            encryption_map.put("hubEncryption", "0");
            encryption_map.put("encryptionName", "NULL");
        }

        return encryption_map;

    }

    // 加密算法转数据
    private Map<String, String> getHubAlgorithm(String code) {
        Map<String, String> algorithm_map = new HashMap<String, String>();
        // This uses the same case-insensitive, first-match substring scheme. TKIPAES reports 5
        // because AES is tested first. WEP_A and WEP-A both yield 3, WEP_H and WEP-H both yield 2,
        // and unmatched text gives 0 / NULL.
        String uppCode = code.toUpperCase();

        if (uppCode.contains("AES")) {

            algorithm_map.put("hubAlgorithm", "5");
            algorithm_map.put("algorithmName", "AES");
        } else if (uppCode.contains("TKIP")) {

            algorithm_map.put("hubAlgorithm", "4");
            algorithm_map.put("algorithmName", "TKIP");
        } else if (uppCode.contains("WEP_A") || uppCode.contains("WEP-A")) {

            algorithm_map.put("hubAlgorithm", "3");
            algorithm_map.put("algorithmName", "WEP_A");
        } else if (uppCode.contains("WEP_H") || uppCode.contains("WEP-H")) {

            algorithm_map.put("hubAlgorithm", "2");
            algorithm_map.put("algorithmName", "WEP_H");
        } else if (uppCode.contains("NONE")) {
            algorithm_map.put("hubAlgorithm", "1");
            algorithm_map.put("algorithmName", "NONE");
        } else {
            algorithm_map.put("hubAlgorithm", "0");
            algorithm_map.put("algorithmName", "NULL");
        }

        return algorithm_map;
    }

}
