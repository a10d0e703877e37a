// Stand-in for the Obrivio SDK: a placement's offer list, whose items name an ad source ("fb_sdk", "bat_sdk") and
// its id.
package com.obrivio.impl.e;

public class OfferInfo {
    public static class Item {
        public final String type;
        public final String id;

        public Item(String type, String id) {
            this.type = type;
            this.id = id;
        }
    }
}
