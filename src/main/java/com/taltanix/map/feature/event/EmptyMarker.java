/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.taltanix.map.feature.event;

public class EmptyMarker {

}
