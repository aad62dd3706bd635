/*
 * Mutable Serializable wrapper around one boolean, whose public field callers can reassign
 * directly.
 */
package app.model;

import java.io.Serializable;

public class BooleanHolder implements Serializable {
    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
