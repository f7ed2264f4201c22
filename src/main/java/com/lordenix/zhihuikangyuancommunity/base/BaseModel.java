package com.lordenix.zhihuikangyuancommunity.base;

/**
 * Base of every model. Models build their Retrofit calls themselves and keep no shared state.
 */
public abstract class BaseModel {
}
