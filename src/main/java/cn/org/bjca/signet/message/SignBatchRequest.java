/*
 * RequestMessage carrying a batch id and the list of SignDataInfos to sign, stored as passed. The
 * transaction id comes from setTransactionId.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.SignDataInfos;

import java.util.List;

public class SignBatchRequest extends RequestMessage {
    private String batchId;
    private List<SignDataInfos> signDataInfos;

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }
}
