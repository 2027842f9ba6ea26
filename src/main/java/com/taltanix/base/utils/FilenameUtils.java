/*
 * Finds extensions and last path separators in names or paths, treating both '/' and '\' as
 * separators on any platform. getExtension uses indexOfExtension, which calls indexOfLastSeparator
 * to reject a dot that belongs to a directory name rather than the file name.
 */
package com.taltanix.base.utils;

import java.io.File;

/**
 * 文件 相关 的 工具类（路径 和 文件 的 统一 操作）
 *
 */
public class FilenameUtils {
    public static final String EXTENSION_SEPARATOR = Character.toString('.');
    /**
     * Taken from File.separatorChar, so it is '/' on Android; only isSystemWindows reads it.
     */
    private static final char systemSeparatorChar = File.separatorChar;


    static {
        isSystemWindows();
    }

    /**
     * isSystemWindows
     *
     * @return Windows系统文件路径和linux系统的文件路径是不一样的 : \ 和 /
     */
    static boolean isSystemWindows() {
        return systemSeparatorChar == '\\';
    }

    /**
     * getExtension
     * 1）获取 文件路径 的 后缀
     * 2）或者
     * 获取 文件名 的 后缀
     *
     * @param fullFilenameOrPath 文件名 或者 文件路径
     * @return 后缀，没有后缀时返回空字符串
     */
    public static String getExtension(String fullFilenameOrPath) {
        // A null argument returns null, not the empty string.
        if (fullFilenameOrPath == null) {
            return null;
        }
        // 找最后一个 . 之后的 字符串
        int index = indexOfExtension(fullFilenameOrPath);
        if (index == -1) {
            return "";
        } else {
            // For "a/b.txt" the dot is at 3, giving "txt"; a trailing dot as in "b." gives "", the
            // same as having no dot.
            return fullFilenameOrPath.substring(index + 1);
        }
    }

    /**
     * Returns the index of the last extension separator character, which is a dot.
     * <p>
     * This method also checks that there is no directory separator after the last dot.
     * To do this it uses {@link #indexOfLastSeparator(String)} which will
     * handle a file in either Unix or Windows format.
     * <p>
     * The output will be the same irrespective of the machine that the code is running on.
     * <p>
     * <pre>
     * FilenameUtils.indexOfExtension(null)           = -1
     * FilenameUtils.indexOfExtension("foo.txt")      = 3
     * </pre>
     *
     * @param filename the filename to find the last extension separator in, null returns -1
     * @return the index of the last extension separator character, or -1 if there
     * is no such character
     */
    public static int indexOfExtension(String filename) {
        // A dot that does not count: in "dir.v2/readme" the dot is at 3 and the last separator at
        // 6, so the result is -1.
        if (filename == null) {
            return -1;
        }
        // 注意：这里的 扩展名 在 不同 的 操作系统 下 是 一样 的
        int extensionPosition = filename.lastIndexOf(EXTENSION_SEPARATOR);
        // 找文件 名的 分隔符（在 不同 的 操作系统 下 可能 不同）
        int lastSeparator = indexOfLastSeparator(filename);
        // 如果 文件路径 或者 说 文件名 是 以 扩展名 结尾的，即 正常的
        // 那么 扩展名 前面的 字符串 中 不包含任何一个分隔符
        // 不成立的话，既是 文件路径 或者 说 文件名 不以 扩展名 结尾的，即 异常 的
        return lastSeparator > extensionPosition ? -1 : extensionPosition;
    }

    /**
     * 找最后一个 分隔符
     *
     * @param filename the filename to find the last path separator in, null returns -1
     * @return the index of the last separator character, or -1 if there
     * is no such character
     */
    public static int indexOfLastSeparator(String filename) {
        if (filename == null) {
            return -1;
        }
        // Windows下 是 \
        // Linux下 是 /
        int lastUnixPos = filename.lastIndexOf('/');
        // Both kinds are searched and the larger index wins: in C:\dir/a.txt the '\' is at 2 and
        // the '/' at 6, giving 6.
        int lastWindowsPos = filename.lastIndexOf('\\');
        // 然后 把 这 两个 抹平 了 再 进行 比较
        // 返回 最后一个 文件名分隔符
        return Math.max(lastUnixPos, lastWindowsPos);
    }

}
