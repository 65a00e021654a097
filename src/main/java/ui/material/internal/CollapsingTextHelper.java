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
 * Positions text between expanded bounds e and collapsed bounds f as fraction c runs from 0 to 1.
 * Sizes j (expanded) and k (collapsed) both default to 15.
 */
public final class CollapsingTextHelper {
    public Bitmap A;
    public float B;
    public float C;
    public int[] D;
    public boolean E;
    public TimeInterpolator H;
    public TimeInterpolator I;
    public float J;
    public float K;
    public float L;
    public ColorStateList M;
    public float N;
    public StaticLayout O;
    public float P;
    public float Q;
    public float R;
    public CharSequence S;
    public boolean b;
    public float c;
    public ColorStateList l;
    public ColorStateList m;
    public float n;
    public float o;
    public float p;
    public float q;
    public float r;
    public float s;
    public Typeface t;
    public Typeface u_2;
    public Typeface v;
    public CancelableFontCallback w;
    public CharSequence x;
    public CharSequence y;
    public boolean z;
    public int h;
    public int i;
    public float j;
    public float k;
    public int T;
    public final View a;
    public final TextPaint F;
    public final TextPaint G;
    public final Rect f;
    public final Rect e;
    public final RectF g;
    public float d_3;

    /**
     * Applies one animation step: it moves rect g and the draw origin (r, s), resizes the text,
     * then updates paint color, letter spacing and shadow.
     */
    public final void c(float fraction) {

        this.g.left = h(this.e.left, this.f.left, fraction, this.H);
        this.g.top = h(this.n, this.o, fraction, this.H);
        this.g.right = h(this.e.right, this.f.right, fraction, this.H);
        this.g.bottom = h(this.e.bottom, this.f.bottom, fraction, this.H);
        this.r = h(this.p, this.q, fraction, this.H);
        this.s = h(this.n, this.o, fraction, this.H);
        o(h(this.j, this.k, fraction, this.I));

        this.Q = 1.0f - h(0.0f, 1.0f, 1.0f - fraction, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        ViewCompat.postInvalidateOnAnimation(this.a);
        this.R = h(1.0f, 0.0f, fraction, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        ViewCompat.postInvalidateOnAnimation(this.a);

        ColorStateList collapsedColor = this.m;
        ColorStateList expandedColor = this.l;
        // This compares references, so only the very same ColorStateList object skips blending.
        if (collapsedColor != expandedColor) {
            this.F.setColor(a(g(expandedColor), f(), fraction));
        } else {
            this.F.setColor(f());
        }
        float letterSpace = this.N;
        // Zero spacing skips the interpolation and stays at exactly 0.
        if (letterSpace != 0.0f) {
            letterSpace = h(0.0f, letterSpace, fraction, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        } else {
            letterSpace = 0;
        }
        this.F.setLetterSpacing(letterSpace);
        // With a null interpolator, shadow radius and offsets follow the raw fraction from 0
        // toward J, K and L.
        float radius = h(0.0f, this.J, fraction, null);
        float dx = h(0.0f, this.K, fraction, null);
        float dy = h(0.0f, this.L, fraction, null);
        // The shadow color starts from 0, which g returns for null, and blends toward M's color
        // for the current state.
        this.F.setShadowLayer(radius, dx, dy, a(g(null), g(this.M), fraction));

        ViewCompat.postInvalidateOnAnimation(this.a);

    }

    /**
     * Measures with the separate paint G so F's size, typeface and spacing stay unchanged. Returns
     * the positive height above the baseline at collapsed size k.
     */
    public float e() {
        this.G.setTextSize(this.k);
        this.G.setTypeface(this.t);
        this.G.setLetterSpacing(this.N);
        return -this.G.ascent();
    }

    /**
     * Checks the whole text. The result is stored in z and later passed as the layout direction (1
     * = RTL) when resolving gravity.
     */
    public final boolean b(CharSequence text) {
        boolean isRtl = ViewCompat.getLayoutDirection(this.a) == ViewCompat.LAYOUT_DIRECTION_RTL;
        TextDirectionHeuristicCompat heuristic = isRtl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        int length = text.length();
        return heuristic.isRtl(text, 0, length);
    }

    /**
     * Recomputes the collapsed origin (o, q) and expanded origin (n, p). It lays text out at k,
     * then at j, then restores the size saved from C.
     */
    public void j() {
        float mCurTextSize;
        float mCurTextSize2;
        int collapsedAbsGravity;
        // Before the view has a size, nothing is recomputed and the old positions stay.
        if (this.a.getHeight() > 0 && this.a.getWidth() > 0) {
            mCurTextSize2 = this.C;
            d(this.k, false);
            CharSequence CuteText = this.y;
            if (CuteText != null && this.O != null) {
                // Shortens y to the layout width with a trailing ellipsis for the collapsed
                // measurement.
                this.S = TextUtils.ellipsize(CuteText, this.F, (float) this.O.getWidth(), TextUtils.TruncateAt.END);
            }

            float textWidth = 0;
            if (this.S != null) {
                TextPaint MTextPaint = new TextPaint(this.F);
                MTextPaint.setLetterSpacing(this.N);
                CharSequence compar = this.S;
                // Measured on a copy so the extra letter spacing does not stick to F.
                this.P = MTextPaint.measureText(compar, 0, compar.length());
            } else {
                this.P = textWidth;
            }
            collapsedAbsGravity = Gravity.getAbsoluteGravity(this.i, this.z ? 1 : 0);
            // Top, bottom, or else centered.
            int verticalGravity = collapsedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (verticalGravity == Gravity.TOP) {
                this.o = (float) this.f.top;
            } else if (verticalGravity != Gravity.BOTTOM) {
                // Centers the font's full height: centerY 100, ascent -15 and descent 5 give o =
                // 100 - 10 = 90.
                this.o = ((float) this.f.centerY()) - ((this.F.descent() - this.F.ascent()) / 2.0f);
            } else {
                // Ascent is negative, so bottom 200 with ascent -15 gives o = 185.
                this.o = ((float) this.f.bottom) + this.F.ascent();
            }
            // Centered, right, or else the left edge.
            int horizontalGravity = collapsedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                // A width of 80 centered in a box with centerX 200 starts at 160.
                this.q = ((float) this.f.centerX()) - (this.P / 2.0f);
            } else if (horizontalGravity != Gravity.RIGHT) {
                this.q = (float) this.f.left;
            } else {
                this.q = ((float) this.f.right) - this.P;
            }
            // Switches to expanded size j before measuring the expanded position.
            d(this.j, false);
            float textHeight = 0.0f;
            StaticLayout staticLayout = this.O;
            if (staticLayout != null) {
                textHeight = (float) staticLayout.getHeight();
            }
            StaticLayout staticLayout2 = this.O;
            if (staticLayout2 != null) {
                staticLayout2.getLineCount();
            }
            CharSequence charSequence = this.y;
            if (charSequence != null) {
                textWidth = this.F.measureText(charSequence, 0, charSequence.length());
            }
            StaticLayout staticLayout3 = this.O;
            if (staticLayout3 != null) {
                staticLayout3.getLineLeft(0);
            }
            int expandedAbsGravity = Gravity.getAbsoluteGravity(this.h, this.z ? 1 : 0);
            int expandedVertical = expandedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (expandedVertical == Gravity.TOP) {
                this.n = (float) this.e.top;
            } else if (expandedVertical != Gravity.BOTTOM) {
                // Centers on the StaticLayout's height, which counts as 0 when there is no layout.
                this.n = ((float) this.e.centerY()) - (textHeight / 2.0f);
            } else {
                this.n = (((float) this.e.bottom) - textHeight) + this.F.descent();
            }
            int expandedHorizontal = expandedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            // Uses the same horizontal rule as the collapsed text, but with the full width of y
            // rather than the ellipsized width.
            float left = expandedHorizontal != Gravity.CENTER_HORIZONTAL ? expandedHorizontal != Gravity.RIGHT ? (float) this.e.left : ((float) this.e.right) - textWidth : ((float) this.e.centerX()) - (textWidth / 2.0f);
            this.p = left;
            Bitmap bitmap = this.A;
            // Positions changed, so any cached bitmap no longer matches and is released.
            if (bitmap != null) {
                bitmap.recycle();
                this.A = null;
            }
            // Restores the size saved from C before the two measuring passes.
            o(mCurTextSize2);
            mCurTextSize = this.c;
        } else {
            return;
        }
        // Re-applies the current fraction so drawing reflects the new positions at once.
        c(mCurTextSize);
    }

    /**
     * Clamps to [0,1], so 1.3 becomes 1 and -0.2 becomes 0. Recomputes only when the clamped value
     * changes.
     */
    public void n(float fraction) {
        float clamped;
        if (fraction < 0.0f) {
            clamped = 0.0f;
        } else if (fraction > 1.0f) {
            clamped = 1.0f;
        } else {
            clamped = fraction;
        }
        if (clamped != this.c) {
            this.c = clamped;
            c(this.c);
        }
    }

    public final void o(float textSize) {
        d(textSize, false);
        View view = this.a;
        ViewCompat.postInvalidateOnAnimation(view);
    }

    /**
     * Sets both typefaces t and u_2 to newFont, and redoes the layout only if either one changed.
     */
    public void p(Typeface newFont) {
        boolean textChanged;
        CancelableFontCallback fontCallback = this.w;
        if (fontCallback != null) {
            fontCallback.cancelled = true;
        }
        if (this.t != newFont) {
            this.t = newFont;
            textChanged = true;
        } else {
            textChanged = false;
        }
        if (this.u_2 != newFont) {
            this.u_2 = newFont;
            textChanged = true;
        }
        if (textChanged) {
            j();
        }
    }

    /**
     * Builds layout O for text x, and does nothing while x is null. Within 0.001 of k it uses k,
     * scale 1 and typeface t; otherwise it uses j, typeface u_2 and scale textSize / j.
     */
    public final void d(float textSize, boolean hasRtlMargin) {
        boolean expandTypefaceSet;
        boolean shouldDrawWithLinearText;
        float availableWidth;
        float availableExpandWidth;
        float scaledWidth;
        float currentTextSize2;
        if (this.x != null) {
            availableWidth = (float) this.f.width();
            availableExpandWidth = (float) this.e.width();
            if (Math.abs(textSize - this.k) < 0.001f) {
                currentTextSize2 = this.k;
                this.B = 1.0f;
                Typeface currentTypeface2 = this.v;
                Typeface typeface = this.t;
                if (currentTypeface2 != typeface) {
                    this.v = typeface;
                    expandTypefaceSet = true;
                } else {
                    expandTypefaceSet = false;
                }
            } else {
                currentTextSize2 = this.j;
                Typeface currentTypeface3 = this.v;
                Typeface typeface2 = this.u_2;
                if (currentTypeface3 != typeface2) {
                    this.v = typeface2;
                    expandTypefaceSet = true;
                } else {
                    expandTypefaceSet = false;
                }
                boolean textSizeMatches = Math.abs(textSize - this.j) < 0.001f;
                if (textSizeMatches) {
                    this.B = 1.0f;
                } else {
                    // A textSize of 12 with j = 15 gives B = 0.8.
                    this.B = textSize / this.j;
                }
                // The defaults j = k = 15 give a ratio of 1.
                float sizeRatio = this.k / this.j;
                // Use the expanded width unless, scaled to the collapsed size, it would exceed the collapsed bounds
                if (hasRtlMargin || !(availableExpandWidth * sizeRatio > availableWidth)) {
                    availableWidth = availableExpandWidth;
                } else {
                    // Collapsed width 100, ratio 0.5 and expanded width 300: 150 > 100, so the
                    // width becomes min(200, 300) = 200.
                    availableWidth = Math.min(availableWidth / sizeRatio, availableExpandWidth);
                }
            }
            if (availableWidth > 0.0f) {
                // The layout is rebuilt only when the base size changes, E is set, or the typeface
                // changed; E is cleared here. With no width, C and E stay untouched.
                shouldDrawWithLinearText = this.C != currentTextSize2 || this.E || expandTypefaceSet;
                this.C = currentTextSize2;
                this.E = false;
                scaledWidth = availableWidth;
            } else {
                scaledWidth = availableWidth;
                shouldDrawWithLinearText = expandTypefaceSet;
            }
            // When there is no layout yet (y is null), one is always built.
            if (this.y == null || shouldDrawWithLinearText) {
                this.F.setTextSize(this.C);
                this.F.setTypeface(this.v);
                TextPaint textPaint = this.F;
                // Linear text is on whenever drawing is scaled, that is, whenever B is not 1.
                textPaint.setLinearText(this.B != 1.0f);
                this.z = b(this.x);
                StaticLayout layout = null;
                try {
                    CharSequence charSequence = this.x;
                    TextPaint textPaint2 = this.F;
                    // The width truncates to int, so 199.9 lays out at 199.
                    StaticLayoutBuilderCompat builder = new StaticLayoutBuilderCompat(charSequence, textPaint2, (int) scaledWidth);
                    builder.ellipsize = TextUtils.TruncateAt.END;
                    builder.isRtl = this.z;
                    builder.alignment = Layout.Alignment.ALIGN_NORMAL;
                    builder.includePad = false;
                    builder.maxLines = 1;
                    builder.lineSpacingAdd = 0.0f;
                    builder.lineSpacingMultiplier = 1.0f;
                    builder.hyphenationFrequency = this.T;
                    layout = builder.build();
                } catch (StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException e) {
                    Log.e("CollapsingTextHelper", e.getCause().getMessage(), e);
                }
                Objects.requireNonNull(layout);
                this.O = layout;
                this.y = layout.getText();
            }
        }
    }

    /**
     * A null list gives 0. Otherwise it returns the color for state array D, or the default color
     * when D is unset; a state missing from the list yields 0.
     */
    public final int g(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return 0;
        }
        int[] states = this.D;
        if (states != null) {
            return colorStateList.getColorForState(states, 0);
        }
        return colorStateList.getDefaultColor();
    }

    /**
     * Blends each ARGB channel, where ratio 0 gives color1 and ratio 1 gives color2. Channels
     * truncate: alpha 255 and 0 at ratio 0.25 give 191.
     */
    public static int a(int color1, int color2, float ratio) {
        float inverseRatio = 1.0f - ratio;
        return Color.argb((int) ((((float) Color.alpha(color1)) * inverseRatio) + (((float) Color.alpha(color2)) * ratio)), (int) ((((float) Color.red(color1)) * inverseRatio) + (((float) Color.red(color2)) * ratio)), (int) ((((float) Color.green(color1)) * inverseRatio) + (((float) Color.green(color2)) * ratio)), (int) ((((float) Color.blue(color1)) * inverseRatio) + (((float) Color.blue(color2)) * ratio)));
    }

    public static float h(float startValue, float endValue, float fraction, TimeInterpolator interpolator) {
        if (interpolator != null) {
            // When given, the interpolator reshapes the fraction before it is passed on.
            fraction = interpolator.getInterpolation(fraction);
        }
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }

    public CollapsingTextHelper(View view) {
        this.a = view;
        // G starts as a copy of F.
        this.F = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        this.G = new TextPaint(this.F);
        this.f = new Rect();
        this.e = new Rect();
        this.g = new RectF();
        this.d_3 = 0.5f;

        // Both expanded and collapsed text start centered vertically.
        this.h = Gravity.CENTER_VERTICAL;
        this.i = Gravity.CENTER_VERTICAL;
        this.j = 15.0f;
        this.k = 15.0f;
        this.T = StaticLayoutBuilderCompat.DEFAULT_HYPHENATION_FREQUENCY;
    }

    public void i() {
        // True only when both bounds have positive width and height.
        this.b = this.f.width() > 0 && this.f.height() > 0 && this.e.width() > 0 && this.e.height() > 0;
    }

    public void l(ColorStateList textColor) {
        // This compares references, so the layout is redone only when a different ColorStateList
        // object is set.
        if (this.m != textColor) {
            this.m = textColor;
            j();
        }
    }

    public void m(int gravity) {
        if (this.i != gravity) {
            this.i = gravity;
            j();
        }
    }

    public static boolean k(Rect rect, int left, int top, int right, int bottom) {
        // Exact match on all four edges.
        return rect.left == left && rect.top == top && rect.right == right && rect.bottom == bottom;
    }

    public int f() {
        // Collapsed text color for state array D.
        return g(this.m);
    }


}
