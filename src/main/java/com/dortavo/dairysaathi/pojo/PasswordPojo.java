package com.dortavo.dairysaathi.pojo;

/** The server's reply to a write: a status string and a message. */
public class PasswordPojo {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
