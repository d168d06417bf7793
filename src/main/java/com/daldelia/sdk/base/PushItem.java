package com.daldelia.sdk.base;

/**
 * One ad unit that the app configured: its channel, its type, the channel's unit id, and the type
 * index that picks a variant of the type (for csj interstitials, 5 is a full-screen video).
 */
public class PushItem {
    /**
     * These fields are public, and the pool keeps this same object, so changing one alters later
     * pool lookups.
     */
    public ChannelType mChannel;
    public PushType mUnitType;
    public String mUnitId;
    public int mUnitTypeIndex;

    public PushItem(ChannelType channel, PushType unitType, String unitId, int unitTypeIndex) {
        mChannel = channel;
        mUnitType = unitType;
        mUnitId = unitId;
        mUnitTypeIndex = unitTypeIndex;
    }
}
