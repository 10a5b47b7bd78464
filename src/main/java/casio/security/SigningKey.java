package casio.security;

/**
 * Named by the holder classes; nothing calls a member of it.
 */
public interface SigningKey {
}
