/*
 * On every draw, onDraw builds a BitmapShader over the current bitmap, using a matrix that scales
 * and centres it, and paints one anti-aliased circle with that shader. The Paint and Matrix fields
 * are reused from one draw to the next.
 */
package com.calmedor.zhipai.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A portrait image drawn as a circle: the picture is scaled to cover the view (centre crop) and
 * clipped to the largest circle that fits. Drawables that are not bitmaps are drawn as usual.
 */
public class CircleImageView extends ImageView {
	private final Paint bitmapPaint = new Paint();
	private final Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// A drawable whose bitmap is null also falls back to ImageView's own drawing.
		if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// A zero-sized content box or bitmap draws nothing, which also keeps the scale below from
		// dividing by zero.
		if (width <= 0 || height <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			return;
		}
		// The larger ratio makes the bitmap cover the whole box. For example, a 100x100 box with a
		// 200x100 bitmap gives max(0.5, 1.0) = 1.0, so dx = (100 - 200) / 2 = -50 and 50 pixels
		// are cropped from each side.
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		float dx = getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f;
		float dy = getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f;
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(dx, dy);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setShader(shader);
		float radius = Math.min(width, height) / 2f;
		canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, bitmapPaint);
	}
}
