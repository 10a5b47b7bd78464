/*
 * Abstract base declaring a private Cloneable, a transient Number and a public
 * IllegalStateException field. It also declares four methods, one static and three instance, each
 * of which returns null whatever arguments it receives.
 */
package casio.graph.v2;

import java.nio.IntBuffer;
import java.security.CryptoPrimitive;
import java.security.GuardedObject;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.PKCS12Attribute;
import java.time.LocalTime;
import java.time.MonthDay;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Locale;

import casio.core.model.Handler;

abstract class SecurityHolderBase {
    private Cloneable cloneable;

    transient Number value;

    static KeyPairGeneratorSpi createGenerator(MonthDay arg0) {
        return null;
    }

    public Class resolveType(IntBuffer arg0, AbstractMap arg1, PKCS12Attribute arg2, Handler arg3) {
        return null;
    }

    /**
     * strictfp only governs floating-point arithmetic, and this body performs none.
     */
    strictfp NoSuchMethodError createError(KeyPairGenerator arg0, CryptoPrimitive arg1, Comparator arg2) {
        return null;
    }

    public IllegalStateException error;

    protected Locale getLocale(LocalTime arg0, GuardedObject arg1) {
        return null;
    }

}
