package com.dortavo.dairysaathi.pojo;

/** The packets of one product delivered in an order. */
public class TransactionPOJO {

    private String transaction_id;
    private String name;
    private String packets;

    public String getTransactionId() {
        return transaction_id;
    }

    public String getName() {
        return name;
    }

    public String getPackets() {
        return packets;
    }
}
