/*
 * Labels which request a JsonResultInterface reply answers.
 */
package com.dortavo.dairysaathi.retrofit;

public enum RequestCode {
    PRODUCTS,
    FUTUREDATA,
    DEACTIVEATE,
    CLIENT_STATUS,
    EDIT_PRODUCT,
    CLIENT_DETAIL
}
