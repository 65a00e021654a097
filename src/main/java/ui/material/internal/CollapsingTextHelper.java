package ui.material.internal;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.StaticLayoutBuilderCompat;
import com.google.android.material.resources.CancelableFontCallback;

import java.util.Objects;

/**
 * Positions text between expandedBounds and collapsedBounds as expandedFraction runs from 0 to 1.
 * Sizes expandedTextSize and collapsedTextSize both default to 15.
 */
public final class CollapsingTextHelper {
    public Bitmap expandedTitleTexture;
    public float scale;
    public float currentTextSize;
    public int[] state;
    public boolean boundsChanged;
    public TimeInterpolator positionInterpolator;
    public TimeInterpolator textSizeInterpolator;
    public float collapsedShadowRadius;
    public float collapsedShadowDx;
    public float collapsedShadowDy;
    public ColorStateList collapsedShadowColor;
    public float collapsedLetterSpacing;
    public StaticLayout textLayout;
    public float collapsedTextWidth;
    public float collapsedTextBlend;
    public float expandedTextBlend;
    public CharSequence textToDrawCollapsed;
    public boolean drawTitle;
    public float expandedFraction;
    public ColorStateList expandedTextColor;
    public ColorStateList collapsedTextColor;
    public float expandedDrawY;
    public float collapsedDrawY;
    public float expandedDrawX;
    public float collapsedDrawX;
    public float currentDrawX;
    public float currentDrawY;
    public Typeface collapsedTypeface;
    public Typeface expandedTypeface;
    public Typeface currentTypeface;
    public CancelableFontCallback collapsedFontCallback;
    public CharSequence text;
    public CharSequence textToDraw;
    public boolean isRtl;
    public int expandedTextGravity;
    public int collapsedTextGravity;
    public float expandedTextSize;
    public float collapsedTextSize;
    public int hyphenationFrequency;
    public final View view;
    public final TextPaint textPaint;
    public final TextPaint tmpPaint;
    public final Rect collapsedBounds;
    public final Rect expandedBounds;
    public final RectF currentBounds;
    public float fadeModeThresholdFraction;

