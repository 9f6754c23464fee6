package com.applovin.exoplayer2.g.f;

import java.util.Comparator;

import game.rewards.RewardItem;

/**
 * The game's comparator kept under this name. Case 11: the menu reward queue's order, lowest
 * getAmount() first.
 */
public final class e implements Comparator<RewardItem> {
    public final int kind;

    public e(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(RewardItem a, RewardItem b) {
        // kind is ignored, so every instance sorts the same way. Integer.compare cannot overflow
        // the way a subtraction can.
        return Integer.compare(a.getAmount(), b.getAmount());
    }
}
