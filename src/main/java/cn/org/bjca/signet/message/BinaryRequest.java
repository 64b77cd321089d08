/*
 * Request carrying a file name and its raw bytes. The transaction id is handed to RequestMessage
 * when the object is constructed.
 */
package cn.org.bjca.signet.message;

public class BinaryRequest extends RequestMessage {
    private String fileName;
    private byte[] fileData;

    public BinaryRequest(String transactionId) {
        super(transactionId);
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
