package com.download.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDownDBHelper extends SQLiteOpenHelper
{
	private final String CREATE_TABLE_SQL = "create table if not exists game_download(_id integer primary key autoincrement, downid varchar(20), pack varchar(20), realapkpack varchar(50), gamename varchar(20),icourl varchar(60), downurl varchar(60),savefile varchar(30), gamesize varchar(12), downstate varchar(10), isDelete varchar(2))";
	public MyDownDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		Log.i("MyDownDBHelper", "create table");
		db.execSQL(CREATE_TABLE_SQL);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
	}
}
