package casio.core.model;

/**
 * Named by the holder classes; nothing calls a member of it.
 */
public interface SignatureVerifier {
}
