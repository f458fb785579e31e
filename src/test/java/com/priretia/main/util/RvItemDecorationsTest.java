/*
 * Checks that RvItemDecorations.vertical leaves a one-line gap between rows but none after the
 * last row, and paints the gap in the divider colour of the current night mode. dividerColour
 * builds and draws a new list on each call, so a mode change made between calls is seen; the
 * @After method puts the mode back.
 */
package com.priretia.main.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.priretia.main.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RvItemDecorationsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void followSystem() {
        // The default night mode is process-wide, so it is set back to follow the system after
        // each test so other tests don't inherit it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Lays out three 20px rows with the decoration; returns the colour just below the first row. */
    private int dividerColour() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(context);
                // Fixed 20px rows make each row's top and bottom predictable for the offset checks
                // below.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // The decoration supplies the gap between rows measured below and paints the divider
        // inside it.
        list.addItemDecoration(RvItemDecorations.vertical(context));
        // Exactly 100 by 200 leaves room for all three rows, so every row is laid out and
        // getChildAt can reach each of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        // One line is one dp rounded to whole pixels; at density 1 the second row starts at 21 and
        // the third ends at 62.
        int line = Math.round(context.getResources().getDisplayMetrics().density);
        // The second row starts after the first row's 20px plus one divider.
        assertEquals(20 + line, list.getChildAt(1).getTop());
        assertEquals(3 * 20 + 2 * line, list.getChildAt(2).getBottom()); // none after the last row
        // Native graphics mode makes draw write real pixels into the bitmap, so the colour can be
        // read back.
        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // y=20 is the first pixel below the first row, inside the divider; x=50 is the middle of
        // the width.
        return bitmap.getPixel(50, 20);
    }

    @Test
    public void dividerBetweenRowsInTheThemesColour() {
        // Light mode must give the light divider colour and night mode the night one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        assertEquals(context.getColor(R.color.primary_divider_light), dividerColour());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        assertEquals(context.getColor(R.color.primary_divider_night), dividerColour());
    }
}
