/*
 * Checks that the rounded-corner frame reads its radius from the cornerRadius attribute. It also
 * checks that the frame clips its child to that radius when drawn into a bitmap.
 */
package com.selnotix.gifmaker.photogifmaker.videogifmaker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundCornerFrameLayoutTest {

    @Test
    public void childrenAreClippedToTheRadiusOfItsAttribute() {
        // Given in px, so the value is exactly 30 whatever the screen density.
        Delegate_RoundCornerFrameLayout frame = new Delegate_RoundCornerFrameLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.cornerRadius, "30px").build());
        assertEquals(30f, frame.cornerRadius, 0f);
        View child = new View(RuntimeEnvironment.getApplication());
        child.setBackgroundColor(Color.RED);
        // The -1 sizes are MATCH_PARENT, so the red child fills the whole frame.
        frame.addView(child, new ViewGroup.LayoutParams(-1, -1));
        // Exactly 100 by 100 on both axes, with no room for the frame to pick its own size.
        frame.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        // The bitmap starts fully transparent. (1,1) lies about 41 px from the corner arc's centre
        // at (30,30), beyond the 30 px radius, so it must stay clear.
        assertEquals(0, Color.alpha(bitmap.getPixel(1, 1)));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        // A top-edge pixel between the corners is red. That shows only the corners are cut, not
        // the whole border.
        assertEquals(Color.RED, bitmap.getPixel(50, 1));
    }
}
