/*
 * Three fixed message kinds, each pairing a number from 1 to 3 with its display label.
 */
package com.seltaza.igas.enums;

/**
 * 留言类型(投诉/咨询/建议)，id即留言接口的type，顺序与LeaveMsgActivity的类型选项一致
 */
public enum MessageTypeMenu {
    Complaint(1, "投诉"),
    Consult(2, "咨询"),
    Advice(3, "建议");

    private int id;
    private String name;

    MessageTypeMenu(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns the number, not ordinal(), which starts at 0.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
