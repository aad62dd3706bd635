/*
 * Serializable holder of a single boolean fixed at construction and returned unchanged by
 * getMessage.
 */
package com.prilaria.reader.pdfreader.pdf.model;

import java.io.Serializable;

public class EventSort implements Serializable {
   private boolean isSortByName;

   public EventSort(boolean isSortByName) {
      this.isSortByName = isSortByName;
   }

   public boolean getMessage() {
      return isSortByName;
   }
}
