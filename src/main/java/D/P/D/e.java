package D.P.D;

/**
 * One of the handler types a node realizer configuration holds.
 */
public interface e {
}
