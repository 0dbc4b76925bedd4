/*
 * Reflection helpers that reach bean properties through public getX and setX methods found by
 * name. toContentValues walks a bean's declared fields, reads each through getFieldValue and
 * copies long, int and String values into ContentValues keyed by field name; the remaining helpers
 * build accessor names and probe for fields or methods.
 */
package com.calmedor.zhipai.util;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BeanReflectUtil {
	private BeanReflectUtil() {}
	
	public static ContentValues toContentValues(Object bean) {
		if (bean == null) {
			return null;
		}
		
		Field[] fields = bean.getClass().getDeclaredFields();
		// A class with no declared fields yields null, not an empty ContentValues.
		if (fields == null || fields.length == 0) {
			return null;
		}
		
		int arrayLength = fields.length;
		
		ContentValues values = new ContentValues();
		for (int i = 0; i < arrayLength; i++) {
			Field field = fields[i];
			
			String fieldName = field.getName();
			String _type = field.getType().getName();
			if (!"serialVersionUID".equals(fieldName)) {
				try {
					// Any exception caught below discards the values gathered so far and returns
					// null.
					Field field1 = bean.getClass().getDeclaredField(fieldName);
					String fieldType = field1.getType().getName();
					// Read through the getter, not the field, so a field lacking a public getX
					// reads as null and is stored as a null value.
					Object fieldValue = getFieldValue(bean, fieldName);
					// Matches are on the exact type names "long", "java.lang.String" and "int";
					// boxed Long or Integer fields and other types are skipped.
					if (fieldType.equals("long")) {
						values.put(fieldName, (Long)fieldValue);
					} else if (fieldType.equals("java.lang.String")) {
						values.put(fieldName, (String)fieldValue);
					} else if (fieldType.equals("int")) {
						values.put(fieldName, (Integer)fieldValue);
					}
				} catch (SecurityException e) {
					return null;
				} catch (NoSuchFieldException e) {
					return null;
				} catch (IllegalArgumentException e) {
					return null;
				}
			}
		}
		
		return values;
	}
	
	public static Object getFieldValue(Object owner, String fieldName){
		if (owner == null) {
			return null;
		}
		
	    try {
	    	//首字母大写
	        String methodName = "get" + capitalize(fieldName);
	        Method method = owner.getClass().getMethod(methodName);
	        return method.invoke(owner);
	    }
	    catch (Exception e) {
	        if (e.getCause() != null) {
                e.getCause().getMessage();
	        } else {
                e.getMessage();
	        }
	        return null;
	    }
	}
	
	public static void setFieldValue(Object owner, String fieldName, Object value){
	    try {
	        String methodName = "set" + capitalize(fieldName);
	        String getMethodname = "get" + capitalize(fieldName);
	        Method method = owner.getClass().getMethod(getMethodname);
	        // The setter's parameter type is taken from the getter's return type, so both must
	        // exist and match; any failure is swallowed and nothing is set.
	        Method method1 = owner.getClass().getMethod(methodName, method.getReturnType());
	        method1.invoke(owner, value);
	    } catch (Exception e) {
	        if (e.getCause() != null) {
                e.getCause().getMessage();
	        } else {
                e.getMessage();
	        }
	    }
	}
	
	/**
	 * Upper-cases only the first character; an empty string throws from substring.
	 */
	public static String capitalize(String str) {
		if (str.length() == 1) {
			return str.toUpperCase();
		}
		
		String c1 = str.substring(0, 1);
		String c2 = str.substring(1, str.length());
		c1 = c1.toUpperCase();
		return c1 + c2;
	}
	
	public static boolean hasField(Object owner, String fieldName) {
		Field[] fields = owner.getClass().getDeclaredFields();
		if (fields == null || fields.length == 0) {
			return false;
		}
		
		for (Field field : fields) {
			if (field.getName().equals(fieldName)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * e.g. "USER_NAME" lowers to "user_name", the letter after each underscore is raised to give
	 * "user_Name", and the underscores are dropped, giving "userName".
	 */
	public static String toCamelCase(String s) {
		char[] chars = s.toLowerCase().toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '_' && i != chars.length - 1) {
				chars[i+1] = Character.toUpperCase(chars[i+1]);
			}
			if (i == 0) {
				chars[i] = Character.toLowerCase(chars[i]);
			}
		}
		
		return String.valueOf(chars).replaceAll("_", "");
	}
	
	/**
	 * Unlike capitalize, an empty or all-space string returns "".
	 */
	public static String capitalizeFirstChar(String str) {
		if ("".equals(str.trim())) {
			return "";
		}
		
		if (str.length() == 1) {
			return str.toUpperCase();
		}
		
		String c1 = str.substring(0, 1).toUpperCase();
		String c2 = str.substring(1, str.length());
		return c1 + c2;
	}
	
	/**
	 * Searches methods declared on the runtime class itself, so inherited methods are missed even
	 * though getFieldValue would find public ones.
	 */
	public static boolean hasMethod(Object owner, String methodName) {
		boolean hasMethod = false;
		Method[] methods = owner.getClass().getDeclaredMethods();
		for (Method method : methods) {
			if (methodName.equals(method.getName())) {
				 hasMethod = true;
				 break;
			}
		}
		
		return hasMethod;
	}
}
