/*
 * Sizes an image view so its content keeps the drawable's aspect ratio, and can cap the available
 * space to a fraction of a named ancestor's size. The constructor reads the flags and ratios once
 * from layout attributes. onMeasure first narrows the available width and height, then builds
 * exact measure specs from the drawable's intrinsic size.
 */
package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * This Android ImageView subclass will set the bounds of the view to maintain the
 * aspect ratio of the image, based on the height/width of the image,
 * or the parent view, or other given view.
 *
 */
public class AspectRatioImageView extends ImageView {

    /**
     * Set from bit 1 of the adjust attribute; height is then derived from the available width.
     */
    private final boolean adjustWidth;
    /**
     * Set from bit 2; width is then derived from the available height. With both bits set (adjust
     * = 3) the image is fitted inside both limits.
     */
    private final boolean adjustHeight;
    /**
     * Id of the ancestor whose size caps the image, or -1 when none is given.
     */
    private final int ratioViewId;
    private final double widthRatio;
    private final double heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        int adjust = a.getInt(R.styleable.AspectRatioImageView_adjust, 0);
        adjustWidth = (adjust & 1) == 1;
        adjustHeight = (adjust & 2) == 2;
        ratioViewId = a.getResourceId(R.styleable.AspectRatioImageView_ratioView, -1);
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Padding is subtracted from the limits and added back to each exact spec, so only the
        // drawable area keeps the ratio.
        int horizontalOverhead = getPaddingLeft() + getPaddingRight();
        int verticalOverhead = getPaddingTop() + getPaddingBottom();

        // Limit the maximum size allowed for the image to the parent view, or given view limit
        double maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        double maxWidthNonPadding = maxWidth - horizontalOverhead;
        double maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        double maxHeightNonPadding = maxHeight - verticalOverhead;

        // The ancestor cap is skipped when both ratios are 1.0, even if an id is set.
        if (ratioViewId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
            // The root's parent is no View (a ViewRootImpl), so the walk ends there.
            View parentView = getParent() instanceof View ? (View) getParent() : null;
            while (parentView != null) {
                // Walks up the parent chain and stops at the first ancestor with the id; if none
                // matches, the limits stay those of the measure specs.
                if (parentView.getId() == ratioViewId) {
                    ViewGroup.LayoutParams parentLayoutParams = parentView.getLayoutParams();
                    if (parentLayoutParams != null) {
                        double newWidthMax = maxWidth;
                        // A positive layout width is a fixed pixel size. MATCH_PARENT and
                        // WRAP_CONTENT are negative, so the ancestor's last measured width is used
                        // instead. Example: width 800, ratio 0.5 and padding 20 give a cap of 380.
                        if (parentLayoutParams.width > 0) {
                            newWidthMax = parentLayoutParams.width * widthRatio - horizontalOverhead;
                        } else {
                            newWidthMax = parentView.getMeasuredWidth() * widthRatio - horizontalOverhead;
                        }
                        double newHeightMax = maxHeightNonPadding;
                        if (parentLayoutParams.height > 0) {
                            newHeightMax = parentLayoutParams.height * heightRatio - verticalOverhead;
                        } else {
                            newHeightMax = parentView.getMeasuredHeight() * heightRatio - verticalOverhead;
                        }
                        // A cap only ever shrinks a limit, and a non-positive cap, such as one
                        // from an unmeasured ancestor, is ignored.
                        if (newHeightMax > 0 && maxHeightNonPadding > newHeightMax) {
                            maxHeightNonPadding = newHeightMax;
                        }
                        if (newWidthMax > 0 && maxWidthNonPadding > newWidthMax) {
                            maxWidthNonPadding = newWidthMax;
                        }
                    }
                    break;
                }
                parentView = parentView.getParent() instanceof View ? (View) parentView.getParent() : null;
            }
        }

        Drawable drawable = getDrawable();

        if (drawable != null) {
            if (adjustWidth && adjustHeight) {
                // If we're adjusting both, scale the image based on the smaller aspect ratio
                double intrinsicWidth = drawable.getIntrinsicWidth();
                double intrinsicHeight = drawable.getIntrinsicHeight();

                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // Example: limits of 600 by 400 and a 300 by 100 drawable give min(2, 4) = 2,
                    // so the content is 600 by 200 plus padding; adding 0.5 before the cast rounds
                    // to nearest.
                    double ratio = Math.min(Math.abs(maxWidthNonPadding / intrinsicWidth),
                            Math.abs(maxHeightNonPadding / intrinsicHeight));
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (ratio * intrinsicWidth + 0.5) + horizontalOverhead, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((int) (ratio * intrinsicHeight + 0.5) + verticalOverhead, MeasureSpec.EXACTLY));
                } else {
                    // Drawables without an intrinsic size, such as plain colours, report -1, so
                    // normal measuring is used.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (adjustWidth) {
                // If we're adjusting just the width, we should keep the full width, but set height based on aspect ratio
                double intrinsicWidth = drawable.getIntrinsicWidth();

                // The width spec passes through unchanged. Height is the width times the
                // drawable's height over its width: 500 wide with a 200 by 100 drawable gives 250
                // plus vertical padding.
                if (intrinsicWidth > 0) {
                    super.onMeasure(widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec((int) (maxWidthNonPadding * drawable.getIntrinsicHeight() / intrinsicWidth + 0.5) + verticalOverhead, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (adjustHeight) {
                // If we're adjusting just the height, we should keep the full height, but set width based on aspect ratio
                double intrinsicHeight = drawable.getIntrinsicHeight();

                if (intrinsicHeight > 0) {
                    // Mirror of the width case: width is the available height times intrinsic
                    // width over intrinsic height.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (drawable.getIntrinsicWidth() * maxHeightNonPadding / intrinsicHeight + 0.5) + horizontalOverhead, MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
