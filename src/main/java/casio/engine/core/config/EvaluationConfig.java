package casio.engine.core.config;

/**
 * The settings an expression is evaluated with: its variables and the angle unit.
 */
public class EvaluationConfig {
    private String[] variables = new String[0];
    private AngleUnit angleUnit = AngleUnit.RADIAN;

    /** A new config with the same settings. */
    public EvaluationConfig copy() {
        final EvaluationConfig copy = new EvaluationConfig();
        copy.variables = variables.clone();
        copy.angleUnit = angleUnit;
        return copy;
    }

    public EvaluationConfig withVariables(String[] variables) {
        this.variables = variables;
        return this;
    }

    public void setAngleUnit(AngleUnit angleUnit) {
        this.angleUnit = angleUnit;
    }
}
