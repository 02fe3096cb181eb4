/*
 * Plain holder for a device's name and MAC address as strings, each with a getter and setter. Both
 * fields start null.
 */
package com.talvonia.glasses.mine.entity;

public class EquipmentBean {
    private String EqName;
    private String EqMac;

    public String getEqName() {
        return EqName;
    }

    public void setEqName(String eqName) {
        EqName = eqName;
    }

    public String getEqMac() {
        return EqMac;
    }

    public void setEqMac(String eqMac) {
        EqMac = eqMac;
    }
}
