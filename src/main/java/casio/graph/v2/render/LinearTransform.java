/*
 * Implements Transform as the identity: apply returns its argument, so 2.5 maps to 2.5; the other
 * methods return null.
 */
package casio.graph.v2.render;

import java.io.FileInputStream;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class LinearTransform implements Transform {
    public ByteOrder byteOrder;
    protected Double boxedValue;

    private FloatBuffer floatBuffer() {
        return null;
    }

    @Override
    public double apply(double x) {
        return x;
    }

    public VerifyError verifyError() {
        return null;
    }

    public FileInputStream inputStream() {
        return null;
    }
}
