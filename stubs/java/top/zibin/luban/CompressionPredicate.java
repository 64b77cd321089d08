// Replacement for Luban (image compression; not served by Maven Central): which images are compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
