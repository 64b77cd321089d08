/*
 * Result message returning a list of SignDataInfos, which the getter hands back by reference.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.SignDataInfos;

import java.util.List;

public class SignDataResponse extends ResultMessage {
    private List<SignDataInfos> signDataList;

    public List<SignDataInfos> getSignDataList() {
        return signDataList;
    }
}
