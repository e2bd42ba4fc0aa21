/*
 * Turns successive raw sensor samples into cadence, speed and per-sample distance; each sample is
 * a map of string fields holding cumulative counts and event times. Each calculation keeps the
 * previous sample as a baseline and differences the counters against it, passing negative
 * differences through doubleOverflow. A run of zero results is smoothed by repeating the last
 * value until EffectiveTime has passed since the first zero. Implausible jumps fall back to the
 * last value. Cadence state and speed state are independent, and each is reset by its own clear
 * method, which the cadence API calls on disconnect.
 */
package com.belnolix.fitblekit.API.Cadence;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名：FBKCadenceData <p>
 * 描述：踏频速度计算类 <p>
 */
public class FBKCadenceData {
    /**
     * Largest gap between a sample's timestamp and its baseline's timestamp for a difference to
     * count, in the units of the timestamps field; it is also the length of the zero-smoothing
     * window.
     */
    private double EffectiveTime = 3.5;
    /**
     * Snapshot of the sample that began the current run of zero cadence; it is empty when no such
     * run is in progress.
     */
    private Map<String, String> m_zeroCadenceMap = new HashMap<String, String>();
    private Map<String, String> m_zeroSpeedMap = new HashMap<String, String>();
    private Map<String, String> m_beforCadenceeMap = new HashMap<String, String>();
    private Map<String, String> m_beforSpeedeMap = new HashMap<String, String>();
    /**
     * Last reported cadence, where -1 means none yet; it is reused when a new value is zero,
     * jumps, or is out of range.
     */
    private double m_beforeCadence = -1;
    private double m_beforeSpeed = -1;
    // 轮径参数
    private double whellDiameter = 2.096;

    /**
     * 方法名：clearCadenceData <p>
     * 功 能：清空踏频计算数据 <p>
     */
    public void clearCadenceData() {
        m_zeroCadenceMap.clear();
        m_beforCadenceeMap.clear();
        m_beforeCadence = -1;
    }

    /**
     * 方法名：clearSpeedData <p>
     * 功 能：清空速度计算数据 <p>
     */
    public void clearSpeedData() {
        m_zeroSpeedMap.clear();
        m_beforSpeedeMap.clear();
        m_beforeSpeed = -1;
    }

    /**
     * 方法名：calculationDeviceData <p>
     * 功 能：计算踏频与实时速度 <p>
     * 参 数：_dataMap : 设备返回的数据 <p>
     * 回 参：踏频与速度数据 <p>
     */
    public Map<String, String> calculationDeviceData(Map<String, String> _dataMap) {
        // Both calculations run on every sample; because calculationSpeed always adds distance,
        // the result holds distance even when no speed was computed.
        Map<String, String> returnMap = new HashMap<String, String>();
        Map<String, String> cadenceMap = calculationCadence(_dataMap);
        Map<String, String> speedMap = calculationSpeed(_dataMap);

        returnMap.putAll(cadenceMap);
        returnMap.putAll(speedMap);

        return returnMap;
    }

    /**
     * 方法名：calculationCadence <p>
     * 功 能：计算踏频 <p>
     * 参 数：_dataMap : 设备返回的数据 <p>
     * 回 参：踏频数据 <p>
     */
    public Map<String, String> calculationCadence(Map<String, String> _dataMap) {
        Map<String, String> returnMap = new HashMap<String, String>();
        // With no baseline yet, report -1.0 and, if the sample has cadence fields, keep it as the
        // baseline.
        if (m_beforCadenceeMap.keySet().size() == 0) {
            returnMap.put("cadence", "-1.0");
            if (_dataMap.get("cadenceCount") != null) {
                m_beforCadenceeMap.clear();
                m_beforCadenceeMap.putAll(_dataMap);
            }
        } else {
            // A sample lacking cadenceCount leaves the baseline untouched and yields an empty map;
            // a sample that has it must also carry timestamps and cadenceTime, or Double.valueOf
            // throws.
            if (_dataMap.get("cadenceCount") != null) {
                double beforeT = Double.valueOf(m_beforCadenceeMap.get("timestamps"));
                double beforeCS = Double.valueOf(m_beforCadenceeMap.get("cadenceCount"));
                double beforeCT = Double.valueOf(m_beforCadenceeMap.get("cadenceTime"));
                double currentT = Double.valueOf(_dataMap.get("timestamps"));
                double currentCS = Double.valueOf(_dataMap.get("cadenceCount"));
                double currentCT = Double.valueOf(_dataMap.get("cadenceTime"));
                double cadence = 0;

                // Event time is divided into 1024 ticks per second, so 2 more counts over 2048
                // ticks give 2 / 2.0 * 60 = 60 per minute; a gap of EffectiveTime or more leaves
                // the value at 0.
                if (currentT - beforeT < EffectiveTime) {
                    double deltaCS = doubleOverflow(currentCS - beforeCS, 2);
                    double deltaCT = doubleOverflow(currentCT - beforeCT, 2);
                    if (deltaCT != 0)
                        cadence = deltaCS / (deltaCT / 1024.0) * 60.0;
                }
                m_beforCadenceeMap.clear();
                m_beforCadenceeMap.putAll(_dataMap);

                boolean clearZeroMap = false;
                // The first zero saves a snapshot; later zeros repeat m_beforeCadence until the
                // current timestamp is more than EffectiveTime past that snapshot, and after that
                // 0 is reported. With the snapshot at 10, a zero at 12 repeats the last value,
                // while a zero at 14 reports 0.
                if (cadence == 0) {
                    if (m_zeroCadenceMap.keySet().size() > 0) {
                        double time_zero = Double.valueOf(m_zeroCadenceMap.get("timestamps"));
                        if (currentT - time_zero > EffectiveTime)
                            clearZeroMap = true;
                    } else
                        m_zeroCadenceMap.putAll(m_beforCadenceeMap);
                    if (!clearZeroMap)
                        cadence = m_beforeCadence;
                    m_beforeCadence = cadence;
                    returnMap.put("cadence", String.valueOf(cadence));
                } else {
                    // A value above 120 that rises more than 50 over the last one is replaced by
                    // the last one. clearCadenceData also drops the baseline just stored, so the
                    // next sample reseeds it and reports -1.0.
                    if (cadence > 120 && (cadence - m_beforeCadence) > 50) {
                        // 跳变过大时沿用上一次的踏频
                        double beforeCadence = m_beforeCadence;
                        clearCadenceData();
                        cadence = beforeCadence;
                    }

                    // Above 300 the last reported cadence is returned instead.
                    if (cadence > 300)
                        cadence = m_beforeCadence;
                    m_beforeCadence = cadence;
                    returnMap.put("cadence", String.valueOf(cadence));

                    // A nonzero value ends any zero run.
                    if (m_zeroCadenceMap.keySet().size() > 0)
                        m_zeroCadenceMap.clear();
                }
            }
        }

        return returnMap;
    }

