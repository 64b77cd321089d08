/*
 * Wraps a list of CertItem entries with a success flag and a message. items starts null rather
 * than empty, so callers must check it.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.ArrayList;

public class CertListResponse {
    private ArrayList<CertItem> items;
    private boolean success;
    private String message;

    public ArrayList<CertItem> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
