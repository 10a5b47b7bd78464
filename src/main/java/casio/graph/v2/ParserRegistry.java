package casio.graph.v2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the parsers of the plot objects while their objects live.
 */
public class ParserRegistry {
    private static final Set<d.a.a.a.k> PARSERS = Collections.newSetFromMap(new WeakHashMap<d.a.a.a.k, Boolean>());

    public static synchronized void register(d.a.a.a.k parser) {
        PARSERS.add(parser);
    }
}
