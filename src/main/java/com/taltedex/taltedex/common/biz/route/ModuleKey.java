/*
 * Route paths of the provider entry points for the profile, payment and pregnancy modules, kept as
 * interface constants.
 */
package com.taltedex.taltedex.common.biz.route;

public interface ModuleKey {

  /**********************************************
   * 各模块的入口
   **********************************************/

  // 个人中心
  String PROFILE_KEY = "/profile/provider";

  // 支付
  String ORDER_PAY_KEY = "/payment/provider";

  // 孕期
  String PREGNANCY_KEY = "/pregnancy/provider";

}
