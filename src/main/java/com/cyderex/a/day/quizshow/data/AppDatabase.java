/*
 * Declares the Room database over the Question table and opens it under DATABASE_NAME.
 */
package com.cyderex.a.day.quizshow.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyderex.a.day.quizshow.data.model.Question;
import com.cyderex.a.day.quizshow.utils.ConstantsKt;

/**
 * Room database of the questions already answered. DatabaseModule keeps one per component.
 */
@Database(entities = {Question.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
  public abstract QuestionDao questionDao();

  // Uses the application context so the database holds no activity. Each call builds a new
  // RoomDatabase, and without allowMainThreadQueries Room rejects DAO calls made on the main
  // thread.
  public static AppDatabase getInstance(Context context) {
    return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
        ConstantsKt.DATABASE_NAME).build();
  }
}
