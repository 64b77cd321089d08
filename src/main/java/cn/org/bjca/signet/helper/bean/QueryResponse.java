/*
 * Describes a query result: an order number, a result string, extra text and a list of RecordItem
 * entries, with version starting as "2.0".
 */
package cn.org.bjca.signet.helper.bean;

import java.util.ArrayList;
import java.util.List;

public class QueryResponse {
    private String orderNo;
    private String result;
    private String extra;
    /**
     * Starts as an empty list, not null, and getRecords hands out this same list, so entries added
     * by callers land here.
     */
    private List<RecordItem> records = new ArrayList<>();
    private String version = "2.0";

    public String getResult() {
        return result;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<RecordItem> getRecords() {
        return records;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
