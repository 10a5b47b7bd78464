/*
 * Package-private final class whose three methods each return null whatever they are given;
 * makeException is protected and the others private, so only it is callable elsewhere in the
 * package.
 */
package casio.graph.v2.render;

import java.nio.BufferOverflowException;
import java.security.KeyRep;
import java.security.PrivilegedActionException;
import java.security.Signer;

final class ValueHolder {
    private Float makeFloat(Signer signer, Byte byteValue, UnknownError unknownError) {
        return null;
    }

    private BufferOverflowException makeBufferError(KeyRep keyRep) {
        return null;
    }

    protected Exception makeException(ArrayStoreException arrayStoreException, PrivilegedActionException privilegedActionException) {
        return null;
    }
}
