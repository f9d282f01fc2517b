package com.seltaza.igas.entity;

/**
 * An invoice title.
 */
public class TitleInfo {

    private Long id;
    private String invoiceName;
    private String invoiceTypeStr;

    public Long getId() {
        return id;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceTypeStr() {
        return invoiceTypeStr;
    }
}
