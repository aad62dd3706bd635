/*
 * Serializable holder of one page number, returned unchanged by getMessage after construction.
 */
package com.prilaria.reader.pdfreader.pdf.model;

import java.io.Serializable;

public class EventPageChange implements Serializable {
   private int page;

   public EventPageChange(int page) {
      this.page = page;
   }

   public int getMessage() {
      return page;
   }
}
