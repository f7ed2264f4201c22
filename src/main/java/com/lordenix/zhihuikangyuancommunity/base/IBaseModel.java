package com.lordenix.zhihuikangyuancommunity.base;

/**
 * Marker for the model side of each contract.
 */
public interface IBaseModel {
}
