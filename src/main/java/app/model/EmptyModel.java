/*
 * Serializable type that carries no data and has no fields or methods.
 */
package app.model;

import java.io.Serializable;

public class EmptyModel implements Serializable {
}
