/*
 * Request naming a service with an ExtraInfo header and version "2.0". Both the service name and
 * the header have getters as well as setters.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.ExtraInfo;

public class ServiceRequest {
    private String serviceName;
    private ExtraInfo header;
    private String version = "2.0";

    public String getServiceName() {
        return serviceName;
    }

    public void setHeader(ExtraInfo header) {
        this.header = header;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public ExtraInfo getHeader() {
        return header;
    }
}
