/*
 * Unlike ksoap2's ServiceConnection, which also declares connect, disconnect, the request settings
 * and the response streams, this stub declares only openOutputStream.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for ksoap2-android's ServiceConnection: the one member the app calls. */
public interface ServiceConnection {
    OutputStream openOutputStream() throws IOException;
}
