/*
 * Value type pairing a format name with a file extension; toString returns the name, so JPEG
 * prints as JPEG.
 */
package d.c.format;

public class ImageFormat {
    private final String name;
    private final String extension;

    static {
        new ImageFormat("UNKNOWN", null);
    }

    /**
     * ext may be null, as it is for the unknown format.
     */
    public ImageFormat(String name, String ext) {
        this.name = name;
        this.extension = ext;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return getName();
    }
}
