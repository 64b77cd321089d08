/*
 * Unchecked SDK exception carrying a numeric error code. Its message has the form code:text, where
 * the text comes from SignetConfig's error table followed by an optional detail.
 */
package cn.org.bjca.signet;

@SuppressWarnings("WeakerAccess")
public final class SignetException extends RuntimeException {

    /**
     * Stays -1 when the exception is built from a plain message only.
     */
    private int errorCode = -1;

    public SignetException(int i, String s) {
        super(buildMessage(i, s));
        this.errorCode = i;
    }

    public SignetException(String exception) {
        super(exception);
    }

    private static String buildMessage(int code, String msg) {
        StringBuffer sb = new StringBuffer();
        // -1 becomes 2998, which has no table entry, so getErrorMessage returns "2998" itself. For
        // example, (-1, "x") gives 2998:2998 followed by the unknown-error prefix and x; (2003,
        // null) gives 2003: followed by only the table message.
        if (code == -1) {
            code = 2998;
            msg = "未知异常:" + msg;
        }

        msg = msg == null ? String.valueOf(SignetConfig.getErrorMessage(String.valueOf(code))) : String.valueOf(SignetConfig.getErrorMessage(String.valueOf(code))) + msg;
        sb = sb.append(code).append(":").append(msg);
        return sb.toString();
    }
}
