/*
 * Checks how CollapsingTextHelper places and styles its text between the expanded and collapsed
 * states: setUp fixes both bounds, sizes and colours, and each test sets a fraction and reads back
 * the paint, scale, draw point and current bounds.
 */
package ui.material.internal;

import static org.junit.Assert.assertEquals;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollapsingTextHelperTest {
    private CollapsingTextHelper helper;

    @Before
    public void setUp() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 200);
        helper = new CollapsingTextHelper(view);
        helper.expandedBounds.set(40, 100, 400, 200);
        helper.collapsedBounds.set(10, 0, 300, 50);
        helper.expandedTextGravity = Gravity.TOP | Gravity.LEFT;
        helper.expandedTextSize = 30f;
        helper.collapsedTextSize = 15f;
        helper.expandedTextColor = ColorStateList.valueOf(Color.RED);
        helper.collapsedTextColor = ColorStateList.valueOf(Color.BLUE);
        helper.text = "Calendrier";
        // The expanded-state test calls nothing after setUp, and every field it checks is set
        // after the constructor runs, so its values must come from this last call.
        helper.setCollapsedTextGravity(Gravity.TOP | Gravity.LEFT);
    }

    @Test
    public void expandedStateUsesTheExpandedSizeColourAndBounds() {
        assertEquals(30f, helper.textPaint.getTextSize(), 0f);
        assertEquals(1f, helper.scale, 0f);
        assertEquals(Color.RED, helper.textPaint.getColor());
        assertEquals(40f, helper.currentDrawX, 0f);
        assertEquals(100f, helper.currentDrawY, 0f);
        assertEquals(40f, helper.currentBounds.left, 0f);
        assertEquals(200f, helper.currentBounds.bottom, 0f);
    }

    @Test
    public void collapsedStateUsesTheCollapsedSizeColourAndBounds() {
        // A fraction above 1 is clamped to 1, so this gives the fully collapsed state.
        helper.setExpansionFraction(1.3f);
        assertEquals(1f, helper.expandedFraction, 0f);
        assertEquals(15f, helper.textPaint.getTextSize(), 0f);
        assertEquals(Color.BLUE, helper.textPaint.getColor());
        assertEquals(10f, helper.currentDrawX, 0f);
        assertEquals(0f, helper.currentDrawY, 0f);
        assertEquals(300f, helper.currentBounds.right, 0f);
        assertEquals(50f, helper.currentBounds.bottom, 0f);
    }

    @Test
    public void halfwayScalesTheExpandedTextAndBlendsColourAndPosition() {
        helper.setExpansionFraction(0.5f);
        // The paint keeps the expanded size and the shrink goes into scale: lerp(30, 15, 0.5) =
        // 22.5, and 22.5 / 30 = 0.75.
        assertEquals(30f, helper.textPaint.getTextSize(), 0f);
        assertEquals(0.75f, helper.scale, 1e-6f);
        // Red (255, 0, 0) and blue (0, 0, 255) at 0.5 give 127.5 per channel, stored as 127.
        assertEquals(Color.argb(255, 127, 0, 127), helper.textPaint.getColor());
        // Each position is a lerp of the two bounds: x from 40 to 10 gives 25, y from 100 to 0
        // gives 50, right from 400 to 300 gives 350, bottom from 200 to 50 gives 125.
        assertEquals(25f, helper.currentDrawX, 0f);
        assertEquals(50f, helper.currentDrawY, 0f);
        assertEquals(350f, helper.currentBounds.right, 0f);
        assertEquals(125f, helper.currentBounds.bottom, 0f);
    }

    @Test
    public void theSameColourListForBothStatesIsNotBlended() {
        // When both states share one colour list, the colour stays red at 0.5 instead of turning
        // purple.
        helper.setCollapsedTextColor(helper.expandedTextColor);
        helper.setExpansionFraction(0.5f);
        assertEquals(Color.RED, helper.textPaint.getColor());
    }
}
