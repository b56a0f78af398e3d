/*
 * Holds the colours, gradient stops and paints for drawing a shadow. The constructor derives three
 * alpha steps from black and prepares the paints, and setBaseColor can recompute those steps for
 * another colour.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowPositions = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] gradientColors = new int[4];
    public static final float[] gradientPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public int startColor;
    public int midColor;
    public int endColor;
    public final Path path = new Path();
    public Paint clearPaint = new Paint();
    public final Paint blurPaint;
    public final Paint strokePaint;
    public final Paint fillPaint;

    public ShadowRenderer() {
        this.blurPaint = new Paint();
        // blurPaint must exist before this call, because setBaseColor sets its colour.
        this.setBaseColor(Color.BLACK);
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.fillPaint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // strokePaint is copied from fillPaint, so it starts with the dither flag and the FILL
        // style.
        this.strokePaint = new Paint(this.fillPaint);
    }

    public final void setBaseColor(int color) {
        // Keeps the RGB of color and replaces its alpha with 68, 20 and 0 out of 255, so black
        // becomes 0x44000000, 0x14000000 and fully transparent; only the start colour goes into
        // blurPaint.
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.midColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.blurPaint.setColor(this.startColor);
    }
}
