package com.galrovel.helper.SocialNetworking.SocialType;

/**
 * 有关身份认证的一些状态
 */

public enum AuthenticatedType {
    AuthenticatedSucceed,//身份认证成功
    AuthenticatedFailure,//身份认证失败
    AuthenticatedFailureNotNetworking,//身份认证失败(网络错误)
    AuthenticatedUnderage,//用户未成年
    AuthenticatedAgain,//用户需要重新进行认证
}
