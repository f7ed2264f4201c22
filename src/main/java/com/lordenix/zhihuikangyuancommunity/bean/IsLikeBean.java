package com.lordenix.zhihuikangyuancommunity.bean;

public class IsLikeBean {
}
