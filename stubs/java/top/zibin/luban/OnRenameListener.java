// Replacement for Luban (image compression; not served by Maven Central): names a compressed image's file.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
