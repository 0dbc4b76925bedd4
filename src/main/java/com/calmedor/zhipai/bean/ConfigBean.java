/*
 * Holds one row of DBConfigBean's configure table: a database name and an int cache flag, stored
 * as given.
 */
package com.calmedor.zhipai.bean;

public class ConfigBean {
    private String dbName;// 数据库名称
    private int isCache; // 1:表示已经缓存数据到数据库，0：表示没有缓存数据

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getIsCache() {
        return isCache;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

}
