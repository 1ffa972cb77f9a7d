/*
 * Checks how QNImage and QNVideoWaterMark choose their pixels and size. NATIVE graphics mode gives
 * Robolectric real bitmaps, so the decode, scale and compress steps act on actual pixels. Sizes
 * are compared as a WIDTHxHEIGHT string so that a failure shows both numbers at once.
 */
package com.qiniu.droid.rtc.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QNImageTest {
    final Context context = RuntimeEnvironment.getApplication();

    static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void imageComesFromABitmapAResourceOrAFileAtTheAskedSize() throws Exception {
        QNImage image = new QNImage(context);
        // With no source set, there is nothing to return.
        assertNull(image.getImageBitmap(30, 30));
        // No size is set, so the requested 30x30 applies and 40x20 is stretched to it.
        assertSize(30, 30, image.setResourceBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)).getImageBitmap(30, 30));
        image.setSize(10, 0);
        // A zero height in setSize falls back to the requested 30, giving 10x30.
        assertSize(10, 30, image.setResourceID(android.R.drawable.btn_star_big_on).getImageBitmap(30, 30));

        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 8x8 PNG file follows the same 10x30 rule.
        assertSize(10, 30, image.setResourcePath(file.getPath()).getImageBitmap(30, 30));
        // An unreadable path returns null instead of throwing.
        assertNull(image.setResourcePath(file.getPath() + ".missing").getImageBitmap(30, 30));
    }

    @Test
    public void watermarkIsSizedAgainstTheFrame() {
        QNVideoWaterMark explicit = new QNVideoWaterMark(context);
        explicit.setSize(50, 40);
        // An explicit size takes precedence over the frame.
        assertSize(50, 40, explicit.setResourceBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).getWatermarkBitmap(640, 480));

        Bitmap wide = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
        // With no size set, the bitmap is fitted inside the frame at its own aspect ratio: 800x200
        // in a 400x400 frame uses the smaller factor, min(400/800, 400/200) = 0.5, giving 400x100.
        assertSize(400, 100, new QNVideoWaterMark(context).setResourceBitmap(wide).getWatermarkBitmap(400, 400));
        Bitmap tall = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
        assertSize(100, 400, new QNVideoWaterMark(context).setResourceBitmap(tall).getWatermarkBitmap(400, 400));
        Bitmap large = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // 800x600 uses min(0.5, 0.667) = 0.5, giving 400x300.
        assertSize(400, 300, new QNVideoWaterMark(context).setResourceBitmap(large).getWatermarkBitmap(400, 400));
        assertNull(new QNVideoWaterMark(context).getWatermarkBitmap(400, 400));
    }

    @Test
    public void watermarkChecksItsSettingsAndWritesThemAsJson() throws Exception {
        QNVideoWaterMark watermark = new QNVideoWaterMark(context)
                .setRelativeSize(QNVideoWaterMark.SIZE.LARGE)
                .setRelativeSize(1.0f)
                .setRelativePosition(0.5f, 0.25f)
                .setAlpha(0);
        // A size of 0.0, a position of 1.5, alpha 256 and resource id -1 all throw, while 1.0,
        // 0.5, 0.25 and alpha 0 were accepted above.
        assertThrows(IllegalArgumentException.class, () -> watermark.setRelativeSize(0.0f));
        assertThrows(IllegalArgumentException.class, () -> watermark.setRelativePosition(0.5f, 1.5f));
        assertThrows(IllegalArgumentException.class, () -> watermark.setAlpha(256));
        assertThrows(IllegalArgumentException.class, () -> watermark.setResourceID(-1));

        JSONObject json = new JSONObject(watermark.toString());
        assertEquals(0.5, json.getDouble("PositionX"), 0);
        assertEquals(0.25, json.getDouble("PositionY"), 0);
        assertEquals(0, json.getInt("Alpha"));
        // Only PositionX, PositionY and Alpha are written; the relative size is not part of the
        // JSON.
        assertEquals(3, json.length());
    }
}
