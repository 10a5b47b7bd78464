package casio.settings;

/**
 * The ranges of the parameter t of parametric functions and of the angle of polar functions.
 */
public class GraphSettings {
    private final double paramMin, paramMax, polarMin, polarMax;

    public GraphSettings(double paramMin, double paramMax, double polarMin, double polarMax) {
        this.paramMin = paramMin;
        this.paramMax = paramMax;
        this.polarMin = polarMin;
        this.polarMax = polarMax;
    }

    public double getParamMin() {
        return paramMin;
    }

    public double getParamMax() {
        return paramMax;
    }

    public double getPolarMin() {
        return polarMin;
    }

    public double getPolarMax() {
        return polarMax;
    }
}
