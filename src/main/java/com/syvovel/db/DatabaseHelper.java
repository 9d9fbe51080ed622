/*
 * Opens the app's SQLite database "rosi" through SQLiteOpenHelper, shared as one lazily built
 * instance, and creates five tables for categories, favorites, likes, recent items and phrases.
 * Schema upgrades drop those tables and create them again.
 */
package com.syvovel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static volatile DatabaseHelper instance = null;

	private SQLiteDatabase database;

	private static final String DATABASE_NAME = "rosi";


	private static final int DATABASE_VERSION = 4;

	/**
	 * Double-checked locking on the volatile field builds one helper; the Context passed on the
	 * first call is the one kept, and later contexts are ignored.
	 */
	public static DatabaseHelper getInstance(Context c) {
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null) {
					instance = new DatabaseHelper(c);
				}
			}
		}
		return instance;
	}


	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}


	public SQLiteDatabase getDatabase() {
		// The writable database is opened on first use and then reused for every later call.
		if (this.database == null) {
			database = getWritableDatabase();
		}
		return database;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("create table table_category ( _id Integer primary key autoincrement,beauty text,domain text,big text,small text,middle text,homesmall text,category_name text,down_path text,lk_yes text,lk_no text,permission text,buyMessage text,all_phrase int,power int,item int,price int,titlepage text)");
		db.execSQL("create table table_favorite ( _id Integer primary key autoincrement,beauty text,phase text,title text,is_favorite int,time int,num int)");
		db.execSQL("create table table_like ( _id Integer primary key autoincrement,beauty text,phase text,numatphase text,url text,title text,is_like int,time int,num int)");
		db.execSQL("create table table_recently ( _id Integer primary key autoincrement,beauty text,phase text,url text,isrecently int,numatphase text,title text,time int,num int)");
		db.execSQL("create table table_phrase ( _id Integer primary key autoincrement,phrase_num text,phrase_beauty text,phase text,beauty text,num int,title text)");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Any stored version below 4 drops the old tables and runs the full create script. Versions
		// 4 and up are left as they are.
		if(oldVersion <DATABASE_VERSION){
			// Dropping these five tables loses all their rows, so a version 3 database comes back
			// empty at version 4.
			for (String table : new String[] { "table_category", "table_favorite", "table_like", "table_recently", "table_phrase" }) {
				db.execSQL("drop table if exists " + table);
			}
			onCreate(db);
		}
	}

}
