package com.mimefen.lxlife.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for the share posters.
 */
public class ImageUtil {

    /**
     * The bitmap re-encoded as JPEG, lowering the quality step by step until it is at most 1 MB.
     */
    public static Bitmap qualityCompress1(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.toByteArray().length > 1024 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * A copy of src with watermark drawn over it, its top-left corner at (left, top). A null
     * watermark gives a plain copy.
     */
    public static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int left, int top) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        if (watermark != null) {
            canvas.drawBitmap(watermark, left, top, null);
        }
        return result;
    }

    /**
     * A copy of src with content written at (x, y) (top left of the text) in the given size (px)
     * and colour; recycle frees src afterwards.
     */
    public static Bitmap addTextWatermark(Bitmap src, String content, int textSize, int color, float x, float y, boolean recycle) {
        if (src == null || content == null) {
            return src;
        }
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        new Canvas(result).drawText(content, x, y + textSize, paint);
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return result;
    }

    /**
     * The largest centred circle of the bitmap, transparent outside.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect src = new Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
        canvas.drawBitmap(bitmap, src, new Rect(0, 0, size, size), paint);
        return output;
    }
}
