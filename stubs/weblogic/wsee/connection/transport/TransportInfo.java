package weblogic.wsee.connection.transport;

import java.io.Serializable;

/**
 * Stand-in for the weblogic.wsee client runtime, which no registry serves: what a transport needs
 * to know to carry a call.
 */
public interface TransportInfo extends Serializable {
}
