/*
 * Shows a sweep-gradient color ring around a filled center swatch and picks a color from the angle
 * of a touch. onTouchEvent turns the touch into an angle, interpolateColorValue turns the angle
 * into a color kept in indicatorPaint, and onDraw fills the swatch with that color. centerPressed
 * and centerActive carry the press state from touch events to drawing. On release the swatch color
 * is written to the listener, which must be a ColorPicherPreferenceDialog.
 */
package com.syritra.job.perp.perpetualcalandar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * The ring is 320 px tall and its center sits at (root width / 2 - 16, 160), where onDraw puts it
 * and touch math takes it, so size, drawing and touch handling must change together.
 */
@SuppressLint("ViewConstructor")
public class ColorPickerView extends View {

	public final Paint ringPaint;
	public final Paint indicatorPaint;
	public final int[] colors;
	public final ColorChangeListener listener;

	/**
	 * True when the current gesture began inside the 45 px center; moves then only toggle the
	 * highlight instead of changing the color.
	 */
	public boolean centerPressed;
	/**
	 * Whether a center gesture's finger is still inside the center; onDraw draws the highlight
	 * ring opaque when true and half transparent when false.
	 */
	public boolean centerActive;

	public ColorPickerView(Context context, ColorChangeListener listener, int initialColor) {
		super(context);
		this.listener = listener;

		colors = new int[] { 0x00000000, 0xffff0000, 0xffff00ff, 0xff0000ff, 
				0xff00ffff, 0xff00ff00, 0xffffff00, 0x00000000 };

		SweepGradient sweepGradient = new SweepGradient(0, 0, colors, null);

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setShader(sweepGradient);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(32);

		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(initialColor);
		indicatorPaint.setStrokeWidth(5);
	}

	public final int interpolate(int a, int b, float t) {
		return a + Math.round(t * (b - a));
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// Shift the touch point so the ring center, where onDraw puts it, becomes the origin.
		float x = event.getX() - (this.getRootView().getWidth()/2 - (int)(ringPaint.getStrokeWidth()/2));
		float y = event.getY() - 160;
		// Touch within the inner circle counts as a press on the center
		boolean inCenter = Math.sqrt(x*x + y*y) <= 45;

		switch (event.getAction()) {
		// There is no break here, so a down outside the center falls into the move case and picks
		// a color at once.
		case MotionEvent.ACTION_DOWN:
			centerPressed = inCenter;
			if (centerPressed) {
				centerActive = true;
				invalidate();
			}
		case MotionEvent.ACTION_MOVE:
			if (centerPressed) {
				if (centerActive != inCenter) {
					centerActive = inCenter;
				} else {
					break;
				}
			} else {
				float angle = (float) Math.atan2(y, x);
				// atan2 returns -π..π, so unit starts in -0.5..0.5; adding 1 to negatives maps a
				// full turn onto 0..1, e.g. -π/2 becomes 0.75.
				float unit = angle / (2*(float)Math.PI);
				if (unit < 0) {
					unit += 1;
				}
				indicatorPaint.setColor(interpolateColorValue(unit)); 
			} 
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			((ColorPicherPreferenceDialog) listener).selectedColor = indicatorPaint.getColor();
			if (centerPressed) {
				centerPressed = false;
				invalidate();
			}
			break;
		}
		return true;
	}

	private int interpolateColorValue(float unit) {
		if (unit <= 0) {
			return colors[0];
		}
		if (unit >= 1) {
			return colors[colors.length - 1];
		}

		// Scales to the 7 gaps between 8 stops: unit 0.5 gives p 3.5, so i is 3 with weight 0.5
		// between opaque blue and cyan, giving argb(255, 0, 128, 255).
		float p = unit * (colors.length - 1);
		int i = (int)p;
		p -= i;

		int c0 = colors[i];
		int c1 = colors[i+1];
		int a = interpolate(Color.alpha(c0), Color.alpha(c1), p);
		int r = interpolate(Color.red(c0), Color.red(c1), p);
		int g = interpolate(Color.green(c0), Color.green(c1), p);
		int b = interpolate(Color.blue(c0), Color.blue(c1), p);
		return Color.argb(a, r, g, b);
	}

	@SuppressLint("DrawAllocation")
	@Override 
	public void onDraw(Canvas canvas) {
		int halfRootWidth = this.getRootView().getWidth()/2;
		int centerX = halfRootWidth-(int)(ringPaint.getStrokeWidth()/2);
		float centerY = 160;
		// A radius of 144 with a 32 px stroke puts the ring's outer edge at 160, filling the 320
		// px height.
		float radius = 160 - (ringPaint.getStrokeWidth() * 0.5f);

		canvas.translate(centerX, centerY);

		RectF outerOval = new RectF(-radius, -radius, radius, radius);
		canvas.drawOval(outerOval, ringPaint);
		canvas.drawCircle(0, 0, 45, indicatorPaint);

		if (centerPressed) {
			int oldColor = indicatorPaint.getColor();
			indicatorPaint.setStyle(Paint.Style.STROKE);

			indicatorPaint.setAlpha(centerActive ? 0xff : 0x80);
			canvas.drawCircle(0, 0, 45 + indicatorPaint.getStrokeWidth(), indicatorPaint);

			indicatorPaint.setStyle(Paint.Style.FILL);
			// setColor also restores the alpha changed above, so the next swatch fill uses the
			// picked color unchanged.
			indicatorPaint.setColor(oldColor);
		}
	}

	@Override 
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 320;
		setMeasuredDimension(width, height);
	}

	public interface ColorChangeListener {
	}
}
