/*
 * Abstract holder of a static Identity and a DigestOutputStream; takeError returns null.
 */
package casio.graph.v2;

import java.security.DigestOutputStream;
import java.security.Identity;

abstract class DigestHolder {
    static Identity identity;

    public DigestOutputStream digestStream;

    synchronized CloneNotSupportedException takeError() {
        return null;
    }

}
