package com.taltedex.taltedex.common.biz.api.entity.response.user;

/**
 * 注册/登录邮箱类型
 */
public class RespEmailType {
    //数据处理方式
    public String processType;
}
