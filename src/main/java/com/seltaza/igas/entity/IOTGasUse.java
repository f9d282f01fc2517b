/*
 * Pairs one cycle's total volume with its reading time, both as strings, and is Serializable.
 */
package com.seltaza.igas.entity;

import java.io.Serializable;

public class IOTGasUse implements Serializable {
    private static final long serialVersionUID = 555L;
    /**
     * The volume is text, so callers must parse it before doing any arithmetic with it.
     */
    private String cycleTotalVolume;
    private String readingTime;

    public String getCycleTotalVolume() {
        return cycleTotalVolume;
    }

    public void setCycleTotalVolume(String cycleTotalVolume) {
        this.cycleTotalVolume = cycleTotalVolume;
    }

    public String getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(String readingTime) {
        this.readingTime = readingTime;
    }
}
