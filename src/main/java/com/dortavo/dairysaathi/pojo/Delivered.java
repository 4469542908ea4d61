/*
 * Gson fills these fields from JSON keys of the same names, and each getter returns its field
 * unchanged. Nothing here chooses between the plain set and the client_* set; callers decide by
 * the page's action.
 */
package com.dortavo.dairysaathi.pojo;

import java.util.List;

/**
 * A row of a home page. Pending and delivered rows carry the client's plain fields and products;
 * failed rows carry the client_* fields.
 */
public class Delivered {

    private String client_id;
    private String name;
    private String mobile;
    private String address;
    private String house_no;
    private String daily_order;
    private String client_name;
    private String client_mobile;
    private String client_address;
    /**
     * Each Order lists its delivered transactions; this is null when the key is absent.
     */
    private List<Order> orders;
    /**
     * Null when the reply omits it. DeliveredListAdapter writes typed quantities into these
     * product objects through setQuantity.
     */
    private List<DriverInfoPojo.ProductsProduct> products;

    public String getClientId() {
        return client_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getHouseNo() {
        return house_no;
    }

    public String getDailyOrder() {
        return daily_order;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getClient_mobile() {
        return client_mobile;
    }

    public String getClient_address() {
        return client_address;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public List<DriverInfoPojo.ProductsProduct> getProducts() {
        return products;
    }
}
