/*
 * Plain holder of a user's body data and step goal, with one getter and setter per field.
 * FBKOldCommand.setUserInfo reads every field into one tracker packet: each int field except the
 * step goal travels as a single byte, and the weight is sent in tenths.
 */
package com.belnolix.fitblekit.Protocol.Common.Parameter;

/**
 * User profile sent to trackers: weight in kg, height in cm, step size in cm, gender (0 female,
 * 1 male) and a daily step goal.
 */
public class FBKParaUserInfo {
    /**
     * Kept as a double so fractions survive; setUserInfo rounds weight times 10, so 70.46 goes as
     * 705.
     */
    private double weight;
    private int age;
    private int height;
    private int stepSize;
    private int gender;
    private int stepGoal;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStepSize() {
        return stepSize;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }
}
