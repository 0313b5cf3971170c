/*
 * A picker row whose name is fixed at construction, while setStatus lets the list change its
 * status in place.
 */
package com.vellafen.carriage.android.entity.bean;

/**
 * One row of the energy-type / plate-colour picker.
 */
public class ChooseEnergyAndChePaiColorBean {
    public String name;
    public int status;

    /**
     * Leaves name null and status 0.
     */
    public ChooseEnergyAndChePaiColorBean() {
    }

    public ChooseEnergyAndChePaiColorBean(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public String getName() { return name; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }
}
