/*
 * Result message carrying a string map that getContent returns by reference.
 */
package cn.org.bjca.signet.message;

import java.util.Map;

public class ContentMapResponse extends ResultMessage {
    private Map<String, String> content;

    public Map<String, String> getContent() {
        return content;
    }
}
