/*
 * Blocking Room calls that read every stored question or insert one. With the default ABORT
 * strategy, inserting a question whose primary key is already stored throws.
 */
package com.cyderex.a.day.quizshow.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.cyderex.a.day.quizshow.data.model.Question;

import java.util.List;

@Dao
public interface QuestionDao {
  @Query("SELECT * FROM Question")
  List<Question> getAll();

  @Insert
  void insert(Question question);
}
