/*
 * Package-private final class whose three lookup methods each return null for any arguments. Two
 * of them are synchronized, so calls to those on one instance run one at a time.
 */
package casio.graph.v2.render;

import java.security.Security;
import java.security.SignedObject;

import casio.core.model.Handler;
import casio.security.SigningKey;

final class SyncHolder {
    private SecurityException securityError;
    transient ClassCastException castError;

    final SignedObject findSignedObject(Comparable comparable, SigningKey signingKey) {
        return null;
    }

    synchronized ThreadGroup findThreadGroup(SecurityManager securityManager, Short shortValue) {
        return null;
    }

    synchronized Security findSecurity(NumberFormatException numberFormatException, Handler handler) {
        return null;
    }
}
