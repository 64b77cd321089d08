/*
 * Describes one order: order number, pay type, amount, remark, status and creation time. amount is
 * kept as a string, so any arithmetic on it or formatting of it must parse it first. Every field
 * has both a getter and a setter.
 */
package cn.org.bjca.signet.helper.bean;

public class OrderInfo {
    private String orderNo;
    private String payType;
    private String amount;
    private String remark;
    private String status;
    /**
     * Boxed Long, so it can be null; unboxing a null value into a long throws
     * NullPointerException.
     */
    private Long createTime;

    public String getAmount() {
        return amount;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

}
