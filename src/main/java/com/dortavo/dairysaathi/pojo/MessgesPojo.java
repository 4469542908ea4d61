/*
 * Wraps a clientMessages list of field-less ClientMessage items; the list is null when absent.
 */
package com.dortavo.dairysaathi.pojo;

import java.util.List;

public class MessgesPojo {

    private List<ClientMessage> clientMessages;

    public List<ClientMessage> getClientMessages() {
        return clientMessages;
    }
}
