/*
 * Empty serializable class; instances hold no data beyond their type.
 */
package com.prilaria.reader.pdfreader.pdf.model;

import java.io.Serializable;

public class EventNativeAdLoaded implements Serializable {
}
