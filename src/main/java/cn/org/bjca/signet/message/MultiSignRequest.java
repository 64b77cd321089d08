/*
 * Write-only request for signing several SignDataInfos items in one batch, with a batch number,
 * data type, key type and key index. The list is stored as passed. No constructor is declared, so
 * the transaction id is set through setTransactionId.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.SignDataInfos;

import java.util.List;

public class MultiSignRequest extends RequestMessage {
    private String batchNo;
    private String dataType;
    private String keyType;
    private String keyIndex;
    private List<SignDataInfos> signItems;

    public void setSignItems(List<SignDataInfos> signItems) {
        this.signItems = signItems;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }
}
