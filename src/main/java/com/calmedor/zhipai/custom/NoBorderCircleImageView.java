/*
 * An ImageView that draws its drawable clipped to an oval and then strokes a circular border over
 * it. onDraw paints the drawable into an offscreen layer and blends a cached oval mask bitmap over
 * it with DST_IN, so only the pixels inside the oval remain. It then restores the layer and has
 * drawBorder stroke the circle. Border colour and width come from the CircularImage styleable when
 * the attribute-set constructors are used. setUseDefaultStyle(true) switches back to plain
 * ImageView drawing.
 */
package com.calmedor.zhipai.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calmedor.zhipai.ResourceIds;

public class NoBorderCircleImageView extends ImageView {
	private int borderWidth = 10;
	/**
	 * The default border colour has zero alpha, so the border stays invisible unless the XML sets
	 * a colour.
	 */
	private int borderColor = Color.parseColor("#00000000");
	private static final Xfermode MASK_XFERMODE;
	private Paint maskPaint;
	private Bitmap maskBitmap;
	private boolean useDefaultStyle = false;
	static {
		// DST_IN keeps the pixels already drawn only where the mask is opaque, scaled by the
		// mask's alpha.
		MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}

	public NoBorderCircleImageView(Context context) {
		// This constructor reads no attributes, so the border keeps its field defaults: 10 pixels
		// wide and transparent.
		super(context);
	}

	public NoBorderCircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoBorderCircleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				ResourceIds.Styleable.CircularImage);
		// Attributes are read by their index in the CircularImage array: index 1 is the colour and
		// index 0 is the width.
		borderColor = typedArray.getColor(1,
				borderColor);
		final float densityAdjust = context.getResources().getDisplayMetrics().density;
		// The default width is 2 dp rounded to pixels. For example, at density 3.0 the value is
		// (int)(6 + 0.5) = 6 px.
		borderWidth = typedArray.getDimensionPixelOffset(
				0,
				(int) (2 * densityAdjust + 0.5f)); // 边框默认宽度2
		typedArray.recycle();
	}

	public void setUseDefaultStyle(boolean useDefaultStyle) {
		this.useDefaultStyle = useDefaultStyle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (useDefaultStyle) {
			super.onDraw(canvas);
			return;
		}
		Drawable drawable = getDrawable();
		if (drawable == null)
			return;
		// Nine-patch drawables are skipped completely, so neither the image nor the border is
		// drawn for them.
		if (drawable instanceof NinePatchDrawable)
			return;
		if (maskPaint == null) {
			maskPaint = new Paint();
			maskPaint.setFilterBitmap(false);
			maskPaint.setAntiAlias(true);
			maskPaint.setXfermode(MASK_XFERMODE);
		}
		// 画自己
		int width = getWidth();
		int height = getHeight();
		// The offscreen layer makes DST_IN act only on the drawable's pixels and not on whatever
		// lies under the view.
		int sc = canvas.saveLayer(0, 0, width, height, null,
				Canvas.ALL_SAVE_FLAG);
		// The drawable is stretched to fill the whole view, whatever the scale type is.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		// 画mask
		if (maskBitmap == null || maskBitmap.isRecycled()) {
			// The mask is built at the current size and then reused for as long as it is neither
			// null nor recycled.
			maskBitmap = createMask(width, height);
		}
		canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
		canvas.restoreToCount(sc);

		// The border is drawn after the layer is restored, so the mask does not clip it.
		drawBorder(canvas, width, height);
	}

	/**
	 * 画边框
	 */
	private void drawBorder(Canvas canvas, int width, int height) {
		// A zero width draws nothing. Otherwise a new Paint is created on every draw.
		if (borderWidth == 0)
			return;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		// Shift has lower precedence than subtraction, so the radius is (width - borderWidth) / 2.
		// With width 100 and border 6, the radius is 47 and the stroke covers 44 to 50, so its
		// outer edge meets the view edge. The radius depends only on the width.
		canvas.drawCircle(width >> 1, height >> 1, width - borderWidth >> 1,
				paint);
	}

	/**
	 * The oval is inset by borderWidth - 3 on each side, so it reaches 3 px under the border. With
	 * width 100 and border 6, the rectangle runs from 3 to 97. The default Paint is opaque, and
	 * only its alpha matters for DST_IN.
	 */
	public Bitmap createMask(int width, int height) {
		Bitmap mask = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint();
		RectF bitmapRect = new RectF(borderWidth - 3, borderWidth - 3, width
				- borderWidth + 3, height - borderWidth + 3);
		canvas.drawOval(bitmapRect, paint);
		return mask;
	}
}
