// Stand-in for the phone camera: hands the scanner the picture a run or test has put in front of it.
package standin;

import android.graphics.Bitmap;

public final class Camera {

    private static volatile Bitmap picture;

    private Camera() {
    }

    /** Puts a picture in front of the camera; it stays there until replaced or cleared. */
    public static void show(Bitmap picture) {
        Camera.picture = picture;
    }

    /** The picture in front of the camera, or null when there is none. */
    public static Bitmap capture() {
        return picture;
    }

    public static void clear() {
        picture = null;
    }
}
