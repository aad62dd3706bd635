/*
 * Serializable wrapper that carries one FilesMainHolder; getMessage returns the same reference
 * given to the constructor.
 */
package com.prilaria.reader.pdfreader.pdf.model;

import java.io.Serializable;

public class EventDelete implements Serializable {
   private FilesMainHolder filesMainHolder;

   public EventDelete(FilesMainHolder filesMainHolder) {
      this.filesMainHolder = filesMainHolder;
   }

   public FilesMainHolder getMessage() {
      return filesMainHolder;
   }
}