    /**
     * Applies one animation step: it moves currentBounds and the draw origin (currentDrawX,
     * currentDrawY), resizes the text, then updates paint color, letter spacing and shadow.
     */
    public final void calculateOffsets(float fraction) {

        this.currentBounds.left = lerp(this.expandedBounds.left, this.collapsedBounds.left, fraction, this.positionInterpolator);
        this.currentBounds.top = lerp(this.expandedDrawY, this.collapsedDrawY, fraction, this.positionInterpolator);
        this.currentBounds.right = lerp(this.expandedBounds.right, this.collapsedBounds.right, fraction, this.positionInterpolator);
        this.currentBounds.bottom = lerp(this.expandedBounds.bottom, this.collapsedBounds.bottom, fraction, this.positionInterpolator);
        this.currentDrawX = lerp(this.expandedDrawX, this.collapsedDrawX, fraction, this.positionInterpolator);
        this.currentDrawY = lerp(this.expandedDrawY, this.collapsedDrawY, fraction, this.positionInterpolator);
        setInterpolatedTextSize(lerp(this.expandedTextSize, this.collapsedTextSize, fraction, this.textSizeInterpolator));

        this.collapsedTextBlend = 1.0f - lerp(0.0f, 1.0f, 1.0f - fraction, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        ViewCompat.postInvalidateOnAnimation(this.view);
        this.expandedTextBlend = lerp(1.0f, 0.0f, fraction, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        ViewCompat.postInvalidateOnAnimation(this.view);

        ColorStateList collapsedColor = this.collapsedTextColor;
        ColorStateList expandedColor = this.expandedTextColor;
        // This compares references, so only the very same ColorStateList object skips blending.
        if (collapsedColor != expandedColor) {
            this.textPaint.setColor(blendColors(getCurrentColor(expandedColor), getCurrentCollapsedTextColor(), fraction));
        } else {
            this.textPaint.setColor(getCurrentCollapsedTextColor());
        }
        float letterSpace = this.collapsedLetterSpacing;
        // Zero spacing skips the interpolation and stays at exactly 0.
        if (letterSpace != 0.0f) {
            letterSpace = lerp(0.0f, letterSpace, fraction, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        } else {
            letterSpace = 0;
        }
        this.textPaint.setLetterSpacing(letterSpace);
        // With a null interpolator, shadow radius and offsets follow the raw fraction from 0
        // toward collapsedShadowRadius, collapsedShadowDx and collapsedShadowDy.
        float radius = lerp(0.0f, this.collapsedShadowRadius, fraction, null);
        float dx = lerp(0.0f, this.collapsedShadowDx, fraction, null);
        float dy = lerp(0.0f, this.collapsedShadowDy, fraction, null);
        // The shadow color starts from 0, which getCurrentColor returns for null, and blends toward
        // the collapsedShadowColor for the current state.
        this.textPaint.setShadowLayer(radius, dx, dy, blendColors(getCurrentColor(null), getCurrentColor(this.collapsedShadowColor), fraction));

        ViewCompat.postInvalidateOnAnimation(this.view);

    }

    /**
     * Measures with the separate tmpPaint so textPaint's size, typeface and spacing stay unchanged.
     * Returns the positive height above the baseline at collapsedTextSize.
     */
    public float getCollapsedTextHeight() {
        this.tmpPaint.setTextSize(this.collapsedTextSize);
        this.tmpPaint.setTypeface(this.collapsedTypeface);
        this.tmpPaint.setLetterSpacing(this.collapsedLetterSpacing);
        return -this.tmpPaint.ascent();
    }

    /**
     * Checks the whole text. The result is stored in isRtl and later passed as the layout direction (1
     * = RTL) when resolving gravity.
     */
    public final boolean calculateIsRtl(CharSequence text) {
        boolean isRtl = ViewCompat.getLayoutDirection(this.view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        TextDirectionHeuristicCompat heuristic = isRtl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        int length = text.length();
        return heuristic.isRtl(text, 0, length);
    }

    /**
     * Recomputes the collapsed origin (collapsedDrawX, collapsedDrawY) and expanded origin
     * (expandedDrawX, expandedDrawY). It lays text out at collapsedTextSize, then at
     * expandedTextSize, then restores the size saved from currentTextSize.
     */
    public void recalculate() {
        float currentFraction;
        float currentTextSize;
        int collapsedAbsGravity;
        // Before the view has a size, nothing is recomputed and the old positions stay.
        if (this.view.getHeight() > 0 && this.view.getWidth() > 0) {
            currentTextSize = this.currentTextSize;
            calculateUsingTextSize(this.collapsedTextSize, false);
            CharSequence textToDraw = this.textToDraw;
            if (textToDraw != null && this.textLayout != null) {
                // Shortens textToDraw to the layout width with a trailing ellipsis for the collapsed
                // measurement.
                this.textToDrawCollapsed = TextUtils.ellipsize(textToDraw, this.textPaint, (float) this.textLayout.getWidth(), TextUtils.TruncateAt.END);
            }

            float textWidth = 0;
            if (this.textToDrawCollapsed != null) {
                TextPaint spacedPaint = new TextPaint(this.textPaint);
                spacedPaint.setLetterSpacing(this.collapsedLetterSpacing);
                CharSequence collapsedText = this.textToDrawCollapsed;
                // Measured on a copy so the extra letter spacing does not stick to textPaint.
                this.collapsedTextWidth = spacedPaint.measureText(collapsedText, 0, collapsedText.length());
            } else {
                this.collapsedTextWidth = textWidth;
            }
            collapsedAbsGravity = Gravity.getAbsoluteGravity(this.collapsedTextGravity, this.isRtl ? 1 : 0);
            // Top, bottom, or else centered.
            int verticalGravity = collapsedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (verticalGravity == Gravity.TOP) {
                this.collapsedDrawY = (float) this.collapsedBounds.top;
            } else if (verticalGravity != Gravity.BOTTOM) {
                // Centers the font's full height: centerY 100, ascent -15 and descent 5 give
                // collapsedDrawY = 100 - 10 = 90.
                this.collapsedDrawY = ((float) this.collapsedBounds.centerY()) - ((this.textPaint.descent() - this.textPaint.ascent()) / 2.0f);
            } else {
                // Ascent is negative, so bottom 200 with ascent -15 gives collapsedDrawY = 185.
                this.collapsedDrawY = ((float) this.collapsedBounds.bottom) + this.textPaint.ascent();
            }
            // Centered, right, or else the left edge.
            int horizontalGravity = collapsedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                // A width of 80 centered in a box with centerX 200 starts at 160.
                this.collapsedDrawX = ((float) this.collapsedBounds.centerX()) - (this.collapsedTextWidth / 2.0f);
            } else if (horizontalGravity != Gravity.RIGHT) {
                this.collapsedDrawX = (float) this.collapsedBounds.left;
            } else {
                this.collapsedDrawX = ((float) this.collapsedBounds.right) - this.collapsedTextWidth;
            }
            // Switches to expandedTextSize before measuring the expanded position.
            calculateUsingTextSize(this.expandedTextSize, false);
            float textHeight = 0.0f;
            if (this.textLayout != null) {
                textHeight = this.textLayout.getHeight();
            }
            if (this.textLayout != null) {
                this.textLayout.getLineCount();
            }
            if (this.textToDraw != null) {
                textWidth = this.textPaint.measureText(this.textToDraw, 0, this.textToDraw.length());
            }
            if (this.textLayout != null) {
                this.textLayout.getLineLeft(0);
            }
            int expandedAbsGravity = Gravity.getAbsoluteGravity(this.expandedTextGravity, this.isRtl ? 1 : 0);
            int expandedVertical = expandedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (expandedVertical == Gravity.TOP) {
                this.expandedDrawY = (float) this.expandedBounds.top;
            } else if (expandedVertical != Gravity.BOTTOM) {
                // Centers on the StaticLayout's height, which counts as 0 when there is no layout.
                this.expandedDrawY = ((float) this.expandedBounds.centerY()) - (textHeight / 2.0f);
            } else {
                this.expandedDrawY = (((float) this.expandedBounds.bottom) - textHeight) + this.textPaint.descent();
            }
            int expandedHorizontal = expandedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            // Uses the same horizontal rule as the collapsed text, but with the full width of textToDraw
            // rather than the ellipsized width.
            float left = expandedHorizontal != Gravity.CENTER_HORIZONTAL ? expandedHorizontal != Gravity.RIGHT ? (float) this.expandedBounds.left : ((float) this.expandedBounds.right) - textWidth : ((float) this.expandedBounds.centerX()) - (textWidth / 2.0f);
            this.expandedDrawX = left;
            Bitmap bitmap = this.expandedTitleTexture;
            // Positions changed, so any cached bitmap no longer matches and is released.
            if (bitmap != null) {
                bitmap.recycle();
                this.expandedTitleTexture = null;
            }
            // Restores the size saved from currentTextSize before the two measuring passes.
            setInterpolatedTextSize(currentTextSize);
            currentFraction = this.expandedFraction;
        } else {
            return;
        }
        // Re-applies the current fraction so drawing reflects the new positions at once.
        calculateOffsets(currentFraction);
    }

    /**
     * Clamps to [0,1], so 1.3 becomes 1 and -0.2 becomes 0. Recomputes only when the clamped value
     * changes.
     */
    public void setExpansionFraction(float fraction) {
        float clamped;
        if (fraction < 0.0f) {
            clamped = 0.0f;
        } else if (fraction > 1.0f) {
            clamped = 1.0f;
        } else {
            clamped = fraction;
        }
        if (clamped != this.expandedFraction) {
            this.expandedFraction = clamped;
            calculateOffsets(this.expandedFraction);
        }
    }

    public final void setInterpolatedTextSize(float textSize) {
        calculateUsingTextSize(textSize, false);
        ViewCompat.postInvalidateOnAnimation(this.view);
    }

    /**
     * Sets both collapsedTypeface and expandedTypeface to newFont, and redoes the layout only if
     * either one changed.
     */
    public void setTypefaces(Typeface newFont) {
        boolean textChanged;
        CancelableFontCallback fontCallback = this.collapsedFontCallback;
        if (fontCallback != null) {
            fontCallback.cancelled = true;
        }
        if (this.collapsedTypeface != newFont) {
            this.collapsedTypeface = newFont;
            textChanged = true;
        } else {
            textChanged = false;
        }
        if (this.expandedTypeface != newFont) {
            this.expandedTypeface = newFont;
            textChanged = true;
        }
        if (textChanged) {
            recalculate();
        }
    }

    /**
     * Builds textLayout for text, and does nothing while text is null. Within 0.001 of
     * collapsedTextSize it uses that size, scale 1 and collapsedTypeface; otherwise it uses
     * expandedTextSize, expandedTypeface and scale textSize / expandedTextSize.
     */
    public final void calculateUsingTextSize(float textSize, boolean forceRecalculate) {
        boolean typefaceChanged;
        boolean updateDrawText;
        float availableWidth;
        float expandedWidth;
        float scaledWidth;
        float newTextSize;
        if (this.text != null) {
            availableWidth = (float) this.collapsedBounds.width();
            expandedWidth = (float) this.expandedBounds.width();
            if (Math.abs(textSize - this.collapsedTextSize) < 0.001f) {
                newTextSize = this.collapsedTextSize;
                this.scale = 1.0f;
                Typeface previousTypeface = this.currentTypeface;
                Typeface typeface = this.collapsedTypeface;
                if (previousTypeface != typeface) {
                    this.currentTypeface = typeface;
                    typefaceChanged = true;
                } else {
                    typefaceChanged = false;
                }
            } else {
                newTextSize = this.expandedTextSize;
                Typeface previousTypeface = this.currentTypeface;
                Typeface typeface = this.expandedTypeface;
                if (previousTypeface != typeface) {
                    this.currentTypeface = typeface;
                    typefaceChanged = true;
                } else {
                    typefaceChanged = false;
                }
                boolean textSizeMatches = Math.abs(textSize - this.expandedTextSize) < 0.001f;
                if (textSizeMatches) {
                    this.scale = 1.0f;
                } else {
                    // A textSize of 12 with expandedTextSize = 15 gives scale = 0.8.
                    this.scale = textSize / this.expandedTextSize;
                }
                // The defaults expandedTextSize = collapsedTextSize = 15 give a ratio of 1.
                float sizeRatio = this.collapsedTextSize / this.expandedTextSize;
                // Use the expanded width unless, scaled to the collapsed size, it would exceed the collapsed bounds
                if (forceRecalculate || !(expandedWidth * sizeRatio > availableWidth)) {
                    availableWidth = expandedWidth;
                } else {
                    // Collapsed width 100, ratio 0.5 and expanded width 300: 150 > 100, so the
                    // width becomes min(200, 300) = 200.
                    availableWidth = Math.min(availableWidth / sizeRatio, expandedWidth);
                }
            }
            if (availableWidth > 0.0f) {
                // The layout is rebuilt only when the base size changes, boundsChanged is set, or the
                // typeface changed; boundsChanged is cleared here. With no width, currentTextSize and
                // boundsChanged stay untouched.
                updateDrawText = this.currentTextSize != newTextSize || this.boundsChanged || typefaceChanged;
                this.currentTextSize = newTextSize;
                this.boundsChanged = false;
                scaledWidth = availableWidth;
            } else {
                scaledWidth = availableWidth;
                updateDrawText = typefaceChanged;
            }
            // When there is no layout yet (textToDraw is null), one is always built.
            if (this.textToDraw == null || updateDrawText) {
                this.textPaint.setTextSize(this.currentTextSize);
                this.textPaint.setTypeface(this.currentTypeface);
                // Linear text is on whenever drawing is scaled, that is, whenever scale is not 1.
                this.textPaint.setLinearText(this.scale != 1.0f);
                this.isRtl = calculateIsRtl(this.text);
                StaticLayout layout = null;
                try {
                    // The width truncates to int, so 199.9 lays out at 199.
                    StaticLayoutBuilderCompat builder = new StaticLayoutBuilderCompat(this.text, this.textPaint, (int) scaledWidth);
                    builder.ellipsize = TextUtils.TruncateAt.END;
                    builder.isRtl = this.isRtl;
                    builder.alignment = Layout.Alignment.ALIGN_NORMAL;
                    builder.includePad = false;
                    builder.maxLines = 1;
                    builder.lineSpacingAdd = 0.0f;
                    builder.lineSpacingMultiplier = 1.0f;
                    builder.hyphenationFrequency = this.hyphenationFrequency;
                    layout = builder.build();
                } catch (StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException e) {
                    Log.e("CollapsingTextHelper", e.getCause().getMessage(), e);
                }
                Objects.requireNonNull(layout);
                this.textLayout = layout;
                this.textToDraw = layout.getText();
            }
        }
    }

    /**
     * A null list gives 0. Otherwise it returns the color for the state array, or the default color
     * when state is unset; a state missing from the list yields 0.
     */
    public final int getCurrentColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return 0;
        }
        int[] states = this.state;
        if (states != null) {
            return colorStateList.getColorForState(states, 0);
        }
        return colorStateList.getDefaultColor();
    }

    /**
     * Blends each ARGB channel, where ratio 0 gives color1 and ratio 1 gives color2. Channels
     * truncate: alpha 255 and 0 at ratio 0.25 give 191.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1.0f - ratio;
        return Color.argb((int) ((((float) Color.alpha(color1)) * inverseRatio) + (((float) Color.alpha(color2)) * ratio)), (int) ((((float) Color.red(color1)) * inverseRatio) + (((float) Color.red(color2)) * ratio)), (int) ((((float) Color.green(color1)) * inverseRatio) + (((float) Color.green(color2)) * ratio)), (int) ((((float) Color.blue(color1)) * inverseRatio) + (((float) Color.blue(color2)) * ratio)));
    }

    public static float lerp(float startValue, float endValue, float fraction, TimeInterpolator interpolator) {
        if (interpolator != null) {
            // When given, the interpolator reshapes the fraction before it is passed on.
            fraction = interpolator.getInterpolation(fraction);
        }
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }

    public CollapsingTextHelper(View view) {
        this.view = view;
        // tmpPaint starts as a copy of textPaint.
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        this.tmpPaint = new TextPaint(this.textPaint);
        this.collapsedBounds = new Rect();
        this.expandedBounds = new Rect();
        this.currentBounds = new RectF();
        this.fadeModeThresholdFraction = 0.5f;

        // Both expanded and collapsed text start centered vertically.
        this.expandedTextGravity = Gravity.CENTER_VERTICAL;
        this.collapsedTextGravity = Gravity.CENTER_VERTICAL;
        this.expandedTextSize = 15.0f;
        this.collapsedTextSize = 15.0f;
        this.hyphenationFrequency = StaticLayoutBuilderCompat.DEFAULT_HYPHENATION_FREQUENCY;
    }

    public void onBoundsChanged() {
        // True only when both bounds have positive width and height.
        this.drawTitle = this.collapsedBounds.width() > 0 && this.collapsedBounds.height() > 0 && this.expandedBounds.width() > 0 && this.expandedBounds.height() > 0;
    }

    public void setCollapsedTextColor(ColorStateList textColor) {
        // This compares references, so the layout is redone only when a different ColorStateList
        // object is set.
        if (this.collapsedTextColor != textColor) {
            this.collapsedTextColor = textColor;
            recalculate();
        }
    }

    public void setCollapsedTextGravity(int gravity) {
        if (this.collapsedTextGravity != gravity) {
            this.collapsedTextGravity = gravity;
            recalculate();
        }
    }

    public static boolean rectEquals(Rect rect, int left, int top, int right, int bottom) {
        // Exact match on all four edges.
        return rect.left == left && rect.top == top && rect.right == right && rect.bottom == bottom;
    }

    public int getCurrentCollapsedTextColor() {
        // Collapsed text color for the state array.
        return getCurrentColor(this.collapsedTextColor);
    }


}
