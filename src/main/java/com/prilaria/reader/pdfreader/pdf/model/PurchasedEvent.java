/*
 * Empty class with no fields or methods; it is not Serializable.
 */
package com.prilaria.reader.pdfreader.pdf.model;

public class PurchasedEvent {
}
