package com.lordenix.zhihuikangyuancommunity.base;

/**
 * Marker for the view side of each contract, implemented by activities and fragments alike.
 */
public interface IBaseActivity {
}
