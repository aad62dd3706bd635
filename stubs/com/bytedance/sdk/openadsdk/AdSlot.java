// Stand-in for Pangle's AdSlot: test ads here need no slot, so it holds nothing.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        /**
         * The code id is dropped here; Pangle's builder keeps it in the slot.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
