/*
 * Final package-private type holding a Stack, an Exception and a volatile StringBuffer.
 */
package casio.graph.v2.render;

import java.util.Stack;

final class ErrorStack {
    private Stack history;
    private Exception lastError;
    volatile StringBuffer messageBuffer;
}
