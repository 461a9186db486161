package threeds;

/** One 3-D Secure transaction, implemented by AuthenticationTransaction. */
public interface Transaction {
}
