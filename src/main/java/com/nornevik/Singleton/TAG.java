/*
 * Shared string keys for intent extras, quiz question fields and the purchase preference, so that
 * senders and readers look up the same names.
 */
package com.nornevik.Singleton;

public class TAG {
    public static final String QUESTIONSARRAY = "Questions";
    public static final String QUESTION = "question";
    public static final String OPTIONS = "options";
    public static final String ANSWER = "Answer";

    /**
     * Only the constant has to match on both sides of an intent; the literal text is just the key.
     */
    public static final String FOLDER_NAME="FODLERNAME";
    public static final String FILENAME="FILENAME";
    public static final String POSITION="POSITION";


    public static final String QUIZPERFERENCE = "purchase";
    public static final String Total_Qusetion = "TOTAL_QUESTION";
    public static final String True_Answer = "TRUE_ANSWER";
    public static final String lesson_name = "LESSON_NAME";
}
