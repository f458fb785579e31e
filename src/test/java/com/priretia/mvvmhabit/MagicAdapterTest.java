/*
 * Checks that MagicAdapter builds one title view per string and reports a tap by its index only
 * after callbacks are set. It also checks that the indicator draws its line in the text_yellow
 * colour near the bottom and leaves the top empty.
 */
package com.priretia.mvvmhabit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void titlesReportTapsAndTheIndicatorIsYellow() {
        MagicAdapter adapter = new MagicAdapter(Arrays.asList("Spot", "Futures"));
        assertEquals(2, adapter.getCount());
        TextView futures = (TextView) adapter.getTitleView(context, 1);
        assertEquals("Futures", futures.getText().toString());
        List<Integer> tapped = new ArrayList<>();
        // A tap before setCallbacks must not throw and is not recorded later, so tapped stays
        // empty until the next click.
        futures.performClick(); // no callbacks yet: ignored
        // tapped::add receives the index of the tapped title, 1 here.
        adapter.setCallbacks(tapped::add);
        futures.performClick();
        assertEquals(Arrays.asList(1), tapped);

        View indicator = (View) adapter.getIndicator(context);
        // The indicator gets a 400 by 200 area, and x=200 samples its middle.
        indicator.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // the line sits yOffset (15pt) above the bottom, 4pt high
        int lineMiddle = 200 - Math.round(17 * context.getResources().getDisplayMetrics().xdpi / 72);
        assertEquals(context.getColor(R.color.text_yellow), bitmap.getPixel(200, lineMiddle));
        // Nothing is drawn near the top, so the pixel keeps the bitmap's initial transparent 0.
        assertEquals(0, bitmap.getPixel(200, 5));
    }
}
