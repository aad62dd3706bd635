/*
 * Mutable Serializable wrapper for one int, readable through the field or the getter.
 */
package app.model;

import java.io.Serializable;

public class IntHolder implements Serializable {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
