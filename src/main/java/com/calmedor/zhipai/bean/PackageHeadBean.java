/*
 * Empty type with no fields or methods, so instances carry no data.
 */
package com.calmedor.zhipai.bean;

public class PackageHeadBean {
}
