package com.dortavo.dairysaathi.retrofit;

/**
 * Receives the body of a 2xx reply, tagged with the RequestCode its caller gave.
 */
public interface JsonResultInterface {

    void getJsonResult(Object result, RequestCode requestCode);
}
