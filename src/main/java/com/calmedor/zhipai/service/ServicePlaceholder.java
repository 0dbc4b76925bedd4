/*
 * Declares an empty public class with no fields or methods.
 */
package com.calmedor.zhipai.service;

public class ServicePlaceholder {
}
