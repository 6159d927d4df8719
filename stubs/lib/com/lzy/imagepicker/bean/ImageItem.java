// Stand-in for the image picker library's ImageItem (com.lzy.imagepicker), not the real library.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One image file on the device. Two items are equal when their paths are.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** File name. */
    public String name;
    /** Absolute file path. */
    public String path;
    /** Size in bytes. */
    public long size;
    /** Width and height in pixels (0 when unknown). */
    public int width;
    public int height;
    /** MIME type, e.g. "image/jpeg". */
    public String mimeType;
    /** When the file was added, in milliseconds since the epoch. */
    public long addTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
