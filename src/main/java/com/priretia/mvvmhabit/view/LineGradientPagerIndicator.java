package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A rounded line under the tabs, shaded from one colour to another; sizes are in px. */
public class LineGradientPagerIndicator extends View implements IPagerIndicator {
    /** The line runs from edge to edge. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line keeps xOffset from each edge, as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * Zero by default, which is MODE_MATCH_EDGE.
     */
    private int mode;
    private int startColor;
    private int endColor;
    private int xOffset;
    private int yOffset;
    /**
     * Zero by default, so nothing shows until a height is set.
     */
    private int lineHeight;
    private int roundRadius;

    public LineGradientPagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    /** The line's distance from the bottom. */
    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only MODE_WRAP_CONTENT uses xOffset: width 100 and xOffset 20 draw from 20 to 80.
        float inset = mode == MODE_WRAP_CONTENT ? xOffset : 0;
        // Measured from the bottom: height 40, yOffset 4 and lineHeight 6 give top 30 and bottom
        // 36.
        line.set(inset, getHeight() - yOffset - lineHeight, getWidth() - inset, getHeight() - yOffset);
        // Rebuilt each draw from the current line, so the gradient always spans exactly the line's
        // width.
        paint.setShader(new LinearGradient(line.left, 0, line.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
