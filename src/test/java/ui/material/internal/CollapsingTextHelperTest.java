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
        helper.e.set(40, 100, 400, 200);
        helper.f.set(10, 0, 300, 50);
        helper.h = Gravity.TOP | Gravity.LEFT;
        helper.j = 30f;
        helper.k = 15f;
        helper.l = ColorStateList.valueOf(Color.RED);
        helper.m = ColorStateList.valueOf(Color.BLUE);
        helper.x = "Calendrier";
        helper.m(Gravity.TOP | Gravity.LEFT);
    }

    @Test
    public void expandedStateUsesTheExpandedSizeColourAndBounds() {
        assertEquals(30f, helper.F.getTextSize(), 0f);
        assertEquals(1f, helper.B, 0f);
        assertEquals(Color.RED, helper.F.getColor());
        assertEquals(40f, helper.r, 0f);
        assertEquals(100f, helper.s, 0f);
        assertEquals(40f, helper.g.left, 0f);
        assertEquals(200f, helper.g.bottom, 0f);
    }

    @Test
    public void collapsedStateUsesTheCollapsedSizeColourAndBounds() {
        helper.n(1.3f);
        assertEquals(1f, helper.c, 0f);
        assertEquals(15f, helper.F.getTextSize(), 0f);
        assertEquals(Color.BLUE, helper.F.getColor());
        assertEquals(10f, helper.r, 0f);
        assertEquals(0f, helper.s, 0f);
        assertEquals(300f, helper.g.right, 0f);
        assertEquals(50f, helper.g.bottom, 0f);
    }

    @Test
    public void halfwayScalesTheExpandedTextAndBlendsColourAndPosition() {
        helper.n(0.5f);
        assertEquals(30f, helper.F.getTextSize(), 0f);
        assertEquals(0.75f, helper.B, 1e-6f);
        assertEquals(Color.argb(255, 127, 0, 127), helper.F.getColor());
        assertEquals(25f, helper.r, 0f);
        assertEquals(50f, helper.s, 0f);
        assertEquals(350f, helper.g.right, 0f);
        assertEquals(125f, helper.g.bottom, 0f);
    }

    @Test
    public void theSameColourListForBothStatesIsNotBlended() {
        helper.l(helper.l);
        helper.n(0.5f);
        assertEquals(Color.RED, helper.F.getColor());
    }
}
