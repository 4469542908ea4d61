/*
 * No fields, so a login reply read into it keeps nothing.
 */
package com.dortavo.dairysaathi.pojo;

public class LoginPojo {
}
