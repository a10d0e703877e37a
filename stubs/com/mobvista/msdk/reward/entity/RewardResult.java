// Stand-in for the MobVista SDK's RewardResult: the reward of a complete view (the adapters hand none).
package com.mobvista.msdk.reward.entity;

public final class RewardResult {
}
