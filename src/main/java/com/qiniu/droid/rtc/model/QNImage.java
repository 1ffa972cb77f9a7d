/*
 * Holds one image source (a file path, an Android resource ID or an in-memory Bitmap) plus an
 * optional display size, and turns that source into a Bitmap on demand. The three fluent setters
 * each store one source and clear the other two, so at most one source is set at a time.
 * getImageBitmap then scales or loads that source through RtcUtils, using the requested size or
 * the explicit size where one was set.
 */
package com.qiniu.droid.rtc.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.qiniu.droid.rtc.utils.RtcUtils;

public class QNImage {

    private static final String TAG = "QNImage";

    protected Context mContext;

    /**
     * -1 marks that no resource ID is set; setResourceID rejects only negative values, so 0 counts
     * as a real ID.
     */
    protected int mResourceId = -1;
    protected String mResourcePath = null;
    protected Bitmap mResourceBitmap;

    /**
     * Zero or a negative value means no explicit size for that side, and getImageBitmap then uses
     * the size passed in by the caller.
     */
    protected int mImageWidth = 0;
    protected int mImageHeight = 0;

    public QNImage(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Illegal context.");
        }

        // Keeps the application context instead of the one passed in, so holding this object does
        // not also hold an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 设置本地资源
     *
     * @param resourcePath 本地资源路径，建议设置为绝对路径
     */
    public QNImage setResourcePath(String resourcePath) {
        if (null == resourcePath) {
            throw new IllegalArgumentException("Illegal resource path.");
        }
        mResourcePath = resourcePath;
        mResourceId = -1;
        mResourceBitmap = null;
        return this;
    }

    /**
     * 设置资源 ID 对应的资源作为图片源
     *
     * @param rid 资源 ID
     */
    public QNImage setResourceID(int rid) {
        if (rid < 0) {
            throw new IllegalArgumentException("Illegal resource id.");
        }

        mResourceId = rid;
        mResourcePath = null;
        mResourceBitmap = null;

        return this;
    }

    /**
     * 设置 bitmap 作为图片源
     *
     * @param bitmap Bitmap 对象
     */
    public QNImage setResourceBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            throw new IllegalArgumentException("Illegal resource bitmap");
        }

        mResourceBitmap = bitmap;
        mResourceId = -1;
        mResourcePath = null;

        return this;
    }

    /**
     * 设置图片宽高
     *
     * @param width  图片显示的宽
     * @param height 图片显示的高
     */
    public QNImage setSize(int width, int height) {
        // No checks here: values of 0 or less are stored but are ignored by getImageBitmap.
        mImageWidth = width;
        mImageHeight = height;
        return this;
    }

    /**
     * 判断是否已设置图片源
     */
    public boolean isValidate() {
        // False only while all three sources are at their unset values, which is the case before
        // any source setter has succeeded.
        return !(null == mResourceBitmap && null == mResourcePath && -1 == mResourceId);
    }

    public int getResourceId() {
        return mResourceId;
    }

    public String getResourcePath() {
        return mResourcePath;
    }

    public Bitmap getResourceBitmap() {
        return mResourceBitmap;
    }

    public int getWidth() {
        return mImageWidth;
    }

    public int getHeight() {
        return mImageHeight;
    }

    /**
     * 根据传入的图片大小获取实际的图片
     *
     * @param bitmapWidth  预期图片的宽
     * @param bitmapHeight 预期图片的高
     * @return Bitmap 对象，未设置图片源时返回 null
     */
    public Bitmap getImageBitmap(int bitmapWidth, int bitmapHeight) {
        int newWidth = bitmapWidth;
        int newHeight = bitmapHeight;

        // 对于显式设置的宽高，覆盖传入的默认值
        if (mImageWidth > 0) {
            newWidth = mImageWidth;
        }
        if (mImageHeight > 0) {
            newHeight = mImageHeight;
        }

        // The order of checks is bitmap, then ID, then path. Because the setters clear the other
        // sources, at most one branch can match.
        if (null != mResourceBitmap) {
            return RtcUtils.scaleBitmap(mResourceBitmap, newWidth, newHeight);
        } else if (mResourceId != -1) {
            return RtcUtils.loadResourceBitmap(mContext.getResources(), mResourceId, newWidth, newHeight);
        } else if (null != mResourcePath) {
            return RtcUtils.loadPathBitmap(mResourcePath, newWidth, newHeight);
        }

        return null;
    }
}
