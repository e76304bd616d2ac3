package com.zalrilor.onehundredpicsquiz;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap helpers: round profile pictures and round-cornered puzzle pictures.
 */
public class Helper {

    /** A circle cut from the middle of the bitmap. */
    public static Bitmap getRoundedImage(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return clip(bitmap, size, size, size / 2f);
    }

    /** The whole bitmap with corners rounded by a tenth of its shorter side. */
    public static Bitmap getRoundedCornerImage(Bitmap bitmap) {
        return clip(bitmap, bitmap.getWidth(), bitmap.getHeight(), Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
    }

    private static Bitmap clip(Bitmap bitmap, int width, int height, float radius) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // centre the source on the output
        Matrix matrix = new Matrix();
        matrix.setTranslate((width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(output).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return output;
    }

    /** A piece of a string the code hides; it is kept out of the source. */
    public static String getP2() {
        return "";
    }
}
