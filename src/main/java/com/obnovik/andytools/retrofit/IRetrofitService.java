package com.obnovik.andytools.retrofit;

/**
 * 动态代理 retrofit service
 */
public interface IRetrofitService {
}
