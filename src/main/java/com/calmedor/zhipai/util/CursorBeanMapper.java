/*
 * Fills a new bean from the cursor's current row by calling its setters through reflection.
 * parseColumns turns a column-definition string into the list that cursorToBean walks: one map per
 * column, with "key" holding the type and "value" the column name.
 */
package com.calmedor.zhipai.util;

import android.database.Cursor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 把得到的数据游标映射成相应的实体对象
 */
public class CursorBeanMapper {

	/**
	 * For each column, calls every declared method named "set" plus the column name, ignoring
	 * case, with the value read by the matching cursor getter. For example {key=text, value=name}
	 * calls setName(cursor.getString(index of "name")). Types other than Long, long, integer and
	 * text are skipped; a reflection error is printed and the next column is still tried.
	 */
	public static <T> T cursorToBean(Cursor cursor,Class<T> clazzT,
			ArrayList<HashMap<String, String>> columnNames) {
		T entity = null;
		try {
			entity = clazzT.newInstance();
		} catch (Exception e) {
		}
		Method[] declaredMethods = clazzT.getDeclaredMethods();

		for (HashMap<String, String> map : columnNames) {
			String _type = map.get("key");
			String columnName = map.get("value");
			try {
				for (Method method : declaredMethods) {
					
					// method.toString() holds the whole signature, so this is only a coarse
					// filter; the exact name test below decides the match.
					if (!method.toString().contains("set")) {
						continue;
					}
					if (!method.getName().toUpperCase()
							.equals("SET" + columnName.toUpperCase())) {
						continue;
					}
					int columnIndex = cursor.getColumnIndex(columnName);
					if ("Long".equals(_type) || "long".equals(_type)) {
						method.invoke(entity, cursor.getLong(columnIndex));
					}else if ("integer".equals(_type)) {
						method.invoke(entity,cursor.getInt(columnIndex));
					}else if("text".equals(_type)){
						method.invoke(entity, cursor.getString(columnIndex));
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		}

		return (T) entity;
	}

	/**
	 * For "t(id integer,name text)", the text between the first "(" and the last ")" gives
	 * [{key=integer, value=id}, {key=text, value=name}]. Each part must be written as name, one
	 * space, type.
	 */
	public static ArrayList<HashMap<String, String>> parseColumns(String sql) {
		sql = sql.substring(sql.indexOf("(") + 1, sql.lastIndexOf(")"));
		String[] columnNames = sql.split(",");

		ArrayList<HashMap<String, String>> columns = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < columnNames.length; i++) {
			HashMap<String, String> _data = new HashMap<String, String>();
			String[] nameAndType = columnNames[i].split(" ");
			_data.put("key", nameAndType[1]);
			_data.put("value", nameAndType[0]);
			columns.add(_data);
		}
		return columns;
	}
}
