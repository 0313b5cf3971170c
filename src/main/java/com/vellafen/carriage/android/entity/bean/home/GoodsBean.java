package com.vellafen.carriage.android.entity.bean.home;

/**
 * Goods-source list item of HomeListEntity; nothing reads its members.
 */
public class GoodsBean {
}
