package com.mobitz.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The question table. It is created on first open and filled from assets/questions.csv, whose lines
 * are "title,right choice (1-4),image asset".
 */
public class DBAdapter {

	private static final String DATABASE_NAME = "quiz.db";
	private static final int DATABASE_VERSION = 1;

	private final Context context;
	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	/**
	 * Quiz builds this in a field initializer, before its context is ready, so the context is only
	 * kept here and first used by open().
	 */
	public DBAdapter(Context context) {
		this.context = context;
		helper = new DatabaseHelper();
	}

	public DBAdapter open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/**
	 * Columns: 0 number, 1 title, 2 right choice as text, 3 image asset path.
	 */
	public Cursor getQuestionInfo(int number) {
		return db.rawQuery("SELECT _id, title, answer, image FROM questions WHERE _id = ?",
				new String[] { String.valueOf(number) });
	}

	private class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper() {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY, title TEXT, answer TEXT, image TEXT)");
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						context.getAssets().open("questions.csv")));
				int number = 0;
				String line;
				while ((line = reader.readLine()) != null) {
					String[] fields = line.split(",");
					db.execSQL("INSERT INTO questions VALUES (?, ?, ?, ?)",
							new Object[] { ++number, fields[0], fields[1], fields[2] });
				}
				reader.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
