package com.daldelia.sdk.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The pool of the app's ad units, in the order the app added them.
 */
public class PushPoolManager {
    /**
     * Static and never emptied, so units outlive each test, and duplicates are kept.
     */
    private static final List<PushItem> sItems = new ArrayList<>();

    public static void addPushItem(PushItem pi) {
        sItems.add(pi);
    }

    /**
     * The first unit of this channel and type with this id, or null.
     */
    public static PushItem findPushItem(ChannelType ct, PushType pt, String unitId) {
        // When the same unit was added twice, the first match wins.
        for (PushItem pi : sItems) {
            if (pi.mChannel == ct && pi.mUnitType == pt && pi.mUnitId.equals(unitId)) {
                return pi;
            }
        }
        return null;
    }

    static List<String> getUnitIds(ChannelType ct, PushType pt) {
        List<String> ids = new ArrayList<>();
        for (PushItem pi : sItems) {
            // A unit that was added twice gives its id twice, in add order.
            if (pi.mChannel == ct && pi.mUnitType == pt) {
                ids.add(pi.mUnitId);
            }
        }
        return ids;
    }
}
