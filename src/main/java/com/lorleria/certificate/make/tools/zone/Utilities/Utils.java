package com.lorleria.certificate.make.tools.zone.Utilities;

import android.graphics.Bitmap;

public class Utils {
    // "Portrait" or "Landscape": the orientation of the last saved certificate (ShareActivity)
    public static String type = "Portrait";
    // the image handed to and back from CropImageActivity
    public static Bitmap selectedBitmap;
}