    /**
     * 方法名：calculationSpeed <p>
     * 功 能：根据当前轮径速度参数，计算方法速度 <p>
     * 参 数：_dataMap : 设备返回的数据 <p>
     * 回 参：速度数据 <p>
     */
    public Map<String, String> calculationSpeed(Map<String, String> _dataMap) {
        Map<String, String> returnMap = new HashMap<String, String>();
        double distance = 0;
        // Uses the same baseline scheme as calculationCadence, but with wheelCount and wheelTime.
        if (m_beforSpeedeMap.keySet().size() == 0) {
            returnMap.put("speed", "-1.0");
            returnMap.put("distance", "-1.0");
            if (_dataMap.get("wheelCount") != null) {
                m_beforSpeedeMap.clear();
                m_beforSpeedeMap.putAll(_dataMap);
            }
        } else {
            if (_dataMap.get("wheelCount") != null) {
                double beforeT = Double.valueOf(m_beforSpeedeMap.get("timestamps"));
                double beforeWS = Double.valueOf(m_beforSpeedeMap.get("wheelCount"));
                double beforeWT = Double.valueOf(m_beforSpeedeMap.get("wheelTime"));
                double currentT = Double.valueOf(_dataMap.get("timestamps"));
                double currentWS = Double.valueOf(_dataMap.get("wheelCount"));
                double currentWT = Double.valueOf(_dataMap.get("wheelTime"));
                double speed = 0;

                double deltaWS = doubleOverflow(currentWS - beforeWS, 4);
                double deltaWT = doubleOverflow(currentWT - beforeWT, 2);
                // Distance is the wheel-count difference times the diameter for this sample alone,
                // and it is kept even when the time gap voids the speed; for example, 3 counts at
                // 2.096 give 6.288.
                distance = deltaWS * whellDiameter;
                if (currentT - beforeT < EffectiveTime) {
                    // With 3 counts over 1024 ticks, speed is 3 * 2.096 / 1.0 = 6.288 units of
                    // whellDiameter per second.
                    if (deltaWT != 0)
                        speed = deltaWS * whellDiameter / (deltaWT / 1024.0);
                }
                m_beforSpeedeMap.clear();
                m_beforSpeedeMap.putAll(_dataMap);

                boolean clearZeroMap = false;
                if (speed == 0) {
                    if (m_zeroSpeedMap.keySet().size() > 0) {
                        double time_zero = Double.valueOf(m_zeroSpeedMap.get("timestamps"));
                        if (currentT - time_zero > EffectiveTime)
                            clearZeroMap = true;
                    } else
                        m_zeroSpeedMap.putAll(m_beforSpeedeMap);
                    if (!clearZeroMap)
                        speed = m_beforeSpeed;
                    m_beforeSpeed = speed;
                    returnMap.put("speed", String.valueOf(speed));
                } else {
                    // Values above 20 that rise more than 15 are rejected the same way as in the
                    // cadence path, and values above 120 reuse the last speed.
                    if (speed > 20 && (speed - m_beforeSpeed) > 15) {
                        // 跳变过大时沿用上一次的速度
                        double beforeSpeed = m_beforeSpeed;
                        clearSpeedData();
                        speed = beforeSpeed;
                    }

                    if (speed > 120)
                        speed = m_beforeSpeed;

                    m_beforeSpeed = speed;
                    returnMap.put("speed", String.valueOf(speed));
                    if (m_zeroSpeedMap.keySet().size() > 0)
                        m_zeroSpeedMap.clear();
                }
            }
        }

        // This overwrites the -1.0 set for a new baseline, so a first sample returns distance 0.0.
        returnMap.put("distance", String.valueOf(distance));
        return returnMap;
    }

    public void setWhellDiameter(double _whellDiameter) {
        this.whellDiameter = _whellDiameter;
    }

    /**
     * Lifts a negative counter difference after the device counter wraps: type 2 adds 2^16 - 1,
     * and a non-negative difference is returned unchanged.
     */
    public double doubleOverflow(double _data, int _type) {
        double returnValue = _data;
        if (_data < 0) {
            double upLimit = 0;
            if (_type == 4)
                upLimit = -1;
            else if (_type == 2)
                upLimit = (int) Math.pow(2, 16) - 1;
            returnValue = _data + upLimit;
        }
        return returnValue;
    }
}
