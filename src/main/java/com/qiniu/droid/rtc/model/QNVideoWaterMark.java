/*
 * Extends the image source with watermark settings: a relative size, a position in [0, 1] measured
 * from the top-left of the captured video, and an alpha in [0, 255]. Each is validated by a fluent
 * setter that throws IllegalArgumentException on out-of-range input. The source setters are
 * overridden only to return the subclass type, so call chains keep working. getWatermarkBitmap
 * first works out a pixel size that fits inside the video frame and writes it into the inherited
 * width and height fields, then scales or loads the configured source at that size. toString
 * reports position and alpha as JSON.
 */
package com.qiniu.droid.rtc.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qiniu.droid.rtc.utils.RtcUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QNVideoWaterMark extends QNImage {

    /**
     * 水印的比例
     */
    public enum SIZE {
        /**
         * Each constant carries the fraction that is passed to setRelativeSize(float), and all
         * three lie inside that method's accepted (0, 1] range.
         */
        LARGE(0.4f), MEDIUM(0.3f), SMALL(0.2f);

        private float mValue;

        SIZE(float value) {
            this.mValue = value;
        }

        public final float getValue() {
            return mValue;
        }
    }

    private static final String TAG = "QNVideoWaterMark";

    /**
     * Defaults to fully opaque.
     */
    private int mAlpha = 255;

    // 占图像大小比例
    private float mRelativeSize = 0.0f;
    /**
     * The default position is the top-left corner of the frame.
     */
    private float mWaterMarkX = 0.0f;
    private float mWaterMarkY = 0.0f;

    public QNVideoWaterMark(Context context) {
        super(context);
    }

    /**
     * 根据预定义 SIZE 设置水印大小
     *
     * @param size 水印显示的尺寸
     */
    public QNVideoWaterMark setRelativeSize(SIZE size) {
        setRelativeSize(size.getValue());
        return this;
    }

    /**
     * 设置水印相对大小，范围为 (0.0, 1.0]
     *
     * @param size 水印显示的尺寸
     */
    public QNVideoWaterMark setRelativeSize(float size) {
        // Zero is excluded but 1.0 is allowed, so 1.0f passes and 0.0f throws.
        if (size <= 0.0f || size > 1.0f) {
            throw new IllegalArgumentException("size values MUST be (0.0f-1.0f]");
        }
        mRelativeSize = size;
        return this;
    }

    @Override
    public QNVideoWaterMark setResourcePath(String resourcePath) {
        super.setResourcePath(resourcePath);
        return this;
    }

    @Override
    public QNVideoWaterMark setResourceID(int rid) {
        super.setResourceID(rid);
        return this;
    }

    @Override
    public QNVideoWaterMark setResourceBitmap(Bitmap bitmap) {
        super.setResourceBitmap(bitmap);
        return this;
    }

    /**
     * 设置水印显示的位置，值的范围应该为 [0.0，1.0]。且参照系为采集视频的左上角。<br>
     * 例如： 水印位于视频的左上角 (0.0,0.0)：分别表示距离左/上边距的偏移比例，右下角(1.0,1.0)。<p>
     * 如果水印宽度或高度延伸到采集的视频画面之外，水印显示会不完整。<br>
     *
     * @param waterMarkX 水印的 X 坐标
     * @param waterMarkY 水印的 Y 坐标
     */
    public QNVideoWaterMark setRelativePosition(float waterMarkX, float waterMarkY) {
        // Both bounds are inclusive on each axis. One bad axis rejects the whole call and leaves
        // both stored coordinates unchanged.
        if ((waterMarkX < 0.0f || waterMarkX > 1.0f)
                || (waterMarkY < 0.0f || waterMarkY > 1.0f)) {
            throw new IllegalArgumentException("position values MUST be [0.0f-1.0f]");
        }
        this.mWaterMarkX = waterMarkX;
        this.mWaterMarkY = waterMarkY;
        return this;
    }

    /**
     * 设置 Alpha 值
     *
     * @param alpha 不透明度
     */
    public QNVideoWaterMark setAlpha(int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha value should be [0...255]:" + alpha);
        }
        this.mAlpha = alpha;
        return this;
    }

    /**
     * 根据预览画面大小更新水印图片大小
     *
     * @param videoWidth  预览画面宽度
     * @param videoHeight 预览画面高度
     */
    public Bitmap getWatermarkBitmap(int videoWidth, int videoHeight) {
        // This must run first because it rewrites mImageWidth and mImageHeight, which the loaders
        // below use as the target size.
        checkAndSetResolution(videoWidth, videoHeight);
        if (null != mResourceBitmap) {
            return RtcUtils.scaleBitmap(mResourceBitmap, mImageWidth, mImageHeight);
        } else if (mResourceId != -1) {
            return RtcUtils.loadResourceBitmap(mContext.getResources(), mResourceId, mImageWidth, mImageHeight);
        } else if (mResourcePath != null) {
            return RtcUtils.loadPathBitmap(mResourcePath, mImageWidth, mImageHeight);
        }
        return null;
    }

    /**
     * 根据预览画面大小更新水印大小
     *
     * @param videoWidth  预览画面宽度
     * @param videoHeight 预览画面高度
     */
    private void checkAndSetResolution(int videoWidth, int videoHeight) {
        // The starting size is chosen in this order: the explicit size, but only when both sides
        // are positive; otherwise the bitmap's own size; otherwise the decoded bounds of the
        // resource or file. With no source at all, it stays 0x0.
        int waterMarkWidth = 0;
        int waterMarkHeight = 0;

        if (mImageWidth > 0 && mImageHeight > 0) {
            waterMarkWidth = mImageWidth;
            waterMarkHeight = mImageHeight;
        } else if (null != mResourceBitmap) {
            waterMarkWidth = mResourceBitmap.getWidth();
            waterMarkHeight = mResourceBitmap.getHeight();
        } else if (mResourceId != -1) {
            Resources res = mContext.getResources();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the image bounds into outWidth and outHeight, without building pixel
            // data.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, mResourceId, options);

            waterMarkWidth = options.outWidth;
            waterMarkHeight = options.outHeight;
        } else if (mResourcePath != null) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mResourcePath, options);

            waterMarkWidth = options.outWidth;
            waterMarkHeight = options.outHeight;
        }

        // 如果水印文件大小超过视频大小，则缩小
        if (waterMarkWidth > videoWidth || waterMarkHeight > videoHeight) {
            // The side that exceeds the frame by the larger ratio is fitted to it, and the other
            // keeps the aspect ratio. The width is overwritten before the height is scaled, so the
            // original width is kept for that ratio.
            int originalWidth = waterMarkWidth;
            // Example for a 640x480 frame: 800x400 gives ratios 1.25 and 0.83, so the width is
            // fitted and the result is 640x320. 300x600 gives ratios 0.47 and 1.25, so the height
            // is fitted and the result is 240x480.
            boolean fitWidth = (float) waterMarkWidth / videoWidth >= (float) waterMarkHeight / videoHeight;
            if (fitWidth) {
                waterMarkWidth = videoWidth;
            } else {
                waterMarkWidth = (int) ((float) videoHeight / waterMarkHeight * waterMarkWidth);
            }
            waterMarkHeight = fitWidth
                    ? (int) ((float) videoWidth / originalWidth * waterMarkHeight) : videoHeight;
        }

        // The result is stored back into the inherited fields, so later calls (including
        // getImageBitmap) start from this fitted size. When nothing exceeds the frame, the
        // measured size is stored unchanged.
        mImageWidth = waterMarkWidth;
        mImageHeight = waterMarkHeight;
    }

    public float getRelativeSize() {
        return mRelativeSize;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public float getX() {
        return mWaterMarkX;
    }

    public float getY() {
        return mWaterMarkY;
    }

    @Override
    public String toString() {
        // Only position and alpha are serialized. On JSONException, the exception's text is
        // returned in place of JSON.
        JSONObject watermark = new JSONObject();
        try {
            watermark.put("PositionX", mWaterMarkX);
            watermark.put("PositionY", mWaterMarkY);
            watermark.put("Alpha", mAlpha);
            return watermark.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return e.toString();
        }
    }
}
