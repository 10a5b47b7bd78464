/*
 * Abstract holder of two volatile security fields; its synchronized takeLoadError method returns
 * null.
 */
package casio.graph.v2;

import java.security.DomainLoadStoreParameter;
import java.security.SecureRandomSpi;

abstract class RandomHolder {
    volatile SecureRandomSpi randomSpi;

    volatile DomainLoadStoreParameter storeParameter;

    synchronized ClassNotFoundException takeLoadError() {
        return null;
    }

}
