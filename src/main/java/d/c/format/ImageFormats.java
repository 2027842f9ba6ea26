/*
 * Lists known image formats; only JPEG is kept in a field, and the others are created when the
 * class is first loaded.
 */
package d.c.format;

public final class ImageFormats {
    /**
     * Name JPEG with extension jpeg; other code reaches it only through this constant.
     */
    public static final ImageFormat JPEG = new ImageFormat("JPEG", "jpeg");

    static {
        new ImageFormat("PNG", "png");
        new ImageFormat("GIF", "gif");
        new ImageFormat("BMP", "bmp");
        new ImageFormat("ICO", "ico");
        new ImageFormat("WEBP_SIMPLE", "webp");
        new ImageFormat("WEBP_LOSSLESS", "webp");
        new ImageFormat("WEBP_EXTENDED", "webp");
        new ImageFormat("WEBP_EXTENDED_WITH_ALPHA", "webp");
        new ImageFormat("WEBP_ANIMATED", "webp");
        new ImageFormat("HEIF", "heif");
        new ImageFormat("DNG", "dng");
    }
}
