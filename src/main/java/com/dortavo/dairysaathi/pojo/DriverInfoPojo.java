package com.dortavo.dairysaathi.pojo;

public class DriverInfoPojo {

    /** A product on an order, with the quantity the driver enters for it. */
    public static class ProductsProduct {

        private String id;
        private String name;
        private String quantity;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
