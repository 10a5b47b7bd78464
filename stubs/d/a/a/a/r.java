// Stand-in for the expression parser's variable, which no registry serves under this name: a named
// value that the parsed expressions read when they are evaluated.
package d.a.a.a;

public class r {
    private final String name;
    private double value;

    public r(String name) {
        this.name = name;
    }

    /** Sets the value that the next evaluation reads. */
    public void a(double value) {
        this.value = value;
    }

    /** The variable's name. */
    public String a() {
        return name;
    }

    double value() {
        return value;
    }
}
