/*
 * Final holder class that cannot be subclassed. It keeps a static Security reference, a transient
 * SignatureSpi and a public PublicKey. Each of its three methods, static, final and synchronized,
 * returns null for any arguments.
 */
package casio.graph.v2;

import java.nio.DoubleBuffer;
import java.security.PublicKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.time.LocalTime;
import java.time.Year;

import casio.core.model.SignatureVerifier;
import casio.security.SigningKey;

final class SignatureHolder {
    static Security securityProvider;

    transient SignatureSpi signatureSpi;

    public PublicKey publicKey;

    static SignatureVerifier resolveSigner(NoSuchMethodError arg0, SigningKey arg1, SignatureException arg2) {
        return null;
    }

    final NoSuchMethodException findMethod(EnumConstantNotPresentException arg0) {
        return null;
    }

    synchronized DoubleBuffer createBuffer(LocalTime arg0, Year arg1) {
        return null;
    }

}
