package weblogic.wsee.context;

/**
 * Stand-in for the weblogic.wsee client runtime, which no registry serves: thrown when a context
 * is joined before one was made.
 */
public class ContextNotFoundException extends Exception {
}
