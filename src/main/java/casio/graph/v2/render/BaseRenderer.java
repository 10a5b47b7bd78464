/*
 * Declares an empty package-private abstract class with no members.
 */
package casio.graph.v2.render;

abstract class BaseRenderer {}
