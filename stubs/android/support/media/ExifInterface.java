/*
 * Stand-in for the Android Support Library's ExifInterface (com.android.support:exifinterface, served
 * by Google's Maven only), through which Picasso 2.71828 reads a picture file's orientation. It hands
 * on to the framework's android.media.ExifInterface.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
