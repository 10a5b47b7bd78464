/*
 * Implements Transform with the natural logarithm. apply(Math.E) gives 1 and apply(1) gives 0.
 * Zero gives negative infinity and negative input gives NaN. The remaining helpers return null.
 */
package casio.graph.v2.render;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ReadOnlyBufferException;

public class LogTransform implements Transform {
    protected IllegalThreadStateException threadStateError;
    public Long boxedValue;
    protected FileOutputStream outputStream;
    public StringBuilder builder;

    private ReadOnlyBufferException bufferError() {
        return null;
    }

    private OutputStream output() {
        return null;
    }

    @Override
    public double apply(double x) {
        return Math.log(x);
    }

    public ExceptionInInitializerError initializerError() {
        return null;
    }
}
