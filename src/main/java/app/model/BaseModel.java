/*
 * Stateless Serializable model with no fields or methods of its own.
 */
package app.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
