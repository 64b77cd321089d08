/*
 * Result message that returns a file as a string together with its name, plus an extra info
 * string.
 */
package cn.org.bjca.signet.message;

public class ExtendedResponse extends ResultMessage {
    private String fileData;
    private String fileName;
    private String extraInfo;

    public String getFileData() {
        return fileData;
    }

    public String getFileName() {
        return fileName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
