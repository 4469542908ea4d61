/*
 * Keeps only an integer status, which stays zero when the key is missing.
 */
package com.dortavo.dairysaathi.pojo;

public class ProductsPOJO {

    private int status;

    public int getStatus() {
        return status;
    }
}
