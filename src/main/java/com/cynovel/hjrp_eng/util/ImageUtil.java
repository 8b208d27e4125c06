/*
 * Decodes an image file twice: first only its size, then its pixels at a sample size chosen from
 * that size.
 */
package com.cynovel.hjrp_eng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageUtil {

    /**
     * Decodes the image at the largest power-of-two reduction that still covers reqWidth x
     * reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromFile(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);

        int sampleSize = 1;
        // Example: for a 4000x3000 image and a 1000x700 request, 2 gives 2000x1500 and 4 gives
        // 1000x750, both covering the request. 8 would give 500x375, so sampleSize stays 4.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
