/*
 * Read-only holder for a returned document's type, name, URL and id. No code in the class assigns
 * these fields, so each getter returns null until the field is set from outside.
 */
package cn.org.bjca.signet.bean;

/**
 * 返回
 */
public class ContractBean {

    /**
     * 文件类型
     */
    private String contractType;
    /**
     * 文件名称
     */
    private String contractName;
    /**
     * 文件路径
     */
    private String contractUrl;
    /**
     * 文档id
     */
    private String contractId;

    public String getContractType() {
        return contractType;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getContractId() {
        return contractId;
    }

}
