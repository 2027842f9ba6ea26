// Stand-in for Luban's CompressionPredicate (top.zibin.luban, not served): only the members this app calls.
package top.zibin.luban;

/** Tells whether the image at path is to be compressed (false: it is handed on as it is). */
public interface CompressionPredicate {
    boolean apply(String path);
}
