package cn.pririmex.suiyitui.model;

/**
 * 被推荐人奖励规则的一行, laid out as JobDetailEntity: type "1" single payment, "2" six
 * instalments. Months and amounts are display text.
 */
public class JobRecommendedDetailEntity extends JobDetailEntity {
}
