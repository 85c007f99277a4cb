package com.lanrovan.android.bbs.nano.reward.model;

/**
 * Answer of do_award; a reward that reaches here succeeded, its body is not read.
 */
public class RewardResultEntity {
}
