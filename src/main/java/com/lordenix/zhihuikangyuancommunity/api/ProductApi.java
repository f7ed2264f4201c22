/*
 * Shows one points product and redeems it. The detail call adds app_type, while the exchange call
 * sends only device_sn and product_id.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProductApi {
    /**
     * （实物）积分商品详情
     * 请求方式 post
     * @param device_sn 设备序列号
     */
    @FormUrlEncoded
    @POST("/api/integral.product_integral/productDetail")
    Observable<BaseBean> getProductDetail(@Field("device_sn") String device_sn, @Field("product_id") String product_id, @Field("app_type") String app_type);

    /**
     * Redemption posts to integral_record rather than product_integral, the same group as the
     * exchange list.
     */
    @FormUrlEncoded
    @POST("/api/integral.integral_record/productExchange")
    Observable<BaseBean> productExchange(@Field("device_sn") String device_sn, @Field("product_id") String product_id);
}
