package com.dortavo.dairysaathi.pojo;

import java.util.List;

/** An order and the transactions delivered under it. */
public class Order {

    private List<TransactionPOJO> transactions;

    public List<TransactionPOJO> getTransactions() {
        return transactions;
    }
}
