package com.dortavo.dairysaathi.pojo;

/** One delivered transaction with its old and new packet count. */
public class UpdateDataPOJO {

    private final String old_product;
    private final String new_product;
    private final String product_id;
    private final String trans_id;

    /** The columns after trans_id are sent empty by every caller and are not kept. */
    public UpdateDataPOJO(String old_product, String new_product, String product_id, String trans_id, String... unused) {
        this.old_product = old_product;
        this.new_product = new_product;
        this.product_id = product_id;
        this.trans_id = trans_id;
    }

    public String getOld_product() {
        return old_product;
    }

    public String getNew_product() {
        return new_product;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getTrans_id() {
        return trans_id;
    }
}
