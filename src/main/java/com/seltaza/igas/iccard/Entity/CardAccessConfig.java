package com.seltaza.igas.iccard.Entity;

/**
 * A card zone: zone number, offset and length, parsed from strings such as "4003|005|084".
 */
public class CardAccessConfig {

    /**
     * All three stay 0 until a setter runs, so an unset config reads as zone 0, offset 0, length
     * 0.
     */
    private int zone;
    private int offset;
    private int length;

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
