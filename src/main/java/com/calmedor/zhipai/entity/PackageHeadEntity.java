package com.calmedor.zhipai.entity;

/**
 * 封装头部
 */
public class PackageHeadEntity {

}
