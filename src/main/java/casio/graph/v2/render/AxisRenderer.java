/*
 * Draws the background grid, tick labels and the two axes for the GraphView's current window. draw
 * picks one step size for both directions from the x span. It draws vertical grid lines with x
 * labels near the x axis, then horizontal grid lines with y labels beside the y axis, and finally
 * the axes over the grid. Paints and font metrics are set up once in the constructor and reused on
 * every frame.
 */
package casio.graph.v2.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import casio.graph.v2.GraphView;
import casio.graph.v2.plot.Renderable;

import java.io.InterruptedIOException;
import java.io.LineNumberReader;
import java.nio.InvalidMarkException;
import java.text.DecimalFormat;

import org.g.c.f.aa;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AxisRenderer implements Renderable {

    private Paint axisPaint, labelPaint, gridPaint;
    private float textHeight, spaceWidth;
    private DecimalFormat scientificFormat = new DecimalFormat("0.##E0"),
    preciseFormat = new DecimalFormat("0.###"),
    plainFormat = new DecimalFormat("###.##");

    public AxisRenderer(){
        this.axisPaint = new Paint();
        this.axisPaint.setColor(Color.WHITE);
        this.axisPaint.setStrokeWidth(3);

        this.gridPaint = new Paint(axisPaint);
        this.gridPaint.setAlpha(50);
        this.gridPaint.setStrokeWidth(1);

        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setColor(Color.WHITE);
        this.labelPaint.setTextSize(30);

        // textHeight is the full ascent-to-descent height, used to keep x labels inside the view
        // and to drop them below the axis line.
        Paint.FontMetrics m = this.labelPaint.getFontMetrics();
        this.textHeight = m.descent - m.ascent;
        this.spaceWidth = this.labelPaint.measureText(" ");
    }

    /**
     * Chooses the format by grid step, not by value, so all labels share one style. For example,
     * with step 0.5 the values 1.5 and 1.0 print as 1.5 and 1. If aa.d(v) holds, the result is
     * "0".
     */
    private String formatValue(double v, double step) {
        if (aa.d(v)) return "0";
        final double abs = Math.abs(step);
        DecimalFormat format;
        if (abs < 0.001) format = this.scientificFormat;
        else if (abs < 1) format = this.preciseFormat;
        else format = this.plainFormat;

        return format.format(v);
    }

    private InvalidMarkException invalidMarkError() {
        return null;
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touched) {
        final int width = gv.getWidth(), height = gv.getHeight();
        final double minX = gv.getMinX(), maxX = gv.getMaxX();
        final double minY = gv.getMinY(), maxY = gv.getMaxY();

        final double distance = maxX - minX;
        // For a span of 20, log10(20) ≈ 1.30; minus 2 rounds to −1, so initialStep is 0.1.
        final double initialStep = Math.pow(10, Math.round(Math.log10(distance) - 2));
        final double[] steps = new double[]{
                1, 2, 2.5, 5, 10, 20, 25, 50, 100
        };
        // Continuing with span 20: the multipliers 2.5 to 25 all give more than 5 lines, but
        // 0.1×50 = 5 gives 4, so i stops at 6. The step is then 2.5, which gives eight lines. i
        // starts at 1, so the multiplier 1 is never chosen.
        int i = 1;

        // pick the largest step that still leaves more than five grid lines
        while (i + 1 < steps.length) {
            final double currentStepSize = initialStep * steps[i + 1];
            final double currentStepCount = distance / currentStepSize;

            if (currentStepCount > 5) i++;
            else break;
        }

        final double step = initialStep * steps[i];

        // Starts at the first multiple of step at or above minX; for minX −7.3 and step 2.5,
        // ceil(−2.92)·2.5 = −5.
        for (double x = Math.ceil(minX/step)*step; x <= maxX; x += step) {
            final int posX = gv.toPixelX(x);
            final float centerY = gv.toPixelY(0);
            // Clamps the label top to [0, height − textHeight] so x labels stay visible when the x
            // axis lies above or below the view; the text is drawn one textHeight lower.
            final float baseline = Math.max(0, Math.min(centerY, height - textHeight));

            c.drawLine(posX, 0, posX, height, this.gridPaint);
            c.drawText(formatValue(x, step), posX, baseline + textHeight, this.labelPaint);

        }

        for (double y = Math.ceil(minY/step)*step; y <= maxY; y += step) {
            if (aa.d(y))
                continue;

            final int posX = gv.toPixelX(0);
            final float posY = gv.toPixelY(y);
            c.drawLine(0, posY, width, posY, this.gridPaint);

            final String content = formatValue(y, step);
            final float textWidth = this.labelPaint.measureText(content);
            // Puts the label one space right of the y axis, clamped between one space from the
            // left edge and flush with the right edge.
            final float textX = Math.max(spaceWidth, Math.min(posX + spaceWidth, width - textWidth));

            c.drawText(content, textX, posY, this.labelPaint);
        }

        // Axes come last, with the opaque 3 px paint, so they sit on top of the faint 1 px grid
        // lines.
        final int axisX = gv.toPixelX(0), axisY = gv.toPixelY(0);
        c.drawLine(axisX, 0, axisX, height, this.axisPaint);
        c.drawLine(0, axisY, width, axisY, this.axisPaint);
    }

    @Override
    public void saveToXml(Document document, Element element) {

    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public Paint getPaint() {
        return axisPaint;
    }

    protected InterruptedIOException interruptedError() {
        return null;
    }

    protected LineNumberReader lineReader() {
        return null;
    }
}
