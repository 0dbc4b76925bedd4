/*
 * Opens the app's SQLite database "myDatabase4" at version 1 through an SQLiteOpenHelper. When the
 * file is first created, onCreate runs the create statements for all fourteen tables from
 * DBConfigBean. onUpgrade does nothing.
 */
package com.calmedor.zhipai.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calmedor.zhipai.bean.DBConfigBean;

public class CommDB {
	public static final String DATABASE_NAME = "myDatabase4";
	public static final int DATABASE_VERSION = 1;
	
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	private final Context context;
	
	private static class DatabaseHelper extends SQLiteOpenHelper{
		DatabaseHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db){
			// Each statement runs on its own. If one throws, the exception leaves onCreate, and
			// the helper does not mark the database as created.
			db.execSQL(DBConfigBean.configureTab);
			db.execSQL(DBConfigBean.addressTab);
			db.execSQL(DBConfigBean.businessTab);
			db.execSQL(DBConfigBean.educationTab);
			db.execSQL(DBConfigBean.funcTab);
			db.execSQL(DBConfigBean.jobIntentTab);
			db.execSQL(DBConfigBean.parmDetailTab);
			db.execSQL(DBConfigBean.personTab);
			db.execSQL(DBConfigBean.projectTab);
			db.execSQL(DBConfigBean.resumeTab);
			db.execSQL(DBConfigBean.searchInfoTab);
			db.execSQL(DBConfigBean.videoTab);
			db.execSQL(DBConfigBean.workTab);
			db.execSQL(DBConfigBean.uploadVideoTab);
		}
		
		/**
		 * Because this method is empty, raising DATABASE_VERSION changes no schema on an existing
		 * database. onCreate runs only for a new file.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		}
	}

	public CommDB(Context context){  
		this.context = context;  
		if(helper == null){
			helper = new DatabaseHelper(this.context);  
		}
	}
	
	public SQLiteDatabase getDatabase() throws SQLException{
		// The database is opened or created on first use. Later calls get back the helper's open
		// instance.
		database = helper.getWritableDatabase();
		return database;
	}
	
	public void close(){
		// Closing the helper also closes any database it has opened.
		helper.close();
	}
}
